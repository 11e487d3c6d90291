/*
 * Gives the client player the same SleepRotationAccessor state as the server-side mixin. Setting a
 * target or synced rotation writes the angles straight onto the player, and the synced variant can
 * also set a position. This class has no tick enforcement, so after a set the angles change only
 * if other code moves them. The clear methods only reset flags, and trueFeral$tickSleepRotation
 * does nothing here.
 */
package com.daltavik.trueferal.mixin.client;

import com.daltavik.trueferal.util.SleepRotationAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Environment(EnvType.CLIENT)
@Mixin(value = class_746.class, priority = 1100)
public abstract class ClientPlayerSleepRotationMixin implements SleepRotationAccessor {
    
    @Unique private float trueFeral$targetYaw = 0.0f;
    @Unique private float trueFeral$targetPitch = 0.0f;
    @Unique private boolean trueFeral$hasTargetRotation = false;
    @Unique private boolean trueFeral$hasSyncedRotation = false;
    @Unique private float trueFeral$syncedYaw = 0.0f;
    @Unique private float trueFeral$syncedPitch = 0.0f;

    @Override
    public void trueFeral$setTargetSleepRotation(float yaw, float pitch) {
        this.trueFeral$targetYaw = yaw;
        this.trueFeral$targetPitch = pitch;
        this.trueFeral$hasTargetRotation = true;
        
        // Only class_1657 members are used here. Yaw goes into method_36456, method_5847,
        // field_5982 and field_6259, and pitch into method_36457 and field_6004.
        class_1657 player = (class_1657)(Object)this;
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

    @Override
    public void trueFeral$applySyncedRotationAndPosition(float yaw, float pitch, double x, double y, double z) {
        class_1657 player = (class_1657)(Object)this;
        this.trueFeral$syncedYaw = yaw;
        this.trueFeral$syncedPitch = pitch;
        this.trueFeral$hasSyncedRotation = true;
        player.method_36456(yaw);
        player.method_5847(yaw);
        player.method_36457(pitch);
        player.field_5982 = yaw;
        player.field_6259 = yaw;
        player.field_6004 = pitch;
        // The position goes through method_23327, and the same x, y and z are then copied into
        // field_6014, field_6036 and field_5969, so all of them hold one point.
        player.method_23327(x, y, z);
        player.field_6014 = x;
        player.field_6036 = y;
        player.field_5969 = z;
    }

    @Override
    public void trueFeral$applySyncedRotation(float yaw, float pitch) {
        class_1657 player = (class_1657)(Object)this;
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

    @Override
    public void trueFeral$tickSleepRotation() { }
}
