// Stand-in for Fabric API's ModelModifier.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.class_1087;
import net.minecraft.class_2960;
import net.minecraft.class_3665;
import net.minecraft.class_7775;

public final class ModelModifier {
    public interface AfterBake {
        class_1087 modifyModelAfterBake(class_1087 model, Context context);

        /**
         * Fabric's context also exposes the source model.
         */
        record Context(class_2960 resourceId, class_7775 baker, class_3665 settings) {
        }
    }
}
