// Stand-in for Minecraft 1.21.1 BlockRenderView (class_1920), with Fabric's render data lookup.
package net.minecraft;

import net.fabricmc.fabric.api.blockview.v2.RenderDataBlockEntity;

public interface class_1920 {
    class_2586 method_8321(class_2338 pos);

    default Object getBlockEntityRenderData(class_2338 pos) {
        return method_8321(pos) instanceof RenderDataBlockEntity entity ? entity.getRenderData() : null;
    }
}
