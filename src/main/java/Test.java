import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/**
 * Uses the same argument order as the shelf widget's disc draws, but at scale 1: a 6x2 preview
 * from a 16x16 sample.
 */
@Environment(EnvType.CLIENT)
public class Test {
    public static void main(String[] args) {
        class_332 context = null;

        context.method_25293(
                class_2960.method_60654("test"),
                0, 0,                // x, y on screen
                6, 2,                // preview size
                0f, 0f,              // u, v
                16, 16,              // uWidth, vHeight (sample area)
                16, 16               // textureWidth, textureHeight
        );
    }
}
