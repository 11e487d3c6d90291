package com.daltavik.trueferal.mixin;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.data.FeralPlayerData;
import com.daltavik.trueferal.item.InventoryPlaceholderItem;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Handles all inventory filtering based on Feral status
 * - Inserting items into slots
 * - Selecting items for use/drop
 */
@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin {
    
    @Shadow
    public class_1657 field_7546;
    
    @Shadow
    public int field_7545;
    
    /**
     * Restrict hotbar selection to allowed slots only
     */
    @Inject(method = "scrollInHotbar", at = @At("HEAD"), cancellable = true)
    private void onScrollInHotbar(double scrollAmount, CallbackInfo ci) {
        // Positive scroll moves one slot left, negative moves right, wrapping within
        // 0..allowedSlots-1. Example: with allowedSlots 3, slot 2 moving right wraps to 0.
        FeralPlayerData data = FeralPlayerData.get(field_7546);
        
        if (!data.isInventoryRestricted()) return;
        
        int allowedSlots = TrueFeralAddon.CONFIG.getAllowedInventorySlots();
        // At 9 or more every hotbar slot is allowed, so the normal scroll runs.
        if (allowedSlots >= 9) return; // No restriction
        
        // Calculate new slot but don't allow selecting restricted slots
        int direction = scrollAmount > 0.0D ? -1 : 1;
        int newSlot = field_7545 + direction;
        
        // Wrap around within allowed slots only
        if (newSlot < 0) {
            newSlot = allowedSlots - 1;
        } else if (newSlot >= allowedSlots) {
            newSlot = 0;
        }
        
        field_7545 = newSlot;
        ci.cancel(); // Cancel vanilla behavior
    }
    
    /**
     * Ensure selected slot is always within allowed range
     */
    @Inject(method = "getStack", at = @At("HEAD"))
    private void onGetStack(int slot, CallbackInfoReturnable<class_1799> cir) {
        // Runs before every lookup, whatever slot is asked for. It only corrects the selected
        // slot; the requested stack is still returned.
        FeralPlayerData data = FeralPlayerData.get(field_7546);
        if (data == null) return;
        
        if (data.isInventoryRestricted()) {
            int allowedSlots = TrueFeralAddon.CONFIG.getAllowedInventorySlots();
            if (field_7545 >= allowedSlots) {
                field_7545 = 0; // Reset to first allowed slot
            }
        }
    }
    
    /**
     * Block item insertion into restricted slots
     */
    @Inject(method = "insertStack(ILnet/minecraft/item/ItemStack;)Z", 
            at = @At("HEAD"), cancellable = true)
    private void onInsertStack(int slot, class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        FeralPlayerData data = FeralPlayerData.get(field_7546);
        
        if (!data.isInventoryRestricted()) return;
        
        int allowedSlots = TrueFeralAddon.CONFIG.getAllowedInventorySlots();
        if (allowedSlots >= 9) return; // No restriction
        
        // If trying to insert into a restricted slot, prevent it
        if (slot >= allowedSlots && slot < 36) {
            // Return false to prevent insertion
            cir.setReturnValue(false);
        }
    }
    
    /**
     * Block removal of placeholder items
     */
    @Inject(method = "removeStack(I)Lnet/minecraft/item/ItemStack;",
            at = @At("HEAD"), cancellable = true)
    private void onRemoveStack(int slot, CallbackInfoReturnable<class_1799> cir) {
        // Applies whether or not the inventory is restricted: removing a placeholder by index
        // always returns an empty stack.
        class_1661 inventory = (class_1661)(Object)this;
        class_1799 stack = inventory.method_5438(slot);
        
        if (InventoryPlaceholderItem.isPlaceholder(stack)) {
            // Don't allow removal of placeholders
            cir.setReturnValue(class_1799.field_8037);
        }
    }

/**
 * Placeholders in both lists are emptied before anything is dropped, so none fall into the world
 * on death.
 */
@Inject(method = "dropAll", at = @At("HEAD"))
private void trueFeral$stripPlaceholdersOnDeath(CallbackInfo ci) {
    class_1661 inv = (class_1661)(Object)this;
    // borrar de la lista principal
    for (int i = 0; i < inv.field_7547.size(); i++) {
        if (InventoryPlaceholderItem.isPlaceholder(inv.field_7547.get(i))) {
            inv.field_7547.set(i, class_1799.field_8037);
        }
    }
    // y de la mano secundaria, que sí puede tenerlos:
    for (int i = 0; i < inv.field_7544.size(); i++) {
        if (InventoryPlaceholderItem.isPlaceholder(inv.field_7544.get(i))) {
            inv.field_7544.set(i, class_1799.field_8037);
        }
    }
}
}
