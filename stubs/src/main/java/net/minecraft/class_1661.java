// Stand-in for Minecraft 1.21.1 PlayerInventory (class_1661): 36 main slots, the selected hotbar slot and
// the off hand.
package net.minecraft;

/**
 * Has 36 slots; Minecraft's counts armor and off hand too, 41.
 */
public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    public int field_7545;
    public class_1799 offHand = class_1799.field_8037;

    public class_1661(class_1657 player) {
        super(36);
        this.field_7546 = player;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        super.method_5447(slot, stack);
        if (field_7546 instanceof class_3222 player) player.method_14236().inventoryChanged(this);
    }

    /**
     * Merges from slot 0 on; Minecraft tries the selected slot and off hand first.
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before = stack.method_7947();
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int i = 0; i < method_5439() && !stack.method_7960(); i++) {
                class_1799 held = method_5438(i);
                if (pass == 1 && held.method_7960()) {
                    method_5447(i, stack.method_7971(stack.method_7947()));
                } else if (pass == 0 && !held.method_7960() && class_1799.method_31577(held, stack) && held.method_7947() < held.method_7914()) {
                    int moved = Math.min(held.method_7914() - held.method_7947(), stack.method_7947());
                    held.method_7939(held.method_7947() + moved);
                    stack.method_7934(moved);
                }
            }
        }
        if (stack.method_7947() == before && field_7546.method_7337()) {
            stack.method_7939(0);
            return true;
        }
        return stack.method_7947() < before;
    }
}
