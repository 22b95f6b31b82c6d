// Stand-in for Minecraft 1.21.1 BlockEntityType (class_2591): the blocks it supports.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_2591<T extends class_2586> {
    private final Set<class_2248> blocks;

    /**
     * Keeps no factory, unlike Minecraft's, so it creates nothing.
     */
    public class_2591(Set<class_2248> blocks) {
        this.blocks = new HashSet<>(blocks);
    }

    public void addSupportedBlock(class_2248 block) {
        blocks.add(block);
    }

    public boolean method_20526(class_2680 state) {
        return blocks.contains(state.method_26204());
    }
}
