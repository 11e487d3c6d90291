// Stand-in for Minecraft's Items (class_1802): the vanilla items the mod names, registered under their real ids.
package net.minecraft;

/**
 * Registers plain items only: the block ids here are not block items, and tools and armor get a
 * max count of 1 but no durability.
 */
public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792.class_1793());
    public static final class_1792 field_8606 = register("bone", new class_1792.class_1793());
    public static final class_1792 field_8782 = register("anvil", new class_1792.class_1793());
    public static final class_1792 field_8750 = register("chipped_anvil", new class_1792.class_1793());
    public static final class_1792 field_8427 = register("damaged_anvil", new class_1792.class_1793());
    public static final class_1792 field_8106 = register("chest", new class_1792.class_1793());
    public static final class_1792 field_8247 = register("trapped_chest", new class_1792.class_1793());
    public static final class_1792 field_8466 = register("ender_chest", new class_1792.class_1793());
    public static final class_1792 field_16307 = register("barrel", new class_1792.class_1793());
    public static final class_1792 field_20399 = register("end_stone", new class_1792.class_1793());
    public static final class_1792 field_8281 = register("obsidian", new class_1792.class_1793());
    public static final class_1792 field_22421 = register("crying_obsidian", new class_1792.class_1793());

    static {
        // further vanilla items, reachable by id through Registries.ITEM
        for (String id : new String[]{"iron_block", "stone", "oak_log", "stick", "dirt"}) register(id, new class_1792.class_1793());
        for (String id : new String[]{"iron_sword", "iron_pickaxe", "bow", "iron_helmet", "iron_chestplate"}) register(id, new class_1792.class_1793().method_7889(1));
        register("cooked_beef", new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(8).method_19237(0.8f).method_19236().method_19242()));
        register("sweet_berries", new class_1792.class_1793().method_19265(new class_4174.class_4175().method_19238(2).method_19237(0.1f).method_19242()));
    }

    private class_1802() {}

    private static class_1792 register(String id, class_1792.class_1793 settings) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", id), new class_1792(settings));
    }
}
