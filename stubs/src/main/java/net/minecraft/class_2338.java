// Stand-in for Minecraft 1.21.1 BlockPos (class_2338).
package net.minecraft;

public class class_2338 extends class_2382 {
    /**
     * Writes three ints, where BlockPos.PACKET_CODEC packs the position into one long.
     */
    public static final class_9139<class_9129, class_2338> field_48404 = class_9139.of(
            (buf, pos) -> { buf.writeInt(pos.method_10263()); buf.writeInt(pos.method_10264()); buf.writeInt(pos.method_10260()); },
            buf -> new class_2338(buf.readInt(), buf.readInt(), buf.readInt()));

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10084() { return method_10069(0, 1, 0); }
    public class_2338 method_10074() { return method_10069(0, -1, 0); }

    public class_2338 method_10093(class_2350 direction) {
        class_2382 v = direction.method_10163();
        return method_10069(v.method_10263(), v.method_10264(), v.method_10260());
    }
}
