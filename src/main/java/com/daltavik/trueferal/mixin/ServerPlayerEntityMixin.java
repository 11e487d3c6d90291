/*
 * Overrides the server player's trySleep and wakeUp for players whose FeralPlayerData reports
 * feral, and leaves everyone else on the original code. This hook answers trySleep by itself: it
 * applies the config's ground and night-or-rain rules, then starts sleep at the given position.
 * When method_6113 is true for a feral player, a wakeUp call is cancelled unless it came through a
 * class whose name contains FeralSleepHandler, FeralCombatHandler or TrueFeralAddon, so those
 * classes decide when feral sleep ends.
 */
package com.daltavik.trueferal.mixin;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.data.FeralPlayerData;
import com.mojang.datafixers.util.Either;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3902;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {
    
    /**
     * Each feral path sets a return value on this cancellable HEAD hook, so the original trySleep
     * body never runs for feral players, and any check it would make is skipped.
     */
    @Inject(method = "trySleep", at = @At("HEAD"), cancellable = true)
    private void allowFeralSleep(class_2338 pos, CallbackInfoReturnable<Either<class_1657.class_1658, class_3902>> cir) {
        class_3222 player = (class_3222) (Object) this;
        FeralPlayerData data = FeralPlayerData.get(player);
        
        if (!data.isFeral()) return;
        
        // With requireOnGround on, a false method_24828 result fails with field_7528 before the
        // time and rain check is reached.
        if (TrueFeralAddon.CONFIG.sleep.requireOnGround && !player.method_24828()) {
            cir.setReturnValue(Either.left(class_1657.class_1658.field_7528));
            return;
        }
        
        // During the day, sleeping is only allowed while it rains
        if (TrueFeralAddon.CONFIG.sleep.requireNightOrRain && player.method_51469().method_8530()) {
            if (!player.method_51469().method_8419()) {
                cir.setReturnValue(Either.left(class_1657.class_1658.field_7529));
                return;
            }
        }
        
        player.method_18403(pos);
        ((PlayerEntityAccessor) player).setSleepTimer(0); // as vanilla trySleep does
        cir.setReturnValue(Either.right(class_3902.field_17274));
    }
    
    @Inject(method = "wakeUp", at = @At("HEAD"), cancellable = true)
    private void preventAutoWakeUp(boolean skipSleepTimer, boolean updateSleepingPlayers, CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        FeralPlayerData data = FeralPlayerData.get(player);
        
        if (!data.isFeral()) return;
        
        if (!player.method_6113()) return;
        
        // Only wake-ups triggered by this mod's own handlers are let through
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        boolean isAutomaticWakeUp = true;
        
        for (StackTraceElement element : stackTrace) {
            String className = element.getClassName();
            if (className.contains("FeralSleepHandler") || 
                className.contains("FeralCombatHandler") ||
                className.contains("TrueFeralAddon")) {
                isAutomaticWakeUp = false;
                break;
            }
        }
        
        if (isAutomaticWakeUp) {
            ci.cancel();
        }
    }
}
