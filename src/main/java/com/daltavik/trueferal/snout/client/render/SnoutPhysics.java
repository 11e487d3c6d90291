package com.daltavik.trueferal.snout.client.render;

import net.minecraft.class_746;

/**
 * Простая пружинно-демпферная модель отставания снаута.
 *
 * Источники отклонения:
 *   1. Горизонтальное и вертикальное движение игрока.
 *   2. Изменение yaw (поворот).
 *   3. Изменение pitch (наклон взгляда).
 */
public final class SnoutPhysics {
    // Инерционное отставание от движения.
    private static final float STIFFNESS  = 0.65f;
    private static final float DAMPING    = 0.88f;
    private static final float VEL_GAIN_XZ = 0.010f; // гориз. скорость → отставание
    private static final float VEL_GAIN_Y  = 0.007f; // верт. скорость → отставание
    private static final float MAX_LAG_XZ  = 0.018f;
    private static final float MAX_LAG_Y   = 0.014f;

    // Отставание по повороту (yaw).
    private static final float ROT_STIFF  = 0.62f;
    private static final float ROT_DAMP   = 0.87f;
    private static final float ROT_GAIN   = 0.100f;
    private static final float MAX_ROT_LAG = 1.2f;

    // Отставание по наклону (pitch).
    private static final float PITCH_STIFF  = 0.58f;
    private static final float PITCH_DAMP   = 0.86f;
    private static final float PITCH_GAIN   = 0.080f;
    private static final float MAX_PITCH_LAG = 0.9f;

    // Смещение и скорость пружины движения.
    private float lagX, lagY;
    private float velX, velY;

    // Отставание по yaw и pitch с их скоростями.
    private float rotLag,   rotVel;
    private float pitchLag, pitchVel;

    // Значения с предыдущего тика для интерполяции между тиками.
    private float prevLagX, prevLagY;
    private float prevRotLag, prevPitchLag;

    /**
     * NaN means no sample has been taken yet. The first tick therefore computes zero deltas
     * instead of a jump from the origin. Only prevPX is tested, since all three are written
     * together.
     */
    private double prevPX = Double.NaN, prevPY = Double.NaN, prevPZ = Double.NaN;
    private float prevYaw = Float.NaN;
    private float prevPitch = Float.NaN;

    /** Обновление один раз за тик. */
    public void tick(class_746 player) {
        // Saved before integration so the getters interpolate from the last tick's state to the
        // new one.
        prevLagX   = lagX;
        prevLagY   = lagY;
        prevRotLag   = rotLag;
        prevPitchLag = pitchLag;

        float pvx = 0f, pvy = 0f, pvz = 0f;
        float dpYaw = 0f;
        float dpPitch = 0f;

        if (!Double.isNaN(prevPX)) {
            pvx = (float)(player.method_23317() - prevPX);
            pvy = (float)(player.method_23318() - prevPY);
            pvz = (float)(player.method_23321() - prevPZ);
        }

        // Изменение yaw, приведённое к диапазону [-180°, 180°].
        if (!Float.isNaN(prevYaw)) {
            // Wraps across the ±180° seam. Turning from 170° to -170° gives a raw -340°, corrected
            // to +20°.
            dpYaw = player.method_36454() - prevYaw;
            while (dpYaw >  180f) dpYaw -= 360f;
            while (dpYaw < -180f) dpYaw += 360f;
        }

        // Увеличение pitch значит взгляд вниз, уменьшение — вверх.
        if (!Float.isNaN(prevPitch)) {
            dpPitch = player.method_36455() - prevPitch;
        }

        // Запомнить для расчёта разницы на следующем тике.
        prevPX = player.method_23317();
        prevPY = player.method_23318();
        prevPZ = player.method_23321();
        prevYaw = player.method_36454();
        prevPitch = player.method_36455();

        // Горизонтальная скорость в локальных координатах игрока:
        // проекция на направление вправо (−cos(yaw), −sin(yaw)) в XZ.
        float yawRad = (float) Math.toRadians(player.method_36454());
        // At yaw 0 this is -pvx, and at yaw 90 it is -pvz. Only the sideways component feeds the
        // spring; movement along the facing direction is ignored.
        float localVX = -pvx * (float) Math.cos(yawRad) - pvz * (float) Math.sin(yawRad);

        // — Горизонтальная пружина —
        velX += -lagX * STIFFNESS + (-localVX) * VEL_GAIN_XZ;
        velX *= DAMPING;
        // From rest, one tick with localVX = -1 gives velX = 0.01 × 0.88 = 0.0088 and lagX =
        // 0.0088. The clamp bounds the offset even for a single large position delta.
        lagX  = clamp(lagX + velX, -MAX_LAG_XZ, MAX_LAG_XZ);

        // Вертикальная пружина.
        velY += -lagY * STIFFNESS + (-pvy) * VEL_GAIN_Y;
        velY *= DAMPING;
        lagY  = clamp(lagY + velY, -MAX_LAG_Y, MAX_LAG_Y);

        // Пружина поворота по yaw.
        rotVel += -rotLag * ROT_STIFF + (-dpYaw) * ROT_GAIN;
        rotVel *= ROT_DAMP;
        // Units follow dpYaw in degrees. A 10° turn from rest gives rotVel = -1.0 × 0.87 = -0.87,
        // while a 15° turn gives -1.305 and is clamped to -1.2.
        rotLag  = clamp(rotLag + rotVel, -MAX_ROT_LAG, MAX_ROT_LAG);

        // Пружина наклона по pitch.
        pitchVel += -pitchLag * PITCH_STIFF + (-dpPitch) * PITCH_GAIN;
        pitchVel *= PITCH_DAMP;
        pitchLag  = clamp(pitchLag + pitchVel, -MAX_PITCH_LAG, MAX_PITCH_LAG);
    }

    /**
     * Толчок при приземлении: уменьшает вертикальную скорость пружины.
     *
     * @param strength величина толчка
     */
    public void applyLandImpact(float strength) {
        // Only the velocity changes here. lagY moves on the next tick(), after damping by 0.88,
        // and stays within ±MAX_LAG_Y however large strength is.
        velY -= strength;
    }

    // — Геттеры для рендера —

    public float getLagX(float td)   { return lerp(prevLagX,   lagX,   td); }
    /**
     * td is the fraction between ticks, where 0 gives the previous tick and 1 the current one. It
     * is not clamped, so values outside [0, 1] extrapolate.
     */
    public float getLagY(float td)   { return lerp(prevLagY,   lagY,   td); }
    public float getRotLag(float td) { return lerp(prevRotLag,   rotLag,   td); }
    public float getPitchLag(float td) { return lerp(prevPitchLag, pitchLag, td); }

    // — Утилиты —

    private static float clamp(float v, float mn, float mx) {
        return v < mn ? mn : v > mx ? mx : v;
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }
}
