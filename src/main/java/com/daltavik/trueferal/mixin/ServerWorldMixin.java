/*
 * Partway through each world tick, advances time and wakes players when it is raining without
 * thunder during the day and every player failing method_7325 is a long-enough feral sleeper. It
 * acts only when requireNightOrRain is on, the same setting under which ServerPlayerEntityMixin
 * limits daytime feral sleep to rain. Waking goes through FeralSleepHandler, one of the class
 * names that the wakeUp hook in ServerPlayerEntityMixin lets through.
 */
package com.daltavik.trueferal.mixin;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.data.FeralPlayerData;
import com.daltavik.trueferal.handler.FeralSleepHandler;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5268;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public abstract class ServerWorldMixin {
    
    @Shadow @Final private List<class_3222> field_18261;
    
    @Shadow public abstract void method_14195();
    @Shadow public abstract void method_29199(long timeOfDay);
    @Shadow public abstract void method_23660();
    
    /**
     * Runs just before tick calls resetIdleTimeout, not at the head of tick.
     */
    @Inject(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/world/ServerWorld;resetIdleTimeout()V"))
    private void onTickFeralSleep(BooleanSupplier shouldKeepTicking, CallbackInfo ci) {
        class_3218 world = (class_3218) (Object) this;
        
        if (!TrueFeralAddon.CONFIG.sleep.requireNightOrRain) return;
        
        if (!world.method_8419()) return;
        
        // Only daytime rain without thunder is handled here
        if (!world.method_8530() || world.method_8546()) return;
        
        List<class_3222> activePlayers = field_18261.stream()
                .filter(player -> !player.method_7325())
                .collect(Collectors.toList());
        
        // This guard is needed because allMatch on an empty list returns true, which would advance
        // time with nobody asleep.
        if (activePlayers.isEmpty()) return;
        
        boolean allSleeping = activePlayers.stream().allMatch(sleeper -> {
            boolean isSleeping = sleeper.method_6113();
            // Each counted player must pass three tests: method_6113 true, method_7297 at 100 or
            // more, and feral. A single player who fails any of them blocks the skip for all.
            boolean longEnough = sleeper.method_7297() >= 100;
            
            if (!isSleeping || !longEnough) return false;
            
            FeralPlayerData data = FeralPlayerData.get(sleeper);
            return data.isFeral();
        });
        
        if (allSleeping) {
            if (world.method_8401() instanceof class_5268 serverProps) {
                
                if (world.method_8450().method_8355(class_1928.field_19396)) {
                    long currentTime = serverProps.method_217();
                    long nextDay = currentTime + 24000L;
                    // Rounds to the next multiple of 24000 strictly above the current value. For
                    // example, 30000 becomes 54000 minus 6000, which is 48000, and 48000 becomes
                    // 72000.
                    this.method_29199(nextDay - nextDay % 24000L);
                }
                
                for (class_3222 player : activePlayers) {
                    FeralSleepHandler.wakeUp(player);
                }
                
                if (world.method_8450().method_8355(class_1928.field_19406)) {
                    this.method_14195();
                    serverProps.method_157(false);
                    serverProps.method_147(false);
                    serverProps.method_167(6000);
                }
            }
        }
    }
}
