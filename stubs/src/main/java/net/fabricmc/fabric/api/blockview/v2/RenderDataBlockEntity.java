// Stand-in for Fabric API's RenderDataBlockEntity.
package net.fabricmc.fabric.api.blockview.v2;

public interface RenderDataBlockEntity {
    default Object getRenderData() {
        return null;
    }
}
