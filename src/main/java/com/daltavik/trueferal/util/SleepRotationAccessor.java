package com.daltavik.trueferal.util;

/**
 * Sleep yaw hooks; target and synced rotations clear separately, and one synced variant also sets
 * position.
 */
public interface SleepRotationAccessor {
    void trueFeral$setTargetSleepRotation(float bodyYaw, float headYaw);
    void trueFeral$clearTargetSleepRotation();
    void trueFeral$applySyncedRotationAndPosition(float bodyYaw, float headYaw, double x, double y, double z);
    void trueFeral$applySyncedRotation(float bodyYaw, float headYaw);
    void trueFeral$clearSyncedRotation();
    void trueFeral$tickSleepRotation();
}
