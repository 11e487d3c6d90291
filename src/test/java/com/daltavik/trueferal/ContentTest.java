/*
 * Checks what the mod creates at boot: the config files on disk and the registered items, block,
 * block entity type and creative tab entries. The default file is compared, as a JSON tree, with a
 * new TrueFeralConfig serialized by Gson, so field order and whitespace do not matter.
 */
package com.daltavik.trueferal;

import static org.junit.jupiter.api.Assertions.*;

import com.daltavik.trueferal.block.HollowLogBlock;
import com.daltavik.trueferal.block.TrueFeralBlocks;
import com.daltavik.trueferal.config.TrueFeralConfig;
import com.daltavik.trueferal.item.FeralFeastItem;
import com.daltavik.trueferal.item.InventoryPlaceholderItem;
import com.daltavik.trueferal.item.TranslationCoreItem;
import com.daltavik.trueferal.item.TrueFeralItems;
import com.daltavik.trueferal.snout.SnoutConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class ContentTest {
    // a fresh boot writes the mod's config with the defaults; SnoutConfig.get() writes its missing file
    @Test
    void freshBootWritesDefaultConfigs() throws IOException {
        Game.start();
        Path dir = Game.gameDir.resolve("config");
        Gson gson = new Gson();
        assertEquals(gson.toJsonTree(new TrueFeralConfig()), JsonParser.parseString(Files.readString(dir.resolve("true-feral-addon.json"))));
        Path snout = dir.resolve("true-feral-snout.json");
        // No snout file exists after boot. The first SnoutConfig.get() creates it with pixelScale
        // 14 and the same fields as a new SnoutConfig.
        assertFalse(Files.exists(snout));
        assertEquals(14, SnoutConfig.get().pixelScale);
        assertEquals(gson.toJsonTree(new SnoutConfig()), JsonParser.parseString(Files.readString(snout)));
    }

    // items, block and block entity type are registered; the feast and the core are in their tabs
    @Test
    void contentIsRegistered() {
        Game.start();
        assertInstanceOf(TranslationCoreItem.class, Game.item("true-feral-addon:translation_core"));
        assertInstanceOf(FeralFeastItem.class, Game.item("true-feral-addon:feral_feast"));
        assertInstanceOf(InventoryPlaceholderItem.class, Game.item("true-feral-addon:inventory_placeholder"));
        assertInstanceOf(HollowLogBlock.class, Game.block("true-feral-addon:hollow_log"));
        assertSame(TrueFeralBlocks.HOLLOW_LOG_BLOCK_ENTITY, class_7923.field_41181.method_10223(new class_2960("true-feral-addon:hollow_log")));
        // Each tab check expects exactly one item, the feast in one tab and the core in the other,
        // so any other entry in either tab fails it.
        class_7706.method_47330();
        assertEquals(List.of(TrueFeralItems.FERAL_FEAST), items(class_7706.field_41061));
        assertEquals(List.of(TrueFeralItems.TRANSLATION_CORE), items(class_7706.field_41060));
    }

    /**
     * Maps each stack the tab displays to its item, keeping the tab's order.
     */
    private static List<class_1792> items(net.minecraft.class_5321<net.minecraft.class_1761> tab) {
        return class_7706.get(tab).method_47313().stream().map(class_1799::method_7909).toList();
    }
}
