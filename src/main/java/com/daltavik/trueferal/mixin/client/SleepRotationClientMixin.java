/*
 * Adds per-player storage for a target sleep rotation and a synced sleep rotation, reachable
 * through SleepRotationAccessor, each with a flag saying whether it is set. The target setter and
 * both apply methods store the angles and then push them straight onto the player: yaw through
 * method_36456, method_5847, field_5982 and field_6259, and pitch through method_36457 and
 * field_6004. The clear methods only lower a flag, so the player keeps whatever rotation was last
 * written.
 */
package com.daltavik.trueferal.mixin.client;

import com.daltavik.trueferal.util.SleepRotationAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_745;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Client-side mixin that applies synced sleep rotation and position to players on the client.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_745.class)
public class SleepRotationClientMixin implements SleepRotationAccessor {

    @Unique
    private boolean trueFeral$hasSyncedRotation = false;

    @Unique
    private float trueFeral$syncedYaw = 0.0f;

    @Unique
    private float trueFeral$syncedPitch = 0.0f;

    @Unique
    private float trueFeral$targetYaw = 0.0f;

    @Unique
    private float trueFeral$targetPitch = 0.0f;

    @Unique
    private boolean trueFeral$hasTargetRotation = false;

    @Override
    public void trueFeral$setTargetSleepRotation(float yaw, float pitch) {
        this.trueFeral$targetYaw = yaw;
        this.trueFeral$targetPitch = pitch;
        this.trueFeral$hasTargetRotation = true;
        
        class_1657 player = (class_1657) (Object) this;
        // Snap current rotation to target
        player.method_36456(yaw);
        player.method_5847(yaw);
        player.method_36457(pitch);
        player.field_5982 = yaw;
        player.field_6259 = yaw;
        player.field_6004 = pitch;
    }

    @Override
    public void trueFeral$clearTargetSleepRotation() {
        this.trueFeral$hasTargetRotation = false;
    }

    /**
     * Besides the shared rotation write, this moves the player to the sent coordinates with
     * method_23327 and copies x, y and z into field_6014, field_6036 and field_5969, so those
     * fields agree with the new position.
     */
    @Override
    public void trueFeral$applySyncedRotationAndPosition(float yaw, float pitch, double x, double y, double z) {
        class_1657 player = (class_1657) (Object) this;
        this.trueFeral$syncedYaw = yaw;
        this.trueFeral$syncedPitch = pitch;
        this.trueFeral$hasSyncedRotation = true;
        
        player.method_36456(yaw);
        player.method_5847(yaw);
        player.method_36457(pitch);
        player.field_5982 = yaw;
        player.field_6259 = yaw;
        player.field_6004 = pitch;
        
        // Force position to match server
        player.method_23327(x, y, z);
        player.field_6014 = x;
        player.field_6036 = y;
        player.field_5969 = z;
    }

    /**
     * Same rotation write as applySyncedRotationAndPosition but leaves the position alone, for
     * updates that carry only angles.
     */
    @Override
    public void trueFeral$applySyncedRotation(float yaw, float pitch) {
        class_1657 player = (class_1657) (Object) this;
        this.trueFeral$syncedYaw = yaw;
        this.trueFeral$syncedPitch = pitch;
        this.trueFeral$hasSyncedRotation = true;

        player.method_36456(yaw);
        player.method_5847(yaw);
        player.method_36457(pitch);
        player.field_5982 = yaw;
        player.field_6259 = yaw;
        player.field_6004 = pitch;
    }

    @Override
    public void trueFeral$clearSyncedRotation() {
        this.trueFeral$hasSyncedRotation = false;
    }

    /**
     * Rotation is applied the moment a setter runs, so nothing has to happen per tick.
     */
    @Override
    public void trueFeral$tickSleepRotation() {
        // Intentionally empty
    }
}
