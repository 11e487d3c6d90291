// Stand-in for Minecraft's Style (class_2583): only the text colour is kept.
package net.minecraft;

public class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null);
    private final Integer color;

    private class_2583(Integer color) { this.color = color; }

    public class_2583 method_36139(int rgbColor) { return new class_2583(rgbColor); }
    /** The RGB colour, or null when none is set. */
    public Integer getRgb() { return color; }
}
