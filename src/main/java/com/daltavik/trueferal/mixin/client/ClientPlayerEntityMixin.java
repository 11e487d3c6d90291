/*
 * Keeps the client player's selected hotbar index, field_7545 of its method_31548 inventory, below
 * the configured slot count while the player is restricted. The same clamp runs at both the head
 * and the tail of tick. An index pushed out of range during a tick is therefore pulled back before
 * that tick ends, as well as before the next one starts.
 */
package com.daltavik.trueferal.mixin.client;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.client.TrueFeralAddonClient;
import com.daltavik.trueferal.data.FeralPlayerData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public class ClientPlayerEntityMixin {
    
    @Inject(method = "tick", at = @At("HEAD"))
    private void enforceSlotZeroHead(CallbackInfo ci) {
        class_746 player = (class_746) (Object) this;
        FeralPlayerData data = FeralPlayerData.get(player);
        // The player counts as restricted if either the local FeralPlayerData flag or the
        // client-side lookup by method_5667 says so.
        boolean restricted = data.isInventoryRestricted() || TrueFeralAddonClient.isPlayerInventoryRestricted(player.method_5667());
        if (!restricted) return;
        
        int allowedSlots = TrueFeralAddon.CONFIG.getAllowedInventorySlots();
        if (allowedSlots >= 9) return;
        
        // An out-of-range index snaps to 0, not to the highest allowed slot. With 4 allowed, index
        // 6 becomes 0 and index 3 is kept.
        if (player.method_31548().field_7545 >= allowedSlots) {
            player.method_31548().field_7545 = 0;
        }
    }
    
    @Inject(method = "tick", at = @At("TAIL"))
    private void enforceSlotZeroTail(CallbackInfo ci) {
        class_746 player = (class_746) (Object) this;
        FeralPlayerData data = FeralPlayerData.get(player);
        boolean restricted = data.isInventoryRestricted() || TrueFeralAddonClient.isPlayerInventoryRestricted(player.method_5667());
        if (!restricted) return;
        
        int allowedSlots = TrueFeralAddon.CONFIG.getAllowedInventorySlots();
        if (allowedSlots >= 9) return;
        
        if (player.method_31548().field_7545 >= allowedSlots) {
            player.method_31548().field_7545 = 0;
        }
    }
}
