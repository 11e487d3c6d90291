// Stand-in for Minecraft's GameOptions (class_315): perspective, FOV and the nine hotbar key bindings.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_315 {
    public final class_304[] field_1852 = new class_304[9];
    private final class_7172<Integer> fov = new class_7172<>(70);
    private class_5498 perspective = class_5498.field_26664;

    /**
     * Unlike Minecraft, no options file is read here, so each run starts at these defaults.
     */
    public class_315() {
        for (int i = 0; i < 9; i++)
            field_1852[i] = new class_304("key.hotbar." + (i + 1), class_3675.class_307.field_1668,
                    GLFW.GLFW_KEY_1 + i, "key.categories.inventory");
    }

    public class_5498 method_31044() { return perspective; }

    public void method_31043(class_5498 perspective) { this.perspective = perspective; }

    public class_7172<Integer> method_41808() { return fov; }
}
