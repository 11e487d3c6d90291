// Stand-in for Minecraft's VertexFormat (class_293): a named format, plus its DrawMode enum.
package net.minecraft;

public class class_293 {
    private final String name;

    public class_293(String name) { this.name = name; }

    public String getName() { return name; }

    @Override
    public String toString() { return name; }

    public enum class_5596 { field_27382 /* QUADS */ }
}
