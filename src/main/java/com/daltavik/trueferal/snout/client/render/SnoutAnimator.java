/*
 * Drives a procedural head animation one game tick at a time and exposes the resulting pitch, roll
 * and vertical offset for rendering. Each tick() call first saves the previous pose and resets the
 * pose to a slow idle bob. It then applies the current gesture's curve and adds sprint bobbing and
 * a decaying landing jolt on top. A gesture is picked from a weighted per-species table once the
 * tick counter reaches a scheduled time, and it returns to IDLE when its phase reaches its length.
 * The getters blend the previous and current pose by the partial tick, so motion stays smooth
 * between ticks.
 */
package com.daltavik.trueferal.snout.client.render;

import java.util.Random;

public final class SnoutAnimator {

    /**
     * IDLE waits for nextEvent. Every other state is a gesture that runs for its own *_LEN ticks
     * and then returns to IDLE through endAnim.
     */
    private enum State {
        IDLE,
        SNIFF,
        SNIFF_DEEP,
        SHAKE,
        TWITCH,
        LICK,
        EAR_FLICK,
        NOSE_WIGGLE,
        YAWN,
        HEAD_TILT,
        PANT
    }

    /**
     * IDLE_AMP, LICK_TRANS, PANT_AMP and SPRINT_BOB_Y scale transY, and the other amplitudes scale
     * rotX or rotZ. Frequencies multiply the phase or tick counter inside Math.sin, so IDLE_FREQ
     * of 0.026 gives one full bob about every 2π/0.026 ≈ 242 ticks.
     */
    private static final float  IDLE_AMP   = 0.018f;
    private static final float  IDLE_FREQ  = 0.026f;

    private static final float  SNIFF_AMP  = 4.5f;
    private static final float  SNIFF_FREQ = 0.58f;
    private static final int    SNIFF_LEN  = 22;

    private static final float  SNIFF_DEEP_AMP  = 7.0f;
    private static final float  SNIFF_DEEP_FREQ = 0.30f;
    private static final int    SNIFF_DEEP_LEN  = 38;

    private static final float  SHAKE_AMP  = 5.0f;
    private static final float  SHAKE_FREQ = 0.45f;
    private static final int    SHAKE_LEN  = 34;

    private static final float  TWITCH_AMP = 3.5f;
    private static final int    TWITCH_LEN = 10;

    private static final float  LICK_NOD       = 6.5f;
    private static final float  LICK_TRANS     = 0.022f;
    private static final float  LICK_FREQ      = 0.10f;
    private static final int    LICK_LEN       = 40;

    private static final float  EAR_FLICK_AMP = 2.5f;
    private static final int    EAR_FLICK_LEN = 10;

    private static final float  NOSE_WIGGLE_AMP  = 2.0f;
    private static final float  NOSE_WIGGLE_FREQ = 1.20f;
    private static final int    NOSE_WIGGLE_LEN  = 22;

    private static final float  YAWN_AMP  = 9.0f;
    private static final float  YAWN_FREQ = 0.065f;
    private static final int    YAWN_LEN  = 62;

    /**
     * Ramp and hold are tick counts: 12 ticks rising and 24 ticks at full tilt. That leaves the
     * last 14 of the 50 ticks for easing back.
     */
    private static final float  HEAD_TILT_AMP   = 8.5f;
    private static final float  HEAD_TILT_RAMP   = 12.0f;
    private static final float  HEAD_TILT_HOLD   = 24.0f;
    private static final int    HEAD_TILT_LEN    = 50;

    private static final float  PANT_AMP  = 0.020f;
    private static final float  PANT_FREQ = 1.15f;
    private static final int    PANT_LEN  = 50;

    /**
     * SPRINT_FADE_IN of 0.14 takes sprintIntensity from 0 to 1 in 8 ticks, and SPRINT_FADE_OUT of
     * 0.09 needs about 12 ticks to bring it back to 0. LAND_IMPACT_DECAY multiplies landImpactAmt
     * once per tick.
     */
    private static final float  SPRINT_BOB_Y      = 0.024f;
    private static final float  SPRINT_BOB_ROTX   = 1.2f;
    private static final float  SPRINT_BOB_FREQ   = 0.22f;
    private static final float  SPRINT_FADE_IN    = 0.14f;
    private static final float  SPRINT_FADE_OUT   = 0.09f;
    private static final float  LAND_IMPACT_ROTX  = 5.0f;
    private static final float  LAND_IMPACT_DECAY = 0.72f;

    /**
     * nextEvent is compared against tick, so the first gesture cannot start before tick 80.
     * animPhase counts ticks within the current gesture and only ever holds whole numbers, which
     * keeps the exact float comparisons for sound cues reliable.
     */
    private State state      = State.IDLE;
    private long  tick       = 0;
    private float animPhase  = 0f;
    private long  nextEvent  = 80L;

    /**
     * tiltDir is the sign of the head tilt and is drawn again for each HEAD_TILT. soundFired is
     * cleared both when a gesture starts and when it ends.
     */
    private float    tiltDir   = 1.0f;
    private boolean  soundFired = false;

    private float rotX   = 0f;
    private float rotZ   = 0f;
    private float transY = 0f;

    /**
     * Pose from the previous tick, used as the starting point for interpolation in the getters.
     */
    private float prevRotX   = 0f;
    private float prevRotZ   = 0f;
    private float prevTransY = 0f;

    private float sprintIntensity = 0f;
    private float landImpactAmt   = 0f;

    private final Random rng = new Random();

    /**
     * Call once per game tick. The pose is rebuilt from zero on every call rather than
     * accumulated, so each gesture branch writes its whole contribution, and only sprint and
     * landing add to it afterwards.
     */
    public void tick(SnoutFormEntry.Species species, boolean sprinting, boolean justLanded) {
        prevRotX   = rotX;
        prevRotZ   = rotZ;
        prevTransY = transY;

        tick++;
        SnoutSoundPlayer.advanceTick();

        // The idle bob is driven by the global tick, not animPhase, so it keeps running underneath
        // every gesture that adds idleBob back into transY.
        final float idleBob = (float) Math.sin(tick * IDLE_FREQ) * IDLE_AMP;
        rotX   = 0f;
        rotZ   = 0f;
        transY = idleBob;

        switch (state) {

            case IDLE -> {
                // startNext only picks the state and resets animPhase. The new gesture's curve
                // first runs on the next tick, so this tick shows only the idle bob.
                if (tick >= nextEvent) startNext(species);
            }

            case SNIFF -> {
                final float env = env(animPhase, SNIFF_LEN);
                rotX   = (float) Math.sin(animPhase * SNIFF_FREQ) * SNIFF_AMP * env;
                // Vertical drift uses half the nod frequency and a small fixed scale, so a sniff
                // lifts the head by at most 0.012 above the idle bob.
                transY = idleBob + (float) Math.sin(animPhase * SNIFF_FREQ * 0.5f) * 0.012f * env;
                // A cue at phase 0 plays on the gesture's first tick, and soundFired stops it from
                // repeating.
                if (animPhase == 0f && !soundFired) { SnoutSoundPlayer.sniffSound(species); soundFired = true; }
                if (++animPhase >= SNIFF_LEN) endAnim();
            }

            case SNIFF_DEEP -> {
                final float env = env(animPhase, SNIFF_DEEP_LEN);
                rotX   = (float) Math.sin(animPhase * SNIFF_DEEP_FREQ) * SNIFF_DEEP_AMP * env;
                // Lift follows the pitch: at the 7.0 peak this adds 0.028 to transY.
                transY = idleBob + rotX * 0.004f;
                if (animPhase == 10f && !soundFired) { SnoutSoundPlayer.wolfAmbient(); soundFired = true; }
                if (++animPhase >= SNIFF_DEEP_LEN) endAnim();
            }

            case SHAKE -> {
                final float env = env(animPhase, SHAKE_LEN);
                rotZ   = (float) Math.sin(animPhase * SHAKE_FREQ) * SHAKE_AMP * env;
                transY = idleBob;
                if (animPhase == 0f && !soundFired) { SnoutSoundPlayer.shakeSound(species); soundFired = true; }
                if (++animPhase >= SHAKE_LEN) endAnim();
            }

            case TWITCH -> {
                final float env = env(animPhase, TWITCH_LEN);
                // One half-sine spans the 10 ticks and is further shaped by env, so the pitch
                // stays negative and peaks mid-gesture. At phase 5 both the sine and env are 1,
                // giving -3.5.
                rotX   = -(float) Math.sin(animPhase * (float) Math.PI / TWITCH_LEN) * TWITCH_AMP * env;
                transY = idleBob;
                if (++animPhase >= TWITCH_LEN) endAnim();
            }

            case LICK -> {
                final float env = env(animPhase, LICK_LEN);
                rotX   = (float) Math.sin(animPhase * LICK_FREQ) * LICK_NOD * env;
                transY = -(float) Math.sin(animPhase * LICK_FREQ) * LICK_TRANS * env + idleBob;
                if (animPhase == 15f && !soundFired) { SnoutSoundPlayer.lickSound(species); soundFired = true; }
                if (++animPhase >= LICK_LEN) endAnim();
            }

            case EAR_FLICK -> {
                final float t  = animPhase / EAR_FLICK_LEN;
                // There is no env here. The half-sine alone starts at 0 and reaches -2.5 at phase
                // 5.
                rotX   = -(float) Math.sin(t * Math.PI) * EAR_FLICK_AMP;
                transY = idleBob;
                if (++animPhase >= EAR_FLICK_LEN) endAnim();
            }

            case NOSE_WIGGLE -> {
                final float env = env(animPhase, NOSE_WIGGLE_LEN);
                rotZ   = (float) Math.sin(animPhase * NOSE_WIGGLE_FREQ) * NOSE_WIGGLE_AMP * env;
                transY = idleBob;
                if (animPhase == 2f && !soundFired) { SnoutSoundPlayer.sniffSound(species); soundFired = true; }
                if (++animPhase >= NOSE_WIGGLE_LEN) endAnim();
            }

            case YAWN -> {
                final float env = env(animPhase, YAWN_LEN);
                rotX   = (float) Math.sin(animPhase * YAWN_FREQ) * YAWN_AMP * env;
                transY = idleBob;
                if (animPhase == 22f && !soundFired) { SnoutSoundPlayer.ambientSound(species); soundFired = true; }
                if (++animPhase >= YAWN_LEN) endAnim();
            }

            case HEAD_TILT -> {
                // tiltDir picks the side. For example, with tiltDir -1 at phase 6 the ramp gives
                // -8.5 × 6/12 = -4.25.
                final float target = HEAD_TILT_AMP * tiltDir;
                final float t      = animPhase;
                if      (t < HEAD_TILT_RAMP)
                    rotZ = target * (t / HEAD_TILT_RAMP);
                else if (t < HEAD_TILT_RAMP + HEAD_TILT_HOLD)
                    rotZ = target;
                else {
                    // ease back over the remaining 14 ticks of the animation
                    final float fadeT = (t - HEAD_TILT_RAMP - HEAD_TILT_HOLD) / 14f;
                    // At phase 43, fadeT is (43 - 12 - 24)/14 = 0.5, so the tilt is half of
                    // target. clamp keeps the fade factor within 0..1.
                    rotZ = target * (1f - clamp(fadeT, 0f, 1f));
                }
                transY = idleBob;
                // On the final tick, endAnim zeroes rotZ after it was set above, so the last frame
                // drops from about target/14 straight to 0.
                if (++animPhase >= HEAD_TILT_LEN) endAnim();
            }

            case PANT -> {
                final float env = env(animPhase, PANT_LEN);
                transY = (float) Math.sin(animPhase * PANT_FREQ) * PANT_AMP * env + idleBob;
                rotX   = (float) Math.sin(animPhase * PANT_FREQ) * 0.8f * env;
                // Only wolves get a pant cue, and it plays on the first tick. Other species pant
                // silently.
                if (!soundFired && species == SnoutFormEntry.Species.WOLF) {
                    SnoutSoundPlayer.wolfPant();
                    soundFired = true;
                }
                if (++animPhase >= PANT_LEN) endAnim();
            }
        }

        // sprintIntensity eases toward 1 while sprinting and toward 0 otherwise, so the bob fades
        // rather than switching abruptly.
        if (sprinting) {
            sprintIntensity = Math.min(1f, sprintIntensity + SPRINT_FADE_IN);
        } else {
            sprintIntensity = Math.max(0f, sprintIntensity - SPRINT_FADE_OUT);
        }
        // Below 0.01 the bob is skipped. The bob uses the global tick, so its phase carries on
        // across gestures.
        if (sprintIntensity > 0.01f) {
            final float bob = (float) Math.sin(tick * SPRINT_BOB_FREQ);
            transY += bob * SPRINT_BOB_Y    * sprintIntensity;
            rotX   += bob * SPRINT_BOB_ROTX * sprintIntensity;
        }

        // A landing restarts the jolt at full strength, even if an earlier one is still decaying.
        if (justLanded) {
            landImpactAmt = 1.0f;
        }
        if (landImpactAmt > 0.002f) {
            // sin(amt·π) is 0 at amt 1, so the jolt builds up after landing instead of snapping
            // in. At amt 0.72 it adds about 3.9 and at 0.518 about 5.0, then it shrinks as amt
            // keeps decaying. After 19 ticks amt falls below 0.002 and is zeroed.
            rotX += (float) Math.sin(landImpactAmt * (float) Math.PI) * LAND_IMPACT_ROTX;
            landImpactAmt *= LAND_IMPACT_DECAY;
        } else {
            landImpactAmt = 0f;
        }
    }

    /**
     * Overload for callers with no species or movement input: generic species, not sprinting, not
     * landing.
     */
    public void tick() {
        tick(SnoutFormEntry.Species.GENERIC, false, false);
    }

    /**
     * td is the partial tick, expected in 0..1. With prevRotX 2, rotX 4 and td 0.25, the result is
     * 2.5.
     */
    public float getRotX(float td)   { return lerp(prevRotX,   rotX,   td); }
    public float getRotZ(float td)   { return lerp(prevRotZ,   rotZ,   td); }
    public float getTransY(float td) { return lerp(prevTransY, transY, td); }

    /**
     * Each case compares r (0 to 99) against cumulative thresholds, so a branch's chance is the
     * gap between its bound and the one before. For a fox, r of 50 falls in 45..57 and selects
     * LICK, a 13% share.
     */
    private void startNext(SnoutFormEntry.Species species) {
        soundFired = false;
        final int r = rng.nextInt(100);
        switch (species) {
            case FOX  -> {
                if      (r < 25) state = State.SNIFF;
                else if (r < 45) state = State.NOSE_WIGGLE;
                else if (r < 58) state = State.LICK;
                else if (r < 68) state = State.YAWN;
                else if (r < 80) state = State.EAR_FLICK;
                else if (r < 90) state = State.TWITCH;
                else             state = State.SHAKE;
            }

            case WOLF -> {
                if      (r < 25) state = State.SNIFF_DEEP;
                else if (r < 44) state = State.SHAKE;
                else if (r < 58) state = State.HEAD_TILT;
                else if (r < 70) state = State.PANT;
                else if (r < 82) state = State.YAWN;
                else if (r < 92) state = State.TWITCH;
                else             state = State.EAR_FLICK;
            }

            case CAT  -> {
                if      (r < 20) state = State.EAR_FLICK;
                else if (r < 38) state = State.LICK;
                else if (r < 55) state = State.SNIFF;
                else if (r < 68) state = State.YAWN;
                else if (r < 78) state = State.HEAD_TILT;
                else if (r < 88) state = State.NOSE_WIGGLE;
                else             state = State.TWITCH;
            }

            case BAT  -> {
                if      (r < 35) state = State.EAR_FLICK;
                else if (r < 62) state = State.TWITCH;
                else if (r < 82) state = State.SNIFF;
                else             state = State.NOSE_WIGGLE;
            }

            case AXOLOTL -> {
                if      (r < 40) state = State.SNIFF;
                else if (r < 68) state = State.TWITCH;
                else if (r < 84) state = State.YAWN;
                else             state = State.SHAKE;
            }

            case SPIDER -> {
                if      (r < 34) state = State.TWITCH;
                else if (r < 60) state = State.EAR_FLICK;
                else if (r < 82) state = State.NOSE_WIGGLE;
                else if (r < 92) state = State.SNIFF;
                else             state = State.SHAKE;
            }

            // Covers GENERIC and any species that has no table of its own.
            default -> {
                if      (r < 38) state = State.SNIFF;
                else if (r < 58) state = State.SHAKE;
                else if (r < 76) state = State.TWITCH;
                else             state = State.LICK;
            }
        }
        // Drawn after the state is chosen, so only head tilts use up this extra random value.
        if (state == State.HEAD_TILT) tiltDir = rng.nextBoolean() ? 1f : -1f;
        animPhase = 0f;
    }

    /**
     * Only rotX and rotZ are zeroed here. transY keeps the value the gesture computed this tick,
     * and the next tick rebuilds all three.
     */
    private void endAnim() {
        state    = State.IDLE;
        rotX     = 0f;
        rotZ     = 0f;
        soundFired = false;
        // The next gesture waits 100 to 359 ticks after this one ends, because nextInt(260) yields
        // 0..259.
        nextEvent = tick + 100 + rng.nextInt(260);
    }

    // fade in over the first 20% and out over the last 25% of the animation
    private static float env(float phase, int total) {
        // At phase 4 of 22, t is about 0.18 and the result is 0.91. At phase 20 of 22, t is about
        // 0.91 and the result is about 0.36. Gestures end after phase total - 1, so the envelope
        // never quite reaches 0.
        final float t = phase / total;
        if (t < 0.20f) return t / 0.20f;
        if (t > 0.75f) return 1f - (t - 0.75f) / 0.25f;
        return 1f;
    }

    /**
     * Returns mn for values below mn, and otherwise caps the value at mx.
     */
    private static float clamp(float v, float mn, float mx) { return v < mn ? mn : Math.min(v, mx); }
    private static float lerp(float a, float b, float t)    { return a + (b - a) * t; }
}
