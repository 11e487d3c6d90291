// Stand-in for Minecraft's InputUtil (class_3675): only the input Type enum.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668, // KEYSYM
        field_1671, // SCANCODE
        field_1672  // MOUSE
    }
}
