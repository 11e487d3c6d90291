/*
 * Takes over wheel scrolling for a local player whom TrueFeralAddonClient marks as
 * inventory-restricted while the config allows fewer than nine slots. With no screen open
 * (field_1755 null), a vertical scroll moves the selected index field_7545 one step, wrapping
 * inside 0 to allowedSlots - 1. It then cancels vanilla onMouseScroll so the selection cannot
 * reach a hidden slot; every other case falls through to vanilla.
 */
package com.daltavik.trueferal.mixin.client;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.client.TrueFeralAddonClient;
import com.daltavik.trueferal.data.FeralPlayerData;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseMixin {

    @Shadow @Final private class_310 field_1779;

    @Inject(method = "onMouseScroll", at = @At("HEAD"), cancellable = true)
    private void onMouseScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        class_1657 player = field_1779.field_1724;
        if (player == null) return;
        
        FeralPlayerData.get(player);
        
        if (!TrueFeralAddonClient.isPlayerInventoryRestricted(player.method_5667())) {
            return;
        }
        
        int allowedSlots = TrueFeralAddon.CONFIG.getAllowedInventorySlots();
        if (allowedSlots >= 9) return;
        
        // Check if no screen is open (gameplay scrolling)
        if (field_1779.field_1755 != null) {
            return;
        }
        
        // A purely horizontal scroll leaves the selection and the vanilla handling untouched.
        if (vertical != 0) {
            int direction = vertical > 0 ? -1 : 1;
            int currentSlot = player.method_31548().field_7545;
            int newSlot = currentSlot + direction;
            
            // Wrap around within the allowed slots
            if (newSlot < 0) {
                // Example with 3 allowed: scrolling up (positive vertical) from slot 0 gives -1,
                // which wraps to 2; scrolling down from 2 gives 3, which wraps to 0. A selection
                // already past the allowed range, say 7, lands on 0 either way.
                newSlot = allowedSlots - 1;
            } else if (newSlot >= allowedSlots) {
                newSlot = 0;
            }
            
            player.method_31548().field_7545 = newSlot;
            ci.cancel();
        }
    }

}
