// Stand-in for Fabric API's FabricBakedModel, which Fabric joins to every BakedModel: by default a model
// emits its plain quads.
package net.fabricmc.fabric.api.renderer.v1.model;

import java.util.function.Supplier;
import net.fabricmc.fabric.api.renderer.v1.render.RenderContext;
import net.minecraft.class_1087;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

public interface FabricBakedModel {
    default boolean isVanillaAdapter() {
        return true;
    }

    default void emitBlockQuads(class_1920 blockView, class_2680 state, class_2338 pos, Supplier<class_5819> randomSupplier, RenderContext context) {
        ((class_1087) this).method_4707(state, null, randomSupplier.get()).forEach(context::emit);
    }
}
