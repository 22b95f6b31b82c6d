// Stand-in for Minecraft 1.21.1 PlayerAdvancementTracker (class_2985): the criteria each advancement has
// granted this player; a grant answers true only when it is new. The advancements are read from the
// data/<namespace>/advancement folders on the class path, and their minecraft:inventory_changed criteria
// are granted when the player's inventory holds the item they name.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class class_2985 {
    private static Map<class_2960, Map<String, class_2960>> advancements;
    private class_3222 field_13391;
    private final Map<class_2960, Set<String>> granted = new HashMap<>();

    public class_2985(class_3222 owner) {
        this.field_13391 = owner;
    }

    public boolean method_12878(class_8779 advancement, String criterionName) {
        // Any criterion name is recorded, even one the advancement lacks, and completing an
        // advancement gives no rewards or announcements, unlike Minecraft.
        return granted.computeIfAbsent(advancement.comp_1919(), id -> new HashSet<>()).add(criterionName);
    }

    public void inventoryChanged(class_1661 inventory) {
        advancements().forEach((id, criteria) -> criteria.forEach((criterion, item) -> {
            for (int i = 0; i < inventory.method_5439(); i++) {
                if (item.equals(class_7923.field_41178.method_10221(inventory.method_5438(i).method_7909()))) method_12878(new class_8779(id), criterion);
            }
        }));
    }

    private static synchronized Map<class_2960, Map<String, class_2960>> advancements() {
        if (advancements != null) return advancements;
        advancements = new HashMap<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("data"))) {
                if (!url.getProtocol().equals("file")) continue;
                Path data = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json"))::iterator) {
                        String[] parts = data.relativize(file).toString().replace('\\', '/').split("/", 3);
                        if (parts.length < 3 || !parts[1].equals("advancement")) continue;
                        class_2960 id = class_2960.method_60655(parts[0], parts[2].substring(0, parts[2].length() - 5));
                        JsonObject criteria = new JsonParser().parse(Files.readString(file)).getAsJsonObject().getAsJsonObject("criteria");
                        for (Map.Entry<String, JsonElement> entry : criteria.entrySet()) {
                            JsonObject criterion = entry.getValue().getAsJsonObject();
                            if (!criterion.get("trigger").getAsString().equals("minecraft:inventory_changed")) continue;
                            // Just the first item predicate's item is read; counts, components and
                            // further predicates that Minecraft checks are ignored.
                            String item = criterion.getAsJsonObject("conditions").getAsJsonArray("items").get(0).getAsJsonObject().get("items").getAsString();
                            advancements.computeIfAbsent(id, k -> new HashMap<>()).put(entry.getKey(), class_2960.method_60654(item));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return advancements;
    }
}
