// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect with a duration and an amplifier.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;

    public class_1293(class_1291 type, int duration, int amplifier) { this(type, duration, amplifier, false, true); }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
    }

    public class_1291 method_5579() { return type; }
    public int method_5584() { return duration; }
    public int method_5578() { return amplifier; }
    public boolean method_5591() { return ambient; }
    public boolean method_5581() { return visible; }

    /** One tick passes; false once the effect has run out. */
    boolean tick() { return --duration > 0; }
}
