package com.daltavik.trueferal.mixin.client;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.client.TrueFeralAddonClient;
import com.daltavik.trueferal.data.FeralPlayerData;

import net.minecraft.class_1657;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to prevent feral players from activating disabled hotbar keybindings.
 */
@Mixin(class_304.class)
public class KeyBindingMixin {
    
    /**
     * Prevent disabled hotbar keys from showing as pressed, including to the hotbar switching,
     * which asks wasPressed.
     */
    @Inject(method = {"isPressed", "wasPressed"}, at = @At("HEAD"), cancellable = true)
    private void onIsPressed(CallbackInfoReturnable<Boolean> cir) {
        class_310 client = class_310.method_1551();
        class_1657 player = client.field_1724;
        
        if (player == null) {
            return;
        }
        
        // Get player's feral data
        FeralPlayerData.get(player);
        
        // Check if player is feral
        if (!TrueFeralAddonClient.isPlayerInventoryRestricted(player.method_5667())) {
            return;
        }
        
        // Unlike the hotbar rendering, this check uses only the client-side synced state, not
        // FeralPlayerData.
        int allowedSlots = TrueFeralAddon.CONFIG.getAllowedInventorySlots();
        if (allowedSlots >= 9) {
            return; // No restrictions
        }
        
        class_304 self = (class_304) (Object) this;
        // Every binding's query passes through here. Anything that is not a numbered hotbar key
        // keeps its vanilla result.
        String translationKey = self.method_1431();
        
        if (translationKey == null) {
            return;
        }
        
        // Check if this is a hotbar key (key.hotbar.1 through key.hotbar.9)
        if (translationKey.startsWith("key.hotbar.")) {
            // Key numbers start at 1 and slots at 0. With 3 allowed slots, key.hotbar.1 to 3 pass
            // and key.hotbar.4 and up report false.
            String slotStr = translationKey.substring("key.hotbar.".length());
            try {
                int slot = Integer.parseInt(slotStr);
                // If this slot is disabled, never report as pressed
                if (slot > allowedSlots) {
                    // Only a blocked key overrides the result. Allowed keys fall through to the
                    // vanilla check.
                    cir.setReturnValue(false);
                }
            } catch (NumberFormatException e) {
                // Ignore, not a numbered hotbar key
            }
        }
    }
}
