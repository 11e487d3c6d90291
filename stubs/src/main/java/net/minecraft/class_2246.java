// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks the mod names, registered under their real ids.
package net.minecraft;

public final class class_2246 {
    /**
     * Unlike the game, these are plain Blocks with default settings, without the behaviour of
     * farmland, snow or grass.
     */
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10566 = register("dirt", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10219 = register("grass_block", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10477 = register("snow", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10491 = register("snow_block", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10520 = register("podzol", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10253 = register("coarse_dirt", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10362 = register("farmland", new class_2248(class_4970.class_2251.method_9637()));

    static {
        // further vanilla blocks, reachable by id through Registries.BLOCK
        register("stone", new class_2248(class_4970.class_2251.method_9637()));
        // The game tags blocks from data files; here the tag is set in the settings.
        register("oak_log", new class_2248(class_4970.class_2251.method_9637().tag(class_3481.field_15475)));
        register("chest", new class_2281(class_4970.class_2251.method_9637()));
        register("crafting_table", new class_2304(class_4970.class_2251.method_9637()));
        register("furnace", new class_3865(class_4970.class_2251.method_9637()));
        register("barrel", new class_3708(class_4970.class_2251.method_9637()));
        register("anvil", new class_2199(class_4970.class_2251.method_9637()));
        register("enchanting_table", new class_2331(class_4970.class_2251.method_9637()));
        register("brewing_stand", new class_2260(class_4970.class_2251.method_9637()));
        register("ender_chest", new class_2336(class_4970.class_2251.method_9637()));
        register("red_bed", new class_2244(class_4970.class_2251.method_9637()));
    }

    private class_2246() {}

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960("minecraft", id), block);
    }
}
