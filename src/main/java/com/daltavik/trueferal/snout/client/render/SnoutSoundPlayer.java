/*
 * Plays species-specific vanilla sound events for the snout, with every request throttled by one
 * shared 80-tick cooldown. advanceTick must be called each tick to move the counter that play
 * checks; without it, no second sound would ever pass the cooldown after the first. The Species
 * dispatchers pick a sound, sometimes by a coin flip between two, and each sound method fixes a
 * volume and a random pitch range.
 */
package com.daltavik.trueferal.snout.client.render;

import java.util.Random;

import net.minecraft.class_1109;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

public final class SnoutSoundPlayer {

    /**
     * Shared by the dispatchers' coin flips and by pitch.
     */
    private static final Random RNG = new Random();

    /** Minimum ticks between any two snout sounds (prevents spam). */
    private static final int MIN_INTERVAL_TICKS = 80;
    /**
     * Starts at -80 so a request at tick 0 already passes the cooldown check.
     */
    private static long lastSoundTick = -MIN_INTERVAL_TICKS;
    private static long globalTick = 0;

    private SnoutSoundPlayer() {}

    public static void advanceTick() { globalTick++; }

    public static void foxSniff()    { play(class_3417.field_18063, 0.3f, pitch(0.9f, 1.1f)); }
    public static void foxEat()      { play(class_3417.field_18060, 0.28f, pitch(0.88f, 1.08f)); }
    public static void foxAmbient()  { play(class_3417.field_18056, 0.25f, pitch(0.92f, 1.08f)); }
    public static void foxBark()     { play(class_3417.field_18063, 0.2f, pitch(0.95f, 1.05f)); }

    public static void wolfAmbient() { play(class_3417.field_14724, 0.25f, pitch(0.92f, 1.08f)); }
    public static void wolfShake()   { play(class_3417.field_15042, 0.35f, pitch(0.9f, 1.1f)); }
    public static void wolfPant()    { play(class_3417.field_14922, 0.28f, pitch(1.0f, 1.2f)); }
    public static void wolfGrowl()   { play(class_3417.field_14575, 0.22f, pitch(0.9f, 1.05f)); }

    public static void catAmbient()  { play(class_3417.field_15051, 0.28f, pitch(0.9f, 1.1f)); }
    public static void catPurr()     { play(class_3417.field_14741, 0.25f, pitch(0.95f, 1.05f)); }
    public static void catPurreow()  { play(class_3417.field_14589, 0.2f, pitch(0.92f, 1.08f)); }

    public static void ocelotAmbient() { play(class_3417.field_16437, 0.28f, pitch(0.9f, 1.1f)); }

    public static void batAmbient()  { play(class_3417.field_15009, 0.3f, pitch(0.92f, 1.12f)); }

    public static void axolotlIdle() { play(class_3417.field_28293, 0.28f, pitch(0.9f, 1.1f)); }

    public static void spiderAmbient() { play(class_3417.field_15170, 0.26f, pitch(0.92f, 1.1f)); }
    public static void spiderStep()    { play(class_3417.field_14760, 0.3f, pitch(0.95f, 1.15f)); }

    /**
     * A species without a case here, such as GENERIC, plays nothing.
     */
    public static void sniffSound(SnoutFormEntry.Species sp) {
        switch (sp) {
            case FOX     -> foxSniff();
            case WOLF    -> wolfAmbient();
            case CAT     -> { if (RNG.nextBoolean()) catAmbient(); else ocelotAmbient(); }
            case BAT     -> batAmbient();
            case AXOLOTL -> axolotlIdle();
            case SPIDER  -> spiderAmbient();
            default      -> {}
        }
    }

    public static void ambientSound(SnoutFormEntry.Species sp) {
        switch (sp) {
            case FOX     -> foxAmbient();
            case WOLF    -> { if (RNG.nextBoolean()) wolfAmbient(); else wolfGrowl(); }
            case CAT     -> { if (RNG.nextBoolean()) catAmbient(); else ocelotAmbient(); }
            case BAT     -> batAmbient();
            case AXOLOTL -> axolotlIdle();
            case SPIDER  -> spiderAmbient();
            default      -> {}
        }
    }

    /**
     * Only fox, wolf and cat have a lick sound.
     */
    public static void lickSound(SnoutFormEntry.Species sp) {
        switch (sp) {
            case FOX  -> foxEat();
            case WOLF -> wolfAmbient();
            case CAT  -> catPurr();
            default   -> {}
        }
    }

    public static void shakeSound(SnoutFormEntry.Species sp) {
        switch (sp) {
            case FOX    -> foxBark();
            case WOLF   -> wolfShake();
            case CAT    -> catPurreow();
            case SPIDER -> spiderStep();
            default     -> {}
        }
    }

    /**
     * A request inside the cooldown, with no player, or while method_1493 returns true is dropped.
     * The cooldown restarts only when a sound actually plays, so dropped requests do not push back
     * the next one.
     */
    private static void play(class_3414 event, float volume, float pitch) {
        if (globalTick - lastSoundTick < MIN_INTERVAL_TICKS) return;
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1724 == null || mc.method_1493()) return;
        mc.method_1483().method_4873(
                class_1109.method_4757(event, pitch, volume));
        lastSoundTick = globalTick;
    }

    /**
     * Uniform in [min, max): with min 0.9 and max 1.1, a draw of 0.5 gives 1.0.
     */
    private static float pitch(float min, float max) {
        return min + RNG.nextFloat() * (max - min);
    }
}
