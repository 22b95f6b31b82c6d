// Stand-in for Minecraft 1.21.1 PlayerEntity (class_1657): inventory, hands, game mode and the open menu.
package net.minecraft;

import java.util.OptionalInt;

public abstract class class_1657 extends class_1297 {
    private final class_1661 inventory = new class_1661(this);
    public class_1703 field_7512;
    public class_2561 openedTitle;
    public boolean creative;
    public boolean spectator;
    private int syncId;

    protected class_1657(class_1937 world) {
        super(world);
    }

    public class_1661 method_31548() { return inventory; }
    public boolean method_7337() { return creative; }

    @Override
    public boolean method_7325() { return spectator; }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_5438(inventory.field_7545) : inventory.offHand;
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) inventory.method_5447(inventory.field_7545, stack);
        else inventory.offHand = stack;
    }

    /**
     * Minecraft's PlayerEntity opens nothing; its server player does, also closing any open menu
     * and messaging the client.
     */
    public OptionalInt method_17355(class_3908 factory) {
        if (world.field_9236) return OptionalInt.empty();
        syncId = syncId % 100 + 1;
        field_7512 = factory.createMenu(syncId, inventory, this);
        openedTitle = factory.method_5476();
        return field_7512 == null ? OptionalInt.empty() : OptionalInt.of(syncId);
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_1542 entity = new class_1542(world, x, y + 1.5, z, stack);
        world.method_8649(entity);
        return entity;
    }
}
