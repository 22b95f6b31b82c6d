// Stand-in for Minecraft 1.21.1 ItemStack (class_1799): item, count and components, with NBT and packet
// encodings.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    /**
     * Sends the item id and each stack-level component as text, read back through the component's
     * parse function, whereas the ItemStack packet codecs send registry entries and component data
     * in binary form.
     */
    public static final class_9139<class_9129, class_1799> field_49268 = class_9139.of((buf, stack) -> {
        buf.writeInt(stack.method_7960() ? 0 : stack.count);
        if (stack.method_7960()) return;
        buf.writeString(class_7923.field_41178.method_10221(stack.item).toString());
        buf.writeInt(stack.components.size());
        stack.components.forEach((type, value) -> { buf.writeString(type.id); buf.writeString(value.toString()); });
    }, buf -> {
        int count = buf.readInt();
        if (count <= 0) return field_8037;
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(buf.readString())), count);
        for (int i = buf.readInt(); i > 0; i--) stack.set(buf.readString(), buf.readString());
        return stack;
    });

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7939(int count) { this.count = count; }
    public void method_7934(int amount) { count -= amount; }
    /**
     * Reads the item's own max count and ignores stack components, unlike ItemStack.getMaxCount,
     * which reads the max stack size component.
     */
    public int method_7914() { return method_7909().maxCount; }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public class_2561 method_7964() { return class_2561.method_43471(method_7909().method_7876()); }

    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_7972() { return method_46651(count); }

    public class_1799 method_7971(int amount) {
        class_1799 split = method_46651(Math.min(amount, method_7947()));
        method_7934(split.method_7947());
        return split;
    }

    public boolean method_57826(class_9331<?> type) {
        return !method_7960() && (components.containsKey(type) || item.components.containsKey(type));
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        return method_7960() ? null : (T) components.getOrDefault(type, item.components.get(type));
    }

    public <T> void method_57379(class_9331<T> type, T value) {
        components.put(type, value);
    }

    private void set(String typeId, String value) {
        class_9331<?> type = class_9331.BY_ID.get(typeId);
        components.put(type, type.parse.apply(value));
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && a.components.equals(b.components);
    }

    public class_2520 method_57358(class_7225.class_7874 registries) {
        if (method_7960()) throw new IllegalStateException("Cannot encode empty ItemStack");
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        nbt.method_10569("count", count);
        class_2487 saved = new class_2487();
        components.forEach((type, value) -> saved.method_10582(type.id, value.toString()));
        nbt.method_10566("components", saved);
        return nbt;
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 element) {
        if (!(element instanceof class_2487 nbt)) return Optional.empty();
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(nbt.method_10558("id")));
        if (item == null) return Optional.empty();
        class_1799 stack = new class_1799(item, nbt.method_10550("count"));
        class_2487 saved = (class_2487) nbt.method_10580("components");
        for (String key : saved.method_10541()) stack.set(key, saved.method_10558(key));
        return Optional.of(stack);
    }

    @Override
    public String toString() {
        return method_7947() + " " + class_7923.field_41178.method_10221(method_7909()) + (components.isEmpty() ? "" : components.values());
    }
}
