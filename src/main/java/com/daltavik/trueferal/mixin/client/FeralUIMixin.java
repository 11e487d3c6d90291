/*
 * Hides the experience bar for the client's own player when TrueFeralAddonClient marks that
 * player's inventory as restricted, by cancelling renderExperienceBar at its head.
 */
package com.daltavik.trueferal.mixin.client;

import com.daltavik.trueferal.client.TrueFeralAddonClient;
import com.daltavik.trueferal.data.FeralPlayerData;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class FeralUIMixin {
    
    @Shadow @Final private class_310 field_2035;
    
    @Inject(method = "renderExperienceBar", at = @At("HEAD"), cancellable = true)
    private void onRenderExperienceBar(class_332 context, int x, CallbackInfo ci) {
        class_1657 player = this.field_2035.field_1724;
        // The bar draws as usual when field_2035.field_1724 holds no player, and also for any
        // player whose FeralPlayerData is null.
        if (player == null) return;
        
        FeralPlayerData data = FeralPlayerData.get(player);
        if (data != null && TrueFeralAddonClient.isPlayerInventoryRestricted(player.method_5667())) {
            ci.cancel();
        }
    }
}
