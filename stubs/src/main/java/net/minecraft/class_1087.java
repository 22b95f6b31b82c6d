// Stand-in for Minecraft 1.21.1 BakedModel (class_1087).
package net.minecraft;

import java.util.List;

/**
 * Minecraft's BakedModel declares many more methods.
 */
public interface class_1087 extends net.fabricmc.fabric.api.renderer.v1.model.FabricBakedModel {
    List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random);
}
