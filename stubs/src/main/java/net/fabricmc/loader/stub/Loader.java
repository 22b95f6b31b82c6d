// Stand-in for Fabric Loader, part 2: reads every fabric.mod.json on the class path and runs the "main"
// entrypoints, then the "client" ones, once, mods that others depend on first. The start fails when the
// agent is missing or a mixin did not apply.
package net.fabricmc.loader.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.mixin.MixinEnvironment;

public final class Loader {
    private static boolean started;

    static List<JsonObject> mods() throws Exception {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(new JsonParser().parse(reader).getAsJsonObject());
            }
        }
        mods.sort(Comparator.comparing(mod -> mod.has("depends") && mods.stream().anyMatch(other -> mod.getAsJsonObject("depends").has(other.get("id").getAsString()))));
        return mods;
    }

    public static synchronized void start() throws Exception {
        if (started) return;
        started = true;
        if (!Agent.booted) throw new IllegalStateException("The loader's agent is missing: start with -javaagent:<stubs jar>");
        List<JsonObject> mods = mods();
        for (String entrypoint : List.of("main", "client")) {
            for (JsonObject mod : mods) {
                if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has(entrypoint)) continue;
                // Each entry must be a class-name string; Fabric's object form with a value and
                // adapter fails here.
                for (var name : mod.getAsJsonObject("entrypoints").getAsJsonArray(entrypoint)) {
                    Object instance = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                    // A main entrypoint that also implements ClientModInitializer runs both here;
                    // Fabric calls only the method of the entrypoint's kind.
                    if (instance instanceof ModInitializer main) main.onInitialize();
                    if (instance instanceof ClientModInitializer client) client.onInitializeClient();
                }
            }
        }
        MixinEnvironment.getCurrentEnvironment().audit();
        if (!Agent.FAILURES.isEmpty()) throw new IllegalStateException("A mixin failed to apply", Agent.FAILURES.get(0));
    }

    public static void main(String[] args) throws Exception {
        start();
    }
}
