// Stand-in for Minecraft 1.21.1 NbtCompound (class_2487).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Set<String> method_10541() { return values.keySet(); }
    public boolean method_10545(String key) { return values.containsKey(key); }
    public void method_10569(String key, int value) { values.put(key, value); }
    /**
     * Reads only stored Integers; NbtCompound.getInt also converts other numbers, including
     * booleans saved as bytes.
     */
    public int method_10550(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public void method_10556(String key, boolean value) { values.put(key, value); }
    public boolean method_10577(String key) { return values.get(key) instanceof Boolean b && b; }
    public void method_10582(String key, String value) { values.put(key, value); }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    public class_2520 method_10580(String key) { return values.get(key) instanceof class_2520 e ? e : null; }

    public class_2520 method_10566(String key, class_2520 value) {
        return values.put(key, value) instanceof class_2520 old ? old : null;
    }
}
