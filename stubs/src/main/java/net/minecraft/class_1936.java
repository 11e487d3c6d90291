// Stand-in for Minecraft's WorldAccess (class_1936).
package net.minecraft;

/**
 * Lacks the game's tick scheduling.
 */
public interface class_1936 extends class_4538, class_1945, class_1924 {
    void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

    class_5217 method_8401();
}
