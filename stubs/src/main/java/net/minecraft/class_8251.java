// Stand-in for Minecraft's VertexSorter (class_8251): named sorters, nothing sorted.
package net.minecraft;

public final class class_8251 {
    public static final class_8251 field_43360 = new class_8251("by_distance");
    public static final class_8251 field_43361 = new class_8251("by_z");

    private final String name;

    private class_8251(String name) { this.name = name; }

    public String getName() { return name; }

    @Override
    public String toString() { return name; }
}
