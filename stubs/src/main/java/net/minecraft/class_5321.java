// Stand-in for Minecraft's RegistryKey (class_5321): a typed id.
package net.minecraft;

public final class class_5321<T> {
    /**
     * Holds no registry, unlike the game's.
     */
    private final class_2960 value;

    private class_5321(class_2960 value) { this.value = value; }

    public static <T> class_5321<T> of(class_2960 id) { return new class_5321<>(id); }
    public class_2960 method_29177() { return value; }
    @Override public String toString() { return "ResourceKey[" + value + "]"; }
}
