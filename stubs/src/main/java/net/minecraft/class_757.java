// Stand-in for Minecraft's GameRenderer (class_757): only the static shader program getter the mod uses.
package net.minecraft;

public class class_757 {
    private static final class_5944 POSITION_TEX_COLOR = new class_5944("position_tex_color");

    public static class_5944 method_34543() { return POSITION_TEX_COLOR; }
}
