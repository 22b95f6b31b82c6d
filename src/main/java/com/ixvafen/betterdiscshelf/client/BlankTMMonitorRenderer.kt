/*
 * Draws a flat screen texture on a FossilMultiblockEntity only when the disk stack read through
 * FossilMultiblockEntityAccessor is a Cobblemon blank TM. The pose is rotated about the block
 * centre by the block's facing, then one textured quad is written twice, front and back, so it
 * shows from either side. Its light comes from the block in front of the screen, with block light
 * held at a floor of 208.
 */
package com.ixvafen.betterdiscshelf.client

import com.cobblemon.mod.common.CobblemonItems
import com.cobblemon.mod.common.block.entity.FossilMultiblockEntity
import com.ixvafen.betterdiscshelf.mixin.FossilMultiblockEntityAccessor
import kotlin.math.max
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_1921
import net.minecraft.class_2350
import net.minecraft.class_2383
import net.minecraft.class_2960
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_5614
import net.minecraft.class_761
import net.minecraft.class_7833
import net.minecraft.class_827

@Environment(EnvType.CLIENT)
class BlankTMMonitorRenderer(ctx: class_5614.class_5615) :
    class_827<FossilMultiblockEntity> {
    companion object {
        val BLANK_TM_SCREEN_TEXTURE: class_2960 = class_2960.method_60655(
            "better_disc_shelf",
            "textures/block/monitor_screen_blank_tm.png"
        )
    }

    override fun method_3569(
        entity: FossilMultiblockEntity,
        partialTick: Float,
        poseStack: class_4587,
        buffer: class_4597,
        packedLight: Int,
        packedOverlay: Int
    ) {
        // Entities without the accessor are skipped; every early return comes before method_22903,
        // so the push and pop stay paired.
        val accessor = entity as? FossilMultiblockEntityAccessor ?: return

        val disk = accessor.betterdiscshelf_getDiskStack()
        if (!disk.method_31574(CobblemonItems.BLANK_TM)) return

        val level = entity.method_10997() ?: return
        val state = entity.method_11010()
        // States without the field_11177 property fall back to class_2350.field_11043, which maps
        // to 180 degrees below.
        val facing = if (state.method_28498(class_2383.field_11177)) {
            state.method_11654(class_2383.field_11177)
        } else {
            class_2350.field_11043
        }

        // Rotation for each facing: south = 0, west = 270, north = 180, east = 90
        val rotation = when (facing) {
            class_2350.field_11035 -> 0f
            class_2350.field_11039 -> 270f
            class_2350.field_11043 -> 180f
            class_2350.field_11034 -> 90f
            else -> 0f
        }

        // Save transform
        poseStack.method_22903()
        // Translate, rotate, translate back turns the quad about the block centre (0.5, 0.5, 0.5)
        // instead of its corner.
        poseStack.method_22904(0.5, 0.5, 0.5)
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotation))
        poseStack.method_22904(-0.5, -0.5, -0.5)

        // Screen quad bounds
        val x1 = 3.0f / 16.0f
        // The quad spans x 0.1875..0.8125 and y 0.375..0.875 in block units, 10 by 8 sixteenths,
        // at depth z 0.123125.
        val x2 = 13.0f / 16.0f
        val y1 = 6.0f / 16.0f
        val y2 = 14.0f / 16.0f
        val z = 0.123125f

        // Texture UV bounds
        val u1 = 3.0f / 16.0f
        val u2 = 13.0f / 16.0f
        val v1 = 4.0f / 16.0f
        // The UVs cover the same 10 by 8 sixteenths, with v starting 2/16 lower than y.
        val v2 = 12.0f / 16.0f

        val consumer = buffer.getBuffer(class_1921.method_23028(BLANK_TM_SCREEN_TEXTURE))
        val matrix = poseStack.method_23760().method_23761()

        // Side-dependent shading: darker when facing east or west
        val lightBrightness = when (facing) {
            // This one value feeds r, g and b equally, so the tint is grey.
            class_2350.field_11034, class_2350.field_11039 -> 0.75f
            else -> 0.85f
        }

        // Light from the block in front of the screen, with block light raised to at least 208
        val frontPos = entity.method_11016().method_10093(facing.method_10153())
        // frontPos is the neighbour on the side opposite facing (method_10153), and its packed
        // light is sampled.
        val ambientLight = class_761.method_23794(level, frontPos)
        // The low 16 bits hold block light and the rest sky light; for 0x00F00050 the block part
        // 80 is raised to 208, giving 0x00F000D0.
        val blockLight = max(ambientLight and 65535, 208)
        val skyLight = ambientLight and 65535.inv()
        val blendedLight = skyLight or blockLight

        val r = lightBrightness
        val g = lightBrightness
        val b = lightBrightness

        // Front face
        consumer.method_22918(matrix, x1, y1, z).method_22915(r, g, b, 1.0f).method_22913(u2, v2)
            .method_22922(packedOverlay).method_60803(blendedLight).method_22914(0f, 0f, -1f)
        // With the vertex above, corners run x1,y1 to x1,y2 to x2,y2 to x2,y1 with u swapped, so
        // u2 sits at x1 and the texture is mirrored in local x; the normal points along -z.
        consumer.method_22918(matrix, x1, y2, z).method_22915(r, g, b, 1.0f).method_22913(u2, v1)
            .method_22922(packedOverlay).method_60803(blendedLight).method_22914(0f, 0f, -1f)
        consumer.method_22918(matrix, x2, y2, z).method_22915(r, g, b, 1.0f).method_22913(u1, v1)
            .method_22922(packedOverlay).method_60803(blendedLight).method_22914(0f, 0f, -1f)
        consumer.method_22918(matrix, x2, y1, z).method_22915(r, g, b, 1.0f).method_22913(u1, v2)
            .method_22922(packedOverlay).method_60803(blendedLight).method_22914(0f, 0f, -1f)

        // Back face: same quad with reversed winding
        consumer.method_22918(matrix, x2, y1, z).method_22915(r, g, b, 1.0f).method_22913(u1, v2)
            .method_22922(packedOverlay).method_60803(blendedLight).method_22914(0f, 0f, 1f)
        // With the vertex above, these are the same corners in reverse order with a +z normal, so
        // the quad is also drawn from behind.
        consumer.method_22918(matrix, x2, y2, z).method_22915(r, g, b, 1.0f).method_22913(u1, v1)
            .method_22922(packedOverlay).method_60803(blendedLight).method_22914(0f, 0f, 1f)
        consumer.method_22918(matrix, x1, y2, z).method_22915(r, g, b, 1.0f).method_22913(u2, v1)
            .method_22922(packedOverlay).method_60803(blendedLight).method_22914(0f, 0f, 1f)
        consumer.method_22918(matrix, x1, y1, z).method_22915(r, g, b, 1.0f).method_22913(u2, v2)
            .method_22922(packedOverlay).method_60803(blendedLight).method_22914(0f, 0f, 1f)

        // Restores the pose saved by method_22903, so the rotation does not leak into later
        // rendering.
        poseStack.method_22909()
    }

}
