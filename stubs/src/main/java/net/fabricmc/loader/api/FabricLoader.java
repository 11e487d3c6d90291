// Stand-in for Fabric Loader's FabricLoader: the game and config directories given to Knot.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.impl.launch.knot.Knot;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getGameDir() {
        return Knot.gameDir();
    }

    /** The {@code config} folder of the game directory, created when asked. */
    public Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
