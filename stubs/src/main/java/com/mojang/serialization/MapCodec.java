// Stand-in for Mojang's DataFixerUpper MapCodec: the blocks hand one out, nothing here encodes with it.
package com.mojang.serialization;

public class MapCodec<A> {
}
