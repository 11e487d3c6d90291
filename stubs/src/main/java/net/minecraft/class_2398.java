// Stand-in for Minecraft's ParticleTypes (class_2398): the particles the mod spawns.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11251 = new class_2400("smoke");
    /** The mappings list no yarn name for this one; it is named by its intermediary field. */
    public static final class_2400 field_29645 = new class_2400("field_29645");

    private class_2398() {}
}
