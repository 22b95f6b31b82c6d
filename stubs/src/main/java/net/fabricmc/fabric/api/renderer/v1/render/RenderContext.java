// Stand-in for Fabric API's RenderContext: takes the quads a model emits.
package net.fabricmc.fabric.api.renderer.v1.render;

import net.minecraft.class_777;

public interface RenderContext {
    void emit(class_777 quad);
}
