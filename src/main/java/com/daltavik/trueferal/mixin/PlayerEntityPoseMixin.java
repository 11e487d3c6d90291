/*
 * Replaces updatePose for Feral players only, then cancels the vanilla logic. A pose is chosen
 * from the first check that holds, in a fixed order, and is applied if method_20233 accepts it.
 * Otherwise field_18081 is tried, and finally field_18079. Sleeping skips that fit test.
 */
package com.daltavik.trueferal.mixin;

import com.daltavik.trueferal.data.FeralPlayerData;

import net.minecraft.class_1275;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2165;
import net.minecraft.class_4050;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces pose selection for Feral players; sleeping always forces the sleeping pose
 */
@Mixin(class_1657.class)
public abstract class PlayerEntityPoseMixin extends class_1309 implements class_1275, class_2165 {
    
    private static final Logger LOGGER = LoggerFactory.getLogger("TrueFeralAddon");

    @Shadow
    public abstract boolean method_5681();

    /**
     * Present only because the mixin extends class_1309, whose constructor needs a type and a
     * world.
     */
    protected PlayerEntityPoseMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(method = "updatePose", at = @At("HEAD"), cancellable = true)
    private void forceFeralSleepPose(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        FeralPlayerData data = FeralPlayerData.get(player);
        
        if (!data.isFeral()) {
            return;
        }

        // The order sets priority: a player for whom both method_6128 and method_5681 hold gets
        // field_18077, and field_18076 stays when no check holds.
        class_4050 newPose = class_4050.field_18076;
        
        if (this.method_6113()) {
            newPose = class_4050.field_18078;
        } else if (this.method_6128()) {
            newPose = class_4050.field_18077;
        } else if (this.method_5681()) {
            newPose = class_4050.field_18079;
        } else if (this.method_6123()) {
            newPose = class_4050.field_18080;
        } else if (this.method_5715() && !this.method_5681() && !this.method_6113()) {
            newPose = class_4050.field_18081;
        }
        
        // If entity is sleeping, use SLEEPING pose
        if (this.method_6113()) {
            // Set without the method_20233 test, so a sleeping Feral player always gets
            // field_18078.
            this.method_18380(class_4050.field_18078);
        }else if (this.method_20233(newPose)) {
            this.method_18380(newPose);
        } else {
            // Fallback to crouching or crawling
            if (this.method_20233(class_4050.field_18081)) {
                this.method_18380(class_4050.field_18081);
            } else {
                this.method_18380(class_4050.field_18079);
            }
        }
        
        // Cancelling stops the vanilla code from running afterwards and overwriting this pose.
        ci.cancel();
    }

}
