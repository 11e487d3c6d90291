/*
 * Writes partial config and snout JSON into the game directory before the one-time boot, so the
 * mod reads them instead of its defaults. limitedInventorySlots 3 comes back through
 * getAllowedInventorySlots, and lockExtraSlots reads true. The snout file omits opacity, which
 * stays 1.0. After offsetY is changed and save() is called, the file holds 7 beside the values
 * that were read.
 */
package com.daltavik.trueferal;

import static org.junit.jupiter.api.Assertions.*;

import com.daltavik.trueferal.snout.SnoutConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

/** Config files written before the boot (the boot is once per JVM, so they get their own class). */
class ConfigFileTest {
    /**
     * The temp directory starts empty, so the config folder is created first. An IOException is
     * rethrown unchecked so this can run inside the Consumer passed to boot.
     */
    private static void write(Path dir, String name, String json) {
        try {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config").resolve(name), json);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // the mod reads its pre-written config and snout files; save() writes the snout file back
    @Test
    void preWrittenFilesAreRead() throws IOException {
        // boot runs its lambda only on the JVM's first boot, so this call must come before any
        // Game.start() in the class.
        Game.boot(dir -> {
            write(dir, "true-feral-addon.json", "{\"feralMode\":{\"mouthSlotOnly\":false,\"limitedInventorySlots\":3}}");
            write(dir, "true-feral-snout.json", "{\"enabled\":false,\"pixelScale\":20,\"rotationX\":5.5}");
        });
        assertEquals(3, TrueFeralAddon.CONFIG.getAllowedInventorySlots());
        assertTrue(TrueFeralAddon.CONFIG.feralMode.lockExtraSlots);
        SnoutConfig snout = SnoutConfig.get();
        assertFalse(snout.enabled);
        assertEquals(20, snout.pixelScale);
        assertEquals(5.5f, snout.rotationX);
        assertEquals(1.0f, snout.opacity);
        snout.offsetY = 7;
        snout.save();
        JsonObject saved = JsonParser.parseString(Files.readString(Game.gameDir.resolve("config/true-feral-snout.json"))).getAsJsonObject();
        assertEquals(7, saved.get("offsetY").getAsInt());
        assertEquals(20, saved.get("pixelScale").getAsInt());
        assertFalse(saved.get("enabled").getAsBoolean());
    }
}
