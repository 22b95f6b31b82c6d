// Stand-in for Minecraft 1.21.1 BlockItem (class_1747): names and places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        BLOCK_ITEMS.put(block, this);
    }

    public class_2248 method_7711() {
        return block;
    }

    @Override
    public String method_7876() {
        return block.method_9539();
    }

    public class_1269 method_7712(class_1750 ctx) {
        class_2680 state = block.method_9605(ctx);
        if (state == null) return class_1269.field_5814;
        // Only sets the block; BlockItem.place also checks canPlace, plays the place sound and
        // shrinks the stack.
        ctx.method_8045().method_8652(ctx.method_8037(), state, 11);
        return class_1269.method_29236(ctx.method_8045().field_9236);
    }
}
