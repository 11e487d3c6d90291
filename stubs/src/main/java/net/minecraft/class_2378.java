// Stand-in for Minecraft's Registry (class_2378): entries registered under an id, looked up both ways.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new java.util.IdentityHashMap<>();
    private final class_2960 defaultId;

    public class_2378(class_2960 defaultId) { this.defaultId = defaultId; }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id);
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    /** The id of an entry; an unregistered one gives the registry's default id. */
    public class_2960 method_10221(T value) { return ids.getOrDefault(value, defaultId); }
    /** The entry under an id; a missing id gives the default entry. */
    public T method_10223(class_2960 id) { return byId.getOrDefault(id, byId.get(defaultId)); }
    @Override public java.util.Iterator<T> iterator() { return byId.values().iterator(); }
}
