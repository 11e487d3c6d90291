/*
 * Limits hotbar selection on the client inventory to the configured number of slots for players
 * that TrueFeralAddonClient marks as restricted. Scrolling is replaced by a wrap-around within the
 * allowed slots. The updateItems hook first clamps any index at or above the limit to 0. Only the
 * client-side lookup is consulted here, not the FeralPlayerData flag.
 */
package com.daltavik.trueferal.mixin.client;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.client.TrueFeralAddonClient;
import com.daltavik.trueferal.data.FeralPlayerData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1661;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1661.class)
public class ClientPlayerInventoryMixin {
    
    @Shadow public int field_7545;
    
    @Shadow public class_1657 field_7546;
    
    @Inject(method = "scrollInHotbar", at = @At("HEAD"), cancellable = true)
    private void onClientScrollInHotbar(double scrollAmount, CallbackInfo ci) {
        // When field_7546 is null, the original scroll runs unchanged.
        if (this.field_7546 == null) return;
        
        FeralPlayerData.get(this.field_7546);
        if (!TrueFeralAddonClient.isPlayerInventoryRestricted(this.field_7546.method_5667())) {
            return;
        }
        
        int allowedSlots = TrueFeralAddon.CONFIG.getAllowedInventorySlots();
        
        if (allowedSlots >= 9) {
            return;
        }
        
        // Scrolling wraps around within the allowed slots only
        int direction = scrollAmount > 0.0 ? -1 : 1;
        int newSlot = this.field_7545 + direction;
        
        if (newSlot < 0) {
            newSlot = allowedSlots - 1;
        } else if (newSlot >= allowedSlots) {
            newSlot = 0;
        }
        
        this.field_7545 = newSlot;
        
        // Cancelling stops the original scroll from moving the selection a second time.
        ci.cancel();
    }
    
    @Inject(method = "updateItems", at = @At("HEAD"))
    private void forceSlotWithinLimit(CallbackInfo ci) {
        if (this.field_7546 == null) return;
        
        FeralPlayerData.get(this.field_7546);
        if (!TrueFeralAddonClient.isPlayerInventoryRestricted(this.field_7546.method_5667())) {
            return;
        }
        
        int allowedSlots = TrueFeralAddon.CONFIG.getAllowedInventorySlots();
        if (allowedSlots >= 9) {
            return;
        }
        
        if (this.field_7545 >= allowedSlots) {
            this.field_7545 = 0;
        }
    }
}
