// Stand-in for Minecraft's VertexFormats (class_290): the one vertex format the mod uses.
package net.minecraft;

public final class class_290 {
    public static final class_293 field_1575 = new class_293("position_texture_color");

    private class_290() {}
}
