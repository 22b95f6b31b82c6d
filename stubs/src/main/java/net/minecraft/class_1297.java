// Stand-in for Minecraft 1.21.1 Entity (class_1297): world, position and the flags the mod reads.
package net.minecraft;

public abstract class class_1297 {
    protected class_1937 world;
    protected double x, y, z;
    private boolean sneaking;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() { return world; }
    /**
     * Always true; Minecraft's entity gives false once removed.
     */
    public boolean method_5805() { return true; }
    public boolean method_7325() { return false; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
