// Stand-in for Fabric API's ModelLoadingPlugin: plugins are kept and run when models are baked.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1087;
import net.minecraft.class_1088;
import net.minecraft.class_2960;

public interface ModelLoadingPlugin {
    List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    void onInitializeModelLoader(Context pluginContext);

    static void register(ModelLoadingPlugin plugin) {
        PLUGINS.add(plugin);
    }

    static Context runPlugins() {
        Context context = new Context();
        PLUGINS.forEach(plugin -> plugin.onInitializeModelLoader(context));
        return context;
    }

    final class Context {
        public final List<class_2960> added = new ArrayList<>();
        private final Event<ModelModifier.AfterBake> afterBake = new Event<>(modifiers -> (model, context) -> {
            for (ModelModifier.AfterBake modifier : modifiers) model = modifier.modifyModelAfterBake(model, context);
            return model;
        });

        public void addModels(class_2960... ids) {
            added.addAll(List.of(ids));
        }

        public Event<ModelModifier.AfterBake> modifyModelAfterBake() {
            return afterBake;
        }

        public class_1087 afterBake(class_2960 id, class_1087 model) {
            // Unlike Fabric, settings are null and the baker ignores them, baking the id's JSON
            // afresh.
            return afterBake.invoker().modifyModelAfterBake(model, new ModelModifier.AfterBake.Context(id, (modelId, settings) -> class_1088.bake(modelId), null));
        }
    }
}
