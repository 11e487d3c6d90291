/*
 * Holds the snout's display settings as one lazily created shared instance, backed by a
 * pretty-printed JSON file in the Fabric config directory. get() loads the file on first use.
 * load() reads the file if it exists. When the file is missing, cannot be read, or parses to null,
 * load() builds defaults and writes them back out. save() writes the current field values to the
 * same file.
 */
package com.daltavik.trueferal.snout;

import com.daltavik.trueferal.TrueFeralAddon;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class SnoutConfig {

    /**
     * Each public field is a JSON key that Gson reads and writes. Keys missing from the file keep
     * these initializer values, because Gson builds the object through the no-argument
     * constructor.
     */
    public boolean enabled     = true;
    public int     pixelScale  = 14;
    public float   opacity     = 1.0f;

    public int   offsetY   = 0;
    public float rotationX = -12.0f;
    public float rotationY = 0.0f;
    public float rotationZ = 0.0f;

    private static SnoutConfig INSTANCE;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static SnoutConfig get() {
        if (INSTANCE == null) {
            // The loaded instance is cached, so later calls never read the file again.
            INSTANCE = load();
        }
        return INSTANCE;
    }

    private static Path configPath() {
        return FabricLoader.getInstance()
                .getConfigDir()
                .resolve("true-feral-snout.json");
    }

    private static SnoutConfig load() {
        final var log  = TrueFeralAddon.LOGGER;
        final var path = configPath();
        if (path.toFile().exists()) {
            try (var reader = new InputStreamReader(
                    new FileInputStream(path.toFile()), StandardCharsets.UTF_8)) {
                SnoutConfig cfg = GSON.fromJson(reader, SnoutConfig.class);
                if (cfg != null) {
                    log.info("[True Feral / Snout] Config loaded from {}", path);
                    return cfg;
                }
            } catch (Exception e) {
                log.warn("[True Feral / Snout] Failed to load config, using defaults: {}", e.getMessage());
            }
        }
        // This runs when the file is missing, unreadable, or contains no JSON. The defaults are
        // then written to disk, which replaces a file that failed to parse.
        var defaults = new SnoutConfig();
        defaults.save();
        return defaults;
    }

    /**
     * Errors are logged and swallowed, so the caller gets no signal that the write failed.
     */
    public void save() {
        final var path = configPath();
        try (var writer = new OutputStreamWriter(
                new FileOutputStream(path.toFile()), StandardCharsets.UTF_8)) {
            GSON.toJson(this, writer);
        } catch (Exception e) {
            TrueFeralAddon.LOGGER.warn(
                    "[True Feral / Snout] Failed to save config: {}", e.getMessage());
        }
    }
}
