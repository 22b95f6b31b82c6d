// Stand-in for Minecraft 1.21.1 Items (class_1802): the vanilla items the mod names, and a stick.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792.class_1793());
    public static final class_1792 field_8600 = register("stick", new class_1792.class_1793());
    public static final class_1792 field_27063 = register("amethyst_shard", new class_1792.class_1793());
    public static final class_1792 field_8144 = disc("13");
    public static final class_1792 field_8075 = disc("cat");
    public static final class_1792 field_8425 = disc("blocks");
    public static final class_1792 field_8623 = disc("chirp");
    public static final class_1792 field_51628 = disc("creator");
    public static final class_1792 field_51629 = disc("creator_music_box");
    public static final class_1792 field_8502 = disc("far");
    public static final class_1792 field_8534 = disc("mall");
    public static final class_1792 field_8344 = disc("mellohi");
    public static final class_1792 field_8834 = disc("stal");
    public static final class_1792 field_8065 = disc("strad");
    public static final class_1792 field_8355 = disc("ward");
    public static final class_1792 field_8731 = disc("11");
    public static final class_1792 field_8806 = disc("wait");
    public static final class_1792 field_35358 = disc("otherside");
    public static final class_1792 field_44705 = disc("relic");
    public static final class_1792 field_38973 = disc("5");
    public static final class_1792 field_23984 = disc("pigstep");
    public static final class_1792 field_51630 = disc("precipice");

    private static class_1792 disc(String name) {
        // The vanilla disc items also carry a rarity, which these settings leave out.
        return register("music_disc_" + name, new class_1792.class_1793().method_7889(1).method_57349(class_9334.field_52175, "minecraft:" + name));
    }

    private static class_1792 register(String name, class_1792.class_1793 settings) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60654(name), new class_1792(settings));
    }
}
