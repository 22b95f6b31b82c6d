// Stand-in for Minecraft 1.21.1 AbstractBlock (class_4970) and its Settings: the block callbacks with
// Minecraft's defaults.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.function.Function;

public abstract class class_4970 {
    /**
     * Settings are dropped here; Minecraft keeps them.
     */
    protected class_4970(class_2251 settings) {
    }

    /**
     * Ignores the factory and returns an empty codec, unlike Minecraft, which builds one from it.
     */
    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return new MapCodec<>();
    }

    protected abstract MapCodec<? extends class_2248> method_53969();

    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }

    protected class_2680 method_9569(class_2680 state, class_2415 mirror) { return state; }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    protected boolean method_9498(class_2680 state) { return false; }

    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) { return 0; }

    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (this instanceof class_2343 && !state.method_27852(newState.method_26204())) world.method_8544(pos);
    }

    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
    }

    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    public static class class_2251 {
        public static class_2251 method_9637() {
            return new class_2251();
        }

        /**
         * Ignores the block; Minecraft copies that block's settings.
         */
        public static class_2251 method_9630(class_4970 block) {
            return new class_2251();
        }
    }
}
