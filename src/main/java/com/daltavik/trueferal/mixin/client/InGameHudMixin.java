package com.daltavik.trueferal.mixin.client;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.client.TrueFeralAddonClient;
import com.daltavik.trueferal.data.FeralPlayerData;
import com.daltavik.trueferal.item.InventoryPlaceholderItem;
import com.daltavik.trueferal.snout.client.render.SnoutFormEntry;
import com.daltavik.trueferal.snout.client.render.SnoutRenderer3D;
import com.daltavik.trueferal.snout.client.util.FormDetector;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class InGameHudMixin {

    @Shadow @Final private class_310 field_2035;

    /**
     * The hotbar bar, its end cap and the selection frame are all drawn from this texture.
     */
    private static final class_2960 WIDGETS_TEXTURE = new class_2960("textures/gui/widgets.png");
    
    @Inject(method = "renderHotbar", at = @At("HEAD"), cancellable = true)
    private void onRenderHotbar(float tickDelta, class_332 context, CallbackInfo ci) {
        // With no player yet, the hook returns without cancelling, so the vanilla hotbar still
        // draws.
        class_1657 player = this.field_2035.field_1724;
        if (player == null) {
            return;
        }
        
        // Render snout as screen overlay if player is wearing a snout (even during curl-up)
        if (TrueFeralAddon.CONFIG.snout.enabled) {
            // The snout overlay is drawn before any restriction check, so it appears whether or
            // not the hotbar is replaced below.
            SnoutFormEntry snoutEntry = FormDetector.getCurrentEntry();
            if (snoutEntry != null) {
                SnoutRenderer3D.render(tickDelta, snoutEntry);
            }
        }
        
        // Check if server allows UI customization
        boolean shouldCustomizeUI = TrueFeralAddon.CONFIG.shouldShowInventoryUI();
        // Returning here without cancelling leaves the vanilla hotbar in place.
        if (!shouldCustomizeUI) {
            return;
        }
        
        FeralPlayerData data = FeralPlayerData.get(player);
        // Either the local player data or the client-side synced state can mark the player as
        // restricted.
        boolean restricted = data.isInventoryRestricted() || TrueFeralAddonClient.isPlayerInventoryRestricted(player.method_5667());
        
        if (restricted) {
            int allowedSlots = TrueFeralAddon.CONFIG.getAllowedInventorySlots();
            
            // If everything is allowed, do nothing (vanilla UI)
            if (allowedSlots >= 9) {
                return; 
            }
            
            // Cancel vanilla hotbar
            ci.cancel();
            
            int screenWidth = context.method_51421();
            int screenHeight = context.method_51443();

            // Calculate centered position based on allowed slots
            // Each slot is 20px wide. Total width = allowedSlots * 20.
            // Center x = (screenWidth - totalWidth) / 2
            int totalWidth = allowedSlots * 20;
            // Example: 3 allowed slots on a 427px-wide screen give totalWidth 60 and startX (427 -
            // 60) / 2 = 183.
            int startX = (screenWidth - totalWidth) / 2;
            int startY = screenHeight - 22;
            // The background is 1 + allowedSlots * 20 wide, so with 3 slots it spans 61px and the
            // 1px end cap lands at startX + 61.
            int selectedSlot = player.method_31548().field_7545;
            
            // Draw background (partial hotbar): 1 (start cap) + allowedSlots * 20 (slots)
            int backgroundWidth = 1 + allowedSlots * 20;
            
            // Drawing the standard background:
            context.method_25302(WIDGETS_TEXTURE, startX, startY, 0, 0, backgroundWidth, 22);
            
            // Draw the vertical end cap at the end
            // Vanilla end cap is at u=181.
            context.method_25302(WIDGETS_TEXTURE, startX + backgroundWidth, startY, 181, 0, 1, 22);
            
            // Draw selection box if within allowed range
            if (selectedSlot >= 0 && selectedSlot < allowedSlots) {
                // The 24x24 frame starts 1px up and left of the slot. A selected slot outside the
                // allowed range gets no frame.
                int selectX = startX + (selectedSlot * 20);
                context.method_25302(WIDGETS_TEXTURE, selectX - 1, startY - 1, 0, 22, 24, 24);
            }
            
            // Render items
            for (int i = 0; i < allowedSlots; i++) {
                // Only slots 0 to allowedSlots - 1 are drawn. Items in later slots stay hidden
                // even when present.
                class_1799 stack = player.method_31548().method_5438(i); // Should match index since only first 9 are hotbar
                if (!stack.method_7960()) {
                    // Items sit 3px in from the slot's left edge and from the top of the bar.
                    int x = startX + (i * 20) + 3;
                    int y = startY + 3;
                    
                    context.method_51427(stack, x, y);
                    context.method_51431(this.field_2035.field_1772, stack, x, y);
                }
            }

            // The offhand slot sits left of the bar, as the vanilla hotbar draws it; a locked
            // offhand's placeholder stays hidden like the locked slots.
            class_1799 offhand = player.method_5998(class_1268.field_5810);
            if (!offhand.method_7960() && !InventoryPlaceholderItem.isPlaceholder(offhand)) {
                context.method_25302(WIDGETS_TEXTURE, startX - 29, startY - 1, 24, 22, 29, 24);
                context.method_51427(offhand, startX - 26, startY + 3);
                context.method_51431(this.field_2035.field_1772, offhand, startX - 26, startY + 3);
            }
        }
    }

}
