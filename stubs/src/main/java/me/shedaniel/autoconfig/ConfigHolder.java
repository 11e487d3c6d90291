// Stand-in for Cloth Config's ConfigHolder: keeps the loaded config object and saves/reloads it via its serializer.
package me.shedaniel.autoconfig;

import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public class ConfigHolder<T extends ConfigData> {
    private final ConfigSerializer<T> serializer;
    private T config;

    ConfigHolder(ConfigSerializer<T> serializer) {
        this.serializer = serializer;
        load();
    }

    public T getConfig() {
        return config;
    }

    /** Reloads from disk; an unreadable file falls back to defaults (the file is left alone) and returns false. */
    public boolean load() {
        try {
            config = serializer.deserialize();
            config.validatePostLoad();
            return true;
        } catch (ConfigSerializer.SerializationException e) {
            System.err.println("[AutoConfig] Failed to load config, using defaults: " + e.getCause());
            config = serializer.createDefault();
            return false;
        }
    }

    public void save() {
        try {
            serializer.serialize(config);
        } catch (ConfigSerializer.SerializationException e) {
            System.err.println("[AutoConfig] Failed to save config: " + e.getCause());
        }
    }
}
