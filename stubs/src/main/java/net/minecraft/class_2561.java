// Stand-in for Minecraft 1.21.1 Text (class_2561): literal, translatable (read from the en_us.json files
// of the registered namespaces) and empty texts.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public interface class_2561 extends class_5348 {
    Map<String, String> LANGUAGE = new HashMap<>();

    static class_5250 method_43470(String literal) {
        return new class_5250(() -> literal);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(() -> translate(key));
    }

    static class_5250 method_43473() {
        return method_43470("");
    }

    /**
     * Reads en_us.json only for two fixed namespaces and those of registered items, once on first
     * lookup, where the game loads language files from every loaded namespace and reloads them
     * with resources.
     */
    private static String translate(String key) {
        synchronized (LANGUAGE) {
            if (LANGUAGE.isEmpty()) {
                Set<String> namespaces = new TreeSet<>(Set.of("minecraft", "cobblemon"));
                class_7923.field_41178.ids().forEach(id -> namespaces.add(id.method_12836()));
                for (String namespace : namespaces) {
                    InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json");
                    if (in == null) continue;
                    JsonObject lang = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> entry : lang.entrySet()) LANGUAGE.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            return LANGUAGE.getOrDefault(key, key);
        }
    }
}
