/*
 * Draws a first-person snout made of textured boxes whose shape and UVs come from a
 * SnoutFormEntry, and feeds per-tick player movement into the SnoutPhysics and SnoutAnimator that
 * render later reads. tickPhysics advances both once per tick and detects landings from the
 * player's fall distance, and render samples them at tickDelta to offset and rotate the mesh.
 * render swaps in an identity model-view and its own perspective projection, queues one quad batch
 * through box and the six emit methods, then restores GUI drawing state. PHYSICS, ANIMATOR and
 * prevFallDistance are the only state kept between calls.
 */
package com.daltavik.trueferal.snout.client.render;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.config.TrueFeralConfig;
import com.daltavik.trueferal.snout.client.util.FormDetector;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_5498;
import net.minecraft.class_757;
import net.minecraft.class_7833;
import net.minecraft.class_8251;

import org.joml.Matrix4f;

/**
 * Renders the first-person snout mesh.
 *
 * The mesh is built from textured 3D boxes and drawn with its own perspective
 * projection while the ModelViewStack is reset to identity; the GUI
 * orthographic projection is restored afterwards.
 */
public final class SnoutRenderer3D {

    // mesh anchor in camera-local space
    static final float ANCHOR_X = 0f;
    /**
     * Camera-local offset of the mesh origin, below and in front of the eye, since the perspective
     * view looks down negative z.
     */
    static final float ANCHOR_Y = -0.4f;
    static final float ANCHOR_Z = -0.5f;
    /**
     * Reference scale that sizePercent 100 yields exactly; translations applied before the final
     * scale are multiplied by scale / VIEW_SCALE, which equals sizePercent / 100, so offsets grow
     * with the mesh.
     */
    static final float VIEW_SCALE = 0.15f;

    // per-species snout geometry, coordinates in local units

    // STANDARD / WOLF_LONG main box, and the tip box shared by STANDARD, WOLF_LONG and BAT
    private static final float SM_X0 = -1.5f, SM_X1 = 1.5f;
    /**
     * The main box spans 3 units in x and 2 in y; its depth is 2 for STANDARD and 3 for WOLF_LONG.
     */
    private static final float SM_Y0 = -1.0f, SM_Y1 = 1.0f;
    private static final float SM_Z0 = 0.0f, SM_Z1_STD = 2.0f;
    private static final float SM_Z1_WOLF = 3.0f;

    /**
     * The tip box is 1 unit on each side and runs from y 0.7 to 1.7, so it overlaps the main box's
     * top face at y 1.0 and sticks out above it.
     */
    private static final float ST_X0 = -0.5f, ST_X1 = 0.5f;
    private static final float ST_Y0 = 0.7f, ST_Y1 = 1.7f;
    private static final float ST_Z0 = 0.4f, ST_Z1 = 1.4f;

    // BAT main box
    private static final float BM_X0 = -1.2f, BM_X1 = 1.2f;
    /**
     * The BAT main box is 2.4 wide, 1.1 tall and 3 deep, starting at z 0.
     */
    private static final float BM_Y0 = -0.55f, BM_Y1 = 0.55f;
    private static final float BM_Z1 = 3.0f;

    // AXOLOTL: single flat box
    private static final float AX_X0 = -4.0f, AX_X1 = 4.0f;
    /**
     * A plate 8 wide and 4 tall but only 0.4 deep.
     */
    private static final float AX_Y0 = -2.0f, AX_Y1 = 2.0f;
    private static final float AX_Z0 = 0.0f, AX_Z1 = 0.4f;

    // SPIDER fangs: size, sideways offset, top edge, front z, roll and tilt in degrees
    private static final float SPIDER_FW = 0.95f, SPIDER_FH = 2.4f, SPIDER_FD = 0.95f;
    private static final float SPIDER_FX = 1.05f;
    private static final float SPIDER_FY_T = 0.45f;
    private static final float SPIDER_FZ0 = 0.15f;
    private static final float SPIDER_ROLL = 9.0f;
    private static final float SPIDER_TILT = 7.0f;

    /**
     * tickPhysics advances these and render reads interpolated values from them, so both methods
     * must see the same instances.
     */
    private static final SnoutPhysics PHYSICS = new SnoutPhysics();
    private static final SnoutAnimator ANIMATOR = new SnoutAnimator();
    /**
     * Fall distance from the previous tick; a landing is a drop from at least 2 to under 0.5 while
     * on the ground.
     */
    private static float prevFallDistance = 0f;

    private SnoutRenderer3D() {}

    /**
     * Meant to run once per client tick. Without a player it returns before touching any state, so
     * prevFallDistance keeps its last value.
     */
    public static void tickPhysics() {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        PHYSICS.tick(mc.field_1724);

        // detect sprinting and landing for reactive animations
        SnoutFormEntry entry = FormDetector.getCurrentEntry();
        // With no current form entry the animator is driven as GENERIC.
        SnoutFormEntry.Species sp = entry != null ? entry.species : SnoutFormEntry.Species.GENERIC;

        boolean sprinting = mc.field_1724.method_5624();
        float fallDist = mc.field_1724.field_6017;
        boolean justLanded = prevFallDistance >= 2.0f
                && fallDist < 0.5f
                && mc.field_1724.method_24828();

        if (justLanded) {
            // stronger impact for bigger falls (capped)
            float impactStr = Math.min(prevFallDistance * 0.013f, 0.045f);
            PHYSICS.applyLandImpact(impactStr);
        }
        // Stored after the landing test so the next tick compares against this tick's value; after
        // a landing the stored value is under 0.5, so justLanded is true for a single tick.
        prevFallDistance = fallDist;

        ANIMATOR.tick(sp, sprinting, justLanded);
    }

    /**
     * Draws the mesh for entry using the config's opacity, size, vertical offset and sway
     * settings. entry.shape decides which boxes are queued; a shape with no case queues nothing
     * but still runs the full state setup and restore.
     */
    public static void render(float tickDelta, SnoutFormEntry entry) {
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1724 == null) return;
        // bail out when third-person is active; the snout is first-person only
        if (mc.field_1690.method_31044() != class_5498.field_26664) {
            return;
        }

        TrueFeralConfig.SnoutSettings settings = TrueFeralAddon.CONFIG.snout;

        // Opacity is clamped to 0..1: 50 percent gives 0.5 and an alpha byte of 127, while 150
        // percent gives 1.
        float alpha = Math.max(0f, Math.min(1f, settings.opacityPercent / 100f));
        // sizePercent 200 gives scale 0.3, twice the reference size.
        float scale = VIEW_SCALE * (settings.sizePercent / 100f);
        // Each unit of verticalOffset moves the anchor 0.001 down, so 100 gives -0.1.
        float yOff = settings.verticalOffset * -0.001f;
        // With sway disabled every physics lag term is multiplied by zero; otherwise the amplitude
        // percent scales it, so 50 halves it.
        float swayMul = settings.swayEnabled ? (settings.swayAmplitudePercent / 100f) : 0f;

        class_4587 mvStack = RenderSystem.getModelViewStack();
        // Saved here and popped at the end so the identity set below does not carry over into
        // later GUI drawing.
        mvStack.method_22903();

        // reset MV to identity -- no vanilla GUI transforms
        mvStack.method_23760().method_23761().identity();
        mvStack.method_23760().method_23762().identity();
        // Uploads the identity so the mesh matrix built below is the only transform besides the
        // projection.
        RenderSystem.applyModelViewMatrix();

        // 3D projection
        float fov = (float)Math.toRadians(mc.field_1690.method_41808().method_41753());
        // Aspect comes from the window's width over its height, which keeps the snout undistorted
        // in a non-square window.
        float aspect = (float)mc.method_22683().method_4489()
                     / mc.method_22683().method_4506();
        // Uses the game's FOV option converted to radians, with near plane 0.05 and far plane 100,
        // so the snout's perspective follows the player's FOV setting.
        RenderSystem.setProjectionMatrix(
                new Matrix4f().perspective(fov, aspect, 0.05f, 100f),
                class_8251.field_43361);

        // Blending is used only below 0.99 alpha; at 99 percent opacity alpha is exactly 0.99, so
        // the mesh is drawn without blending.
        boolean useBlend = alpha < 0.99f;
        if (useBlend) {
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
        } else {
            RenderSystem.disableBlend();
        }
        // Culling is off so every face shows whichever way its vertices wind.
        RenderSystem.disableCull();
        // With the depth test on, the nearest face shows whatever order the faces are emitted in.
        RenderSystem.enableDepthTest();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.setShader(class_757::method_34543);
        RenderSystem.setShaderTexture(0, entry.texture);

        // mesh matrix in camera-local space
        class_4587 modelStack = new class_4587();
        // Anchor plus the configured vertical offset; this and every transform up to the final
        // scale is applied in camera units.
        modelStack.method_46416(ANCHOR_X, ANCHOR_Y + yOff, ANCHOR_Z);

        // fixed rest tilt of the snout
        modelStack.method_22907(class_7833.field_40714.rotationDegrees(-12f));

        // apply visual lag first (position/rotation displacement), then animator reactions
        modelStack.method_46416(
                PHYSICS.getLagX(tickDelta) * swayMul * scale / VIEW_SCALE,
                PHYSICS.getLagY(tickDelta) * swayMul * scale / VIEW_SCALE,
                0f);
        // Angular lag is multiplied only by swayMul, not by the size ratio used for the positional
        // lag above.
        modelStack.method_22907(class_7833.field_40718.rotationDegrees(
                PHYSICS.getRotLag(tickDelta) * swayMul));
        modelStack.method_22907(class_7833.field_40714.rotationDegrees(
                PHYSICS.getPitchLag(tickDelta) * swayMul));

        // procedural animation reactions
        modelStack.method_22907(class_7833.field_40714.rotationDegrees(ANIMATOR.getRotX(tickDelta)));
        modelStack.method_22907(class_7833.field_40718.rotationDegrees(ANIMATOR.getRotZ(tickDelta)));
        // vertical pulse, scaled relative to VIEW_SCALE and damped by 0.4
        modelStack.method_46416(
                0f,
                ANIMATOR.getTransY(tickDelta) * scale / VIEW_SCALE * 0.4f,
                0f);

        // Scale is applied last, so box coordinates below are local units times scale: at the
        // default 0.15 the 3-unit-wide main box spans 0.45 camera units.
        modelStack.method_22905(scale, scale, scale);

        Matrix4f mat = modelStack.method_23760().method_23761();
        // One alpha byte is shared by every vertex, while the shader color stays white.
        int aInt = (int)(alpha * 255f);
        class_289 tess = class_289.method_1348();
        class_287 buf = tess.method_1349();
        // Starts a quad batch whose vertex layout has to match what vertex writes: position,
        // texture coordinate, then color.
        buf.method_1328(
                class_293.class_5596.field_27382,
                class_290.field_1575);

        switch (entry.shape) {
            case STANDARD -> {
                box(buf, mat, SM_X0, SM_X1, SM_Y0, SM_Y1, SM_Z0, SM_Z1_STD, entry, true, aInt);
                box(buf, mat, ST_X0, ST_X1, ST_Y0, ST_Y1, ST_Z0, ST_Z1, entry, false, aInt);
            }
            case WOLF_LONG -> {
                box(buf, mat, SM_X0, SM_X1, SM_Y0, SM_Y1, SM_Z0, SM_Z1_WOLF, entry, true, aInt);
                box(buf, mat, ST_X0, ST_X1, ST_Y0, ST_Y1, ST_Z0, ST_Z1, entry, false, aInt);
            }
            case BAT -> {
                box(buf, mat, BM_X0, BM_X1, BM_Y0, BM_Y1, 0f, BM_Z1, entry, true, aInt);
                box(buf, mat, ST_X0, ST_X1, ST_Y0, ST_Y1, ST_Z0, ST_Z1, entry, false, aInt);
            }
            case AXOLOTL -> {
                box(buf, mat, AX_X0, AX_X1, AX_Y0, AX_Y1, AX_Z0, AX_Z1, entry, true, aInt);
            }
            case SPIDER -> {
                // Left fang at side -1 and right at +1; each call pushes and pops its own
                // transform on modelStack.
                spiderFang(buf, modelStack, entry, aInt, -1f);
                spiderFang(buf, modelStack, entry, aInt, 1f);
            }
            default -> {}
        }

        // Draws every quad queued above in one call.
        tess.method_1350();

        // reset state
        RenderSystem.enableDepthTest();
        RenderSystem.enableCull();
        if (useBlend) {
            RenderSystem.disableBlend();
        }

        int sw = mc.method_22683().method_4486();
        int sh = mc.method_22683().method_4502();
        // GUI orthographic projection with the scaled window size, y growing downward from the
        // top-left, and a depth range of 1000 to 21000.
        RenderSystem.setProjectionMatrix(
                new Matrix4f().setOrtho(0f, sw, sh, 0f, 1000f, 21000f),
                class_8251.field_43360);

        // Pops the entry pushed at the start and uploads it again, undoing the identity
        // model-view.
        mvStack.method_22909();
        RenderSystem.applyModelViewMatrix();
    }

    /**
     * Draws one fang offset sideways by side * 1.05 and rolled by side * 9 degrees, so the two
     * fangs mirror each other, then tilted 7 degrees. The push and pop keep these transforms from
     * reaching the other fang or later boxes.
     */
    private static void spiderFang(class_287 buf, class_4587 modelStack,
                                    SnoutFormEntry entry, int aInt, float side) {
        modelStack.method_22903();
        modelStack.method_46416(side * SPIDER_FX, 0f, 0f);
        modelStack.method_22907(class_7833.field_40718.rotationDegrees(side * SPIDER_ROLL));
        modelStack.method_22907(class_7833.field_40714.rotationDegrees(SPIDER_TILT));
        Matrix4f fm = modelStack.method_23760().method_23761();
        float fx0 = -SPIDER_FW / 2f, fx1 = SPIDER_FW / 2f;
        // The fang box is 0.95 wide and centred on its offset, hangs 2.4 down from y 0.45 to
        // -1.95, and runs from z 0.15 to 1.1.
        float fy1 = SPIDER_FY_T, fy0 = fy1 - SPIDER_FH;
        float fz0 = SPIDER_FZ0, fz1 = fz0 + SPIDER_FD;
        box(buf, fm, fx0, fx1, fy0, fy1, fz0, fz1, entry, true, aInt);
        modelStack.method_22909();
    }

    /**
     * Queues six quads for the box between (x0, y0, z0) and (x1, y1, z1) under matrix; main
     * selects the entry's main UV set, otherwise its tip set.
     */
    private static void box(class_287 buf, Matrix4f matrix,
                             float x0, float x1, float y0, float y1,
                             float z0, float z1,
                             SnoutFormEntry entry, boolean main, int aInt) {
        SnoutFormEntry.FaceUV front = main ? entry.mainFront : entry.tipFront;
        SnoutFormEntry.FaceUV back  = main ? entry.mainBack  : entry.tipBack;
        SnoutFormEntry.FaceUV top   = main ? entry.mainTop   : entry.tipTop;
        SnoutFormEntry.FaceUV bot   = main ? entry.mainBottom: entry.tipBottom;
        SnoutFormEntry.FaceUV left  = main ? entry.mainLeft  : entry.tipLeft;
        SnoutFormEntry.FaceUV right = main ? entry.mainRight : entry.tipRight;

        // The front face lies at z0 and the back at z1, the top at y1 and the bottom at y0, the
        // left at x0 and the right at x1.
        emitFront(buf, matrix, x0, x1, y0, y1, z0, front, aInt);
        emitBack(buf, matrix, x0, x1, y0, y1, z1, back, aInt);
        emitTop(buf, matrix, x0, x1, y1, z0, z1, top, aInt);
        emitBottom(buf, matrix, x0, x1, y0, z0, z1, bot, aInt);
        emitLeft(buf, matrix, x0, y0, y1, z0, z1, left, aInt);
        emitRight(buf, matrix, x1, y0, y1, z0, z1, right, aInt);
    }

    /**
     * Corners go top-left, top-right, bottom-right, bottom-left in x and y, with u0 at x0 and v0
     * at y1.
     */
    private static void emitFront(class_287 buf, Matrix4f matrix,
                                   float x0, float x1, float y0, float y1,
                                   float z, SnoutFormEntry.FaceUV uv, int aInt) {
        vertex(buf, matrix, x0, y1, z, uv.u0, uv.v0, aInt);
        vertex(buf, matrix, x1, y1, z, uv.u1, uv.v0, aInt);
        vertex(buf, matrix, x1, y0, z, uv.u1, uv.v1, aInt);
        vertex(buf, matrix, x0, y0, z, uv.u0, uv.v1, aInt);
    }

    /**
     * u is mirrored against emitFront, with u0 at x1, so the texture reads the same way when seen
     * from the z1 side.
     */
    private static void emitBack(class_287 buf, Matrix4f matrix,
                                  float x0, float x1, float y0, float y1,
                                  float z, SnoutFormEntry.FaceUV uv, int aInt) {
        vertex(buf, matrix, x1, y1, z, uv.u0, uv.v0, aInt);
        vertex(buf, matrix, x0, y1, z, uv.u1, uv.v0, aInt);
        vertex(buf, matrix, x0, y0, z, uv.u1, uv.v1, aInt);
        vertex(buf, matrix, x1, y0, z, uv.u0, uv.v1, aInt);
    }

    /**
     * v1 lies on the z0 edge and v0 on the z1 edge.
     */
    private static void emitTop(class_287 buf, Matrix4f matrix,
                                 float x0, float x1, float y,
                                 float z0, float z1, SnoutFormEntry.FaceUV uv, int aInt) {
        vertex(buf, matrix, x0, y, z0, uv.u0, uv.v1, aInt);
        vertex(buf, matrix, x1, y, z0, uv.u1, uv.v1, aInt);
        vertex(buf, matrix, x1, y, z1, uv.u1, uv.v0, aInt);
        vertex(buf, matrix, x0, y, z1, uv.u0, uv.v0, aInt);
    }

    /**
     * The reverse of emitTop: v0 on the z1 edge and v1 on the z0 edge.
     */
    private static void emitBottom(class_287 buf, Matrix4f matrix,
                                    float x0, float x1, float y,
                                    float z0, float z1, SnoutFormEntry.FaceUV uv, int aInt) {
        vertex(buf, matrix, x0, y, z1, uv.u0, uv.v0, aInt);
        vertex(buf, matrix, x1, y, z1, uv.u1, uv.v0, aInt);
        vertex(buf, matrix, x1, y, z0, uv.u1, uv.v1, aInt);
        vertex(buf, matrix, x0, y, z0, uv.u0, uv.v1, aInt);
    }

    /**
     * u0 lies at z1 and u1 at z0.
     */
    private static void emitLeft(class_287 buf, Matrix4f matrix,
                                  float x, float y0, float y1,
                                  float z0, float z1, SnoutFormEntry.FaceUV uv, int aInt) {
        vertex(buf, matrix, x, y1, z1, uv.u0, uv.v0, aInt);
        vertex(buf, matrix, x, y1, z0, uv.u1, uv.v0, aInt);
        vertex(buf, matrix, x, y0, z0, uv.u1, uv.v1, aInt);
        vertex(buf, matrix, x, y0, z1, uv.u0, uv.v1, aInt);
    }

    /**
     * Mirrors emitLeft: u0 at z0 and u1 at z1.
     */
    private static void emitRight(class_287 buf, Matrix4f matrix,
                                   float x, float y0, float y1,
                                   float z0, float z1, SnoutFormEntry.FaceUV uv, int aInt) {
        vertex(buf, matrix, x, y1, z0, uv.u0, uv.v0, aInt);
        vertex(buf, matrix, x, y1, z1, uv.u1, uv.v0, aInt);
        vertex(buf, matrix, x, y0, z1, uv.u1, uv.v1, aInt);
        vertex(buf, matrix, x, y0, z0, uv.u0, uv.v1, aInt);
    }

    /**
     * Writes one vertex whose position is transformed by matrix, with its texture coordinate and a
     * white color whose alpha is aInt.
     */
    private static void vertex(class_287 buf, Matrix4f matrix,
                                float x, float y, float z, float u, float v, int aInt) {
        buf.method_22918(matrix, x, y, z)
                .method_22913(u, v)
                .method_1336(255, 255, 255, aInt)
                .method_1344();
    }
}
