// Stand-in for Cloth Config's GsonConfigSerializer: stores a config as pretty-printed JSON in <config dir>/<name>.json.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import net.fabricmc.loader.api.FabricLoader;

public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private final Config definition;
    private final Class<T> configClass;
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        this.definition = definition;
        this.configClass = configClass;
    }

    public Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir().resolve(definition.name() + ".json");
    }

    @Override
    public void serialize(T config) throws SerializationException {
        Path path = getConfigPath();
        try {
            if (path.getParent() != null) Files.createDirectories(path.getParent());
            Files.writeString(path, gson.toJson(config));
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    /** Reads the file; when it is missing (or empty) the defaults are written out and returned. */
    @Override
    public T deserialize() throws SerializationException {
        Path path = getConfigPath();
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                T loaded = gson.fromJson(reader, configClass);
                if (loaded != null) return loaded;
            } catch (IOException | RuntimeException e) {
                throw new SerializationException(e);
            }
        }
        T defaults = createDefault();
        serialize(defaults);
        return defaults;
    }

    @Override
    public T createDefault() {
        try {
            var constructor = configClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(configClass.getName() + " needs a no-arg constructor", e);
        }
    }
}
