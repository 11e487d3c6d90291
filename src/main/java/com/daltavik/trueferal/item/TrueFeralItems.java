/*
 * Creates the addon's three items as static fields and registers them under the true-feral-addon
 * namespace, then adds two of them to creative tabs. Calling initialize forces this class to load
 * first, so every field is registered before the tab listeners are attached.
 */
package com.daltavik.trueferal.item;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class TrueFeralItems {

    // Translation Core
    public static final class_1792 TRANSLATION_CORE = register("translation_core",
            new TranslationCoreItem(new FabricItemSettings()
                    .maxCount(1)
                    .rarity(class_1814.field_8903)));

    // Feral Feast
    public static final class_1792 FERAL_FEAST = register("feral_feast",
            new FeralFeastItem(new FabricItemSettings()
                    .maxCount(16)
                    .rarity(class_1814.field_8907)));
    
    // Inventory Placeholder
    public static final class_1792 INVENTORY_PLACEHOLDER = register("inventory_placeholder",
            new InventoryPlaceholderItem(new FabricItemSettings()
                    .maxCount(1)));
    
    
/**
 * Each field keeps whatever method_10230 returns, and name becomes the path of the identifier.
 */
private static class_1792 register(String name, class_1792 item) {
    return class_2378.method_10230(class_7923.field_41178, new class_2960("true-feral-addon", name), item);
}

    /**
     * INVENTORY_PLACEHOLDER is left out of both tabs.
     */
    public static void initialize() {
        // Add items to creative tabs
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(content -> {
            content.method_45421(FERAL_FEAST);
        });
        
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(content -> {
            content.method_45421(TRANSLATION_CORE);
        });
    }
}
