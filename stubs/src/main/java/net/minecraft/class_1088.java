// Stand-in for Minecraft 1.21.1 ModelLoader (class_1088): bakes block models from their JSON on the class
// path (one quad per texture), adds what the model-loading plugins ask for, and lets their after-bake
// modifiers replace the results.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;

public final class class_1088 {
    public static class_1087 bake(class_2960 id) {
        InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + id.method_12836() + "/models/" + id.method_12832() + ".json");
        if (in == null) return null;
        JsonObject model = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        List<class_777> quads = new ArrayList<>();
        if (model.has("textures")) model.getAsJsonObject("textures").entrySet().forEach(e -> quads.add(new class_777(class_2960.method_60654(e.getValue().getAsString()))));
        return (state, face, random) -> quads;
    }

    public static Map<class_2960, class_1087> bakeAll(Set<class_2960> models) {
        Set<class_2960> ids = new LinkedHashSet<>(models);
        ModelLoadingPlugin.Context context = ModelLoadingPlugin.runPlugins();
        ids.addAll(context.added);
        Map<class_2960, class_1087> baked = new LinkedHashMap<>();
        for (class_2960 id : ids) baked.put(id, context.afterBake(id, bake(id)));
        return baked;
    }
}
