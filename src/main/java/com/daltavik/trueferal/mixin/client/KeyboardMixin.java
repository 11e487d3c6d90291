package com.daltavik.trueferal.mixin.client;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.client.TrueFeralAddonClient;
import com.daltavik.trueferal.data.FeralPlayerData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_309;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_309.class)
public class KeyboardMixin {

    @Shadow @Final private class_310 field_1678;
    
    @Inject(method = "onKey", at = @At("HEAD"), cancellable = true)
    private void onKeyPress(long window, int key, int scancode, int action, int modifiers, CallbackInfo ci) {
        class_1657 player = field_1678.field_1724;
        if (player == null) return;
        
        FeralPlayerData.get(player);
        
        // Check if player is feral
        if (!TrueFeralAddonClient.isPlayerInventoryRestricted(player.method_5667())) {
            return;
        }
        
        // This uses the same slot limit as the hotbar rendering and scrolling, so blocked keys
        // match the hidden slots.
        int allowedSlots = TrueFeralAddon.CONFIG.getAllowedInventorySlots();
        // If we have 9 slots, no restriction
        if (allowedSlots >= 9) return;
        
        // Release events pass through untouched, so only presses and repeats can be swallowed.
        if (action == GLFW.GLFW_PRESS || action == GLFW.GLFW_REPEAT) {
            // Check if key is a number pressed that corresponds to a hidden slot
            // If allowedSlots is 3 (0,1,2), we block 4-9
            int firstBlockedKey = GLFW.GLFW_KEY_1 + allowedSlots;
            // Example: 3 allowed slots give firstBlockedKey GLFW_KEY_4, so keys 4 to 9 are swallowed
            // and 1 to 3 reach vanilla handling. With 0 allowed, every digit from 1 is blocked. Only
            // the top-row digit keys 1 to 9 are checked.
            if (key >= firstBlockedKey && key <= GLFW.GLFW_KEY_9) {
                // Along with swallowing the key, a blocked press also moves the selection back to
                // slot 0.
                ci.cancel();
                
                // Reset selection to the first slot
                player.method_31548().field_7545 = 0;
            }
        }
    }

}
