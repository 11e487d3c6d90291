// Stand-in for Cloth Config's AutoConfig: registers @Config classes and hands out their holders.
package me.shedaniel.autoconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new ConcurrentHashMap<>();

    private AutoConfig() {}

    /** Creates the serializer and loads the config (writing defaults if the file is missing). */
    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, ConfigSerializer.Factory<T> factory) {
        Config definition = configClass.getAnnotation(Config.class);
        if (definition == null) throw new IllegalArgumentException(configClass.getName() + " is not annotated with @Config");
        if (HOLDERS.containsKey(configClass)) throw new IllegalStateException("Config " + configClass.getName() + " already registered");
        ConfigHolder<T> holder = new ConfigHolder<>(factory.create(definition, configClass));
        HOLDERS.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        ConfigHolder<?> holder = HOLDERS.get(configClass);
        if (holder == null) throw new IllegalStateException("Config " + configClass.getName() + " has not been registered");
        return (ConfigHolder<T>) holder;
    }
}
