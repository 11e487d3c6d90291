// Stand-in for Minecraft's NbtCompound (class_2487): named values kept in a map.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10569(String key, int value) { values.put(key, value); }
    /**
     * Only stored ints are read; the game's getInt reads any number, booleans included.
     */
    public int method_10550(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public void method_10556(String key, boolean value) { values.put(key, value); }
    public boolean method_10577(String key) { return values.get(key) instanceof Boolean b && b; }
    public void method_10582(String key, String value) { values.put(key, value); }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }
    /**
     * Returns the new element; the game returns the one it replaced.
     */
    public class_2520 method_10566(String key, class_2520 element) { values.put(key, element); return element; }
    public class_2487 method_10562(String key) { return values.get(key) instanceof class_2487 c ? c : new class_2487(); }
    public boolean method_10545(String key) { return values.containsKey(key); }

    @Override public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2520 e ? e.method_10707() : v));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
