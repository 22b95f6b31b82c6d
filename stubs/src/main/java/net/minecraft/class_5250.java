// Stand-in for Minecraft 1.21.1 MutableText (class_5250).
package net.minecraft;

import java.util.function.Supplier;

public class class_5250 implements class_2561 {
    private final Supplier<String> content;

    class_5250(Supplier<String> content) {
        this.content = content;
    }

    @Override
    public String getString() {
        return content.get();
    }

    /**
     * Plain string, unlike Minecraft's structured dump.
     */
    @Override
    public String toString() {
        return getString();
    }
}
