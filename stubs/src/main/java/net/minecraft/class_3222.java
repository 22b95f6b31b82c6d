// Stand-in for Minecraft 1.21.1 ServerPlayerEntity (class_3222): joins its world's players and keeps the
// packets sent to it.
package net.minecraft;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244();
    private final class_2985 advancementTracker;

    public class_3222(class_1937 world) {
        super(world);
        world.players.add(this);
        advancementTracker = new class_2985(this);
    }

    public class_2985 method_14236() {
        return advancementTracker;
    }
}
