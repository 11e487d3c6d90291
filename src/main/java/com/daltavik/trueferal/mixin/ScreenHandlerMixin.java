/*
 * Keeps placeholder stacks from being moved in any container screen. A click is cancelled if it
 * hits a slot holding a placeholder or happens while one is on the cursor. Insertion of a
 * placeholder reports failure, and the cursor getter hides a placeholder by returning field_8037
 * in its place.
 */
package com.daltavik.trueferal.mixin;

import com.daltavik.trueferal.item.InventoryPlaceholderItem;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Prevents interaction with placeholder items in inventory screens
 */
@Mixin(class_1703.class)
public class ScreenHandlerMixin {

    @Inject(method = "onSlotClick", at = @At("HEAD"), cancellable = true)
    private void blockPlaceholderInteraction(int slotIndex, int button, class_1713 actionType, 
                                              class_1657 player, CallbackInfo ci) {
        class_1703 handler = (class_1703)(Object)this;
        
        // Indices outside field_7761, such as negative ones, skip the slot test but still reach
        // the cursor test below.
        if (slotIndex >= 0 && slotIndex < handler.field_7761.size()) {
            class_1735 slot = handler.field_7761.get(slotIndex);
            
            // Block interaction with placeholder slots
            if (slot != null && slot.method_7681() && InventoryPlaceholderItem.isPlaceholder(slot.method_7677())) {
                ci.cancel();
                return;
            }
        }
        
        // Also check cursor stack for placeholders
        class_1799 cursorStack = handler.method_34255();
        // This blocks every click type, not only pickups, while a placeholder is on the cursor.
        if (InventoryPlaceholderItem.isPlaceholder(cursorStack)) {
            ci.cancel();
        }
    }
    
    @Inject(method = "insertItem", at = @At("HEAD"), cancellable = true)
    private void blockPlaceholderInsertion(class_1799 stack, int startIndex, int endIndex, 
                                           boolean fromLast, 
                                           CallbackInfoReturnable<Boolean> cir) {
        // Returning false reports that nothing was inserted, without running the original method.
        if (InventoryPlaceholderItem.isPlaceholder(stack)) {
            cir.setReturnValue(false);
        }
    }
    /**
     * Prevents placeholder items from being held on the cursor
     */
    @Inject(method = "getCursorStack", at = @At("RETURN"), cancellable = true)
    private void clearPlaceholderCursor(CallbackInfoReturnable<class_1799> cir) {
        // Runs at RETURN so it filters whatever the original method produced. The held stack
        // itself is not changed, only the value callers receive.
        class_1799 stack = cir.getReturnValue();
        if (InventoryPlaceholderItem.isPlaceholder(stack)) {
            cir.setReturnValue(class_1799.field_8037);
        }
    }
}
