// Stand-in for Minecraft's EntityType (class_1299): a name and the entity's size.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>("player", 0.6f, 1.8f);
    public static final class_1299<class_1542> field_6052 = new class_1299<>("item", 0.25f, 0.25f);
    public static final class_1299<class_1642> field_6051 = new class_1299<>("zombie", 0.6f, 1.95f);

    private final String name;
    final float width, height;

    public class_1299(String name, float width, float height) { this.name = name; this.width = width; this.height = height; }

    @Override public String toString() { return name; }
}
