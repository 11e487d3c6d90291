// Stand-in for Minecraft's Keyboard (class_309): the key callback, feeding KeyBinding state.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_309 {
    private final class_310 field_1678;

    public class_309(class_310 client) { this.field_1678 = client; }

    public void method_1466(long window, int key, int scancode, int action, int modifiers) {
        // Keys count here whatever window they come from, unlike Minecraft, which ignores other
        // windows' keys.
        if (action == GLFW.GLFW_PRESS || action == GLFW.GLFW_REPEAT) {
            class_304.setKeyPressed(key, true);
            class_304.onKeyPressed(key);
        } else if (action == GLFW.GLFW_RELEASE) {
            class_304.setKeyPressed(key, false);
        }
    }
}
