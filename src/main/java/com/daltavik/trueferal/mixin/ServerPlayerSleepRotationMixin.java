/*
 * Adds per-player sleep rotation state to the server player and exposes it through
 * SleepRotationAccessor. Setting a target rotation writes it onto the player at once. It also arms
 * a check at the end of every tick that snaps pitch and yaw back when either has drifted, but only
 * while the player is feral and method_6113 holds. Clearing the target disarms that check, and the
 * stored angles stay until the next set. The synced-rotation methods write angles, and optionally
 * a position, straight onto the player without arming the tick check.
 */
package com.daltavik.trueferal.mixin;

import com.daltavik.trueferal.data.FeralPlayerData;
import com.daltavik.trueferal.util.SleepRotationAccessor;

import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerSleepRotationMixin implements SleepRotationAccessor {

    /**
     * The target angles are read only while trueFeral$hasTargetRotation is true, so their zero
     * defaults are never enforced on their own.
     */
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
        
        // Yaw goes into method_36456, method_5847, field_5982 and field_6259, and pitch into
        // method_36457 and field_6004. The tick check restores exactly this set, so a later
        // snap-back leaves the player as this call did.
        class_3222 player = (class_3222)(Object)this;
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
        class_3222 player = (class_3222)(Object)this;
        this.trueFeral$syncedYaw = yaw;
        this.trueFeral$syncedPitch = pitch;
        this.trueFeral$hasSyncedRotation = true;
        player.method_36456(yaw);
        player.method_5847(yaw);
        player.method_36457(pitch);
        player.field_5982 = yaw;
        player.field_6259 = yaw;
        player.field_6004 = pitch;
        player.method_23327(x, y, z);
        player.field_6014 = x;
        player.field_6036 = y;
        player.field_5969 = z;
    }

    @Override
    public void trueFeral$applySyncedRotation(float yaw, float pitch) {
        class_3222 player = (class_3222)(Object)this;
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

    @Inject(method = "tick", at = @At("TAIL"))
    private void enforceSleepRotation(CallbackInfo ci) {
        class_3222 player = (class_3222)(Object)this;
        FeralPlayerData data = FeralPlayerData.get(player);
        
        if (!data.isFeral()) return;
        if (!player.method_6113()) return;
        if (trueFeral$hasTargetRotation) {
            // Each angle has a tolerance of 0.1. With a target yaw of 90, a yaw of 90.05 is left
            // alone while 91 is reset. The differences are raw, so a yaw of 359 against a target
            // of -1 counts as a drift of 360 and is reset.
            if (Math.abs(player.method_36455() - trueFeral$targetPitch) > 0.1f || 
                Math.abs(player.method_36454() - trueFeral$targetYaw) > 0.1f) {
                
                player.method_36457(trueFeral$targetPitch);
                player.method_36456(trueFeral$targetYaw);
                player.method_5847(trueFeral$targetYaw);
                
                player.field_6004 = trueFeral$targetPitch;
                player.field_5982 = trueFeral$targetYaw;
                player.field_6259 = trueFeral$targetYaw;
            }
        }
    }

    @Override
    public void trueFeral$tickSleepRotation() { }
}
