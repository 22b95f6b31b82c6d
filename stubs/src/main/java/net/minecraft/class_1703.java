// Stand-in for Minecraft 1.21.1 ScreenHandler (class_1703): slots and Minecraft's insertItem rules.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private final class_3917<?> type;
    public final int field_7763;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    /**
     * Gives back the type even when it is null; ScreenHandler.getType throws
     * UnsupportedOperationException for a handler built without one.
     */
    public class_3917<?> method_17358() {
        return type;
    }

    public static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    /**
     * Empty here, while ScreenHandler.onClosed hands the cursor stack back to the player's
     * inventory or drops it.
     */
    public void method_7595(class_1657 player) {
    }

    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean inserted = false;
        if (stack.method_7914() > 1) {
            for (int i = fromLast ? endIndex - 1 : startIndex; !stack.method_7960() && (fromLast ? i >= startIndex : i < endIndex); i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                class_1799 held = slot.method_7677();
                if (held.method_7960() || !class_1799.method_31577(stack, held)) continue;
                int max = slot.method_7676(held);
                int moved = Math.min(stack.method_7947(), max - held.method_7947());
                if (moved > 0) {
                    held.method_7939(held.method_7947() + moved);
                    stack.method_7934(moved);
                    slot.method_7668();
                    inserted = true;
                }
            }
        }
        if (!stack.method_7960()) {
            for (int i = fromLast ? endIndex - 1 : startIndex; fromLast ? i >= startIndex : i < endIndex; i += fromLast ? -1 : 1) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                    slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack))));
                    slot.method_7668();
                    return true;
                }
            }
        }
        return inserted;
    }
}
