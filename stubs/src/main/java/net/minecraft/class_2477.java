// Stand-in for Minecraft's Language (class_2477): the en_us.json of every assets namespace on the class path.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.jar.JarFile;

public final class class_2477 {
    private static Map<String, String> entries;

    private class_2477() {}

    public static synchronized String format(String key, Object... args) {
        if (entries == null) entries = load();
        String pattern = entries.get(key);
        if (pattern == null) return key;
        try {
            // The game's translations accept only %s, %n$s and %%; String.format here also takes
            // other conversions such as %d.
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            try {
                Path root = Path.of(entry);
                if (Files.isDirectory(root.resolve("assets"))) {
                    try (var dirs = Files.list(root.resolve("assets"))) {
                        for (Path ns : (Iterable<Path>) dirs::iterator) {
                            Path lang = ns.resolve("lang/en_us.json");
                            if (Files.exists(lang)) try (Reader r = Files.newBufferedReader(lang)) { read(r, map); }
                        }
                    }
                } else if (entry.endsWith(".jar") && Files.exists(root)) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        for (var e : (Iterable<java.util.jar.JarEntry>) jar.stream()::iterator) {
                            if (e.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                                try (Reader r = new InputStreamReader(jar.getInputStream(e), StandardCharsets.UTF_8)) { read(r, map); }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
                // an unreadable class path entry holds no language file
            }
        }
        return map;
    }

    private static void read(Reader reader, Map<String, String> map) {
        Map<String, String> m = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
        if (m != null) map.putAll(m);
    }
}
