/*
 * Declares six operations to set, clear, apply from synced values and tick a target sleep
 * rotation, with one variant also taking a position.
 */
package com.daltavik.trueferal.util;

public interface SleepRotationAccessor {
    void trueFeral$setTargetSleepRotation(float yaw, float pitch);
    void trueFeral$clearTargetSleepRotation();
    void trueFeral$applySyncedRotationAndPosition(float yaw, float pitch, double x, double y, double z);
    void trueFeral$applySyncedRotation(float yaw, float pitch);
    void trueFeral$clearSyncedRotation();
    void trueFeral$tickSleepRotation();
}
