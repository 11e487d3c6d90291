package com.daltavik.trueferal.mixin;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.data.FeralPlayerData;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Handles item pickup via Mixin injection on ItemEntity
 * Manages slot filtering and restricted slot access
 */
@Mixin(class_1542.class)
public abstract class ItemEntityMixin {

    @Shadow
    public abstract class_1799 method_6983();

    @Shadow
    public abstract boolean method_6977();

    /**
     * Takes over pickup only for restricted Feral inventories in mouth-slot-only mode. Every other
     * case falls through to the normal collision handling.
     */
    @Inject(method = "onPlayerCollision", at = @At("HEAD"), cancellable = true)
    private void onPlayerCollision(class_1657 player, CallbackInfo ci) {
        if (!(player instanceof class_3222 serverPlayer)) {
            return;
        }
        
        // Check if pickup is delayed
        if (method_6977()) {
            return;
        }

        FeralPlayerData data = FeralPlayerData.get(serverPlayer);

        // If Feral and inventory is restricted, skip vanilla handling for custom slot management
        if (data.isInventoryRestricted() && TrueFeralAddon.CONFIG.shouldUseMouthSlotOnly()) {
            // If paralysed, cancel and do nothing
            if (!data.canPickupItems()) {
                // Cancelled without touching the item, so it stays in the world.
                ci.cancel();
                return;
            }

            class_1542 itemEntity = (class_1542) (Object) this;
            class_1799 stack = method_6983();
            
            if (stack.method_7960()) return;

            class_1661 inventory = serverPlayer.method_31548();
            
            // Check if we have any space available
            int allowedSlots = TrueFeralAddon.CONFIG.getAllowedInventorySlots();
            // Pre-check over the same slot range. If no allowed slot can take the item, only this
            // player is stopped and the item is left for others.
            boolean hasSpace = hasAvailableSpace(inventory, stack, allowedSlots);
            
            if (!hasSpace) {
                // No space in the allowed slots, block this player's pickup
                ci.cancel();
                return;
            }

            // Try to pick up the item
            boolean itemPickedUp = tryPickupItem(serverPlayer, inventory, stack, allowedSlots, itemEntity, data);
            
            // If nothing moved, the normal handling still runs. A partial pickup also counts as
            // picked up.
            if (itemPickedUp) {
                // Mark entity as picked up
                ci.cancel();
            }
        }
        // If not restricted, let vanilla handle pickup
    }

    /**
     * Fills slots 0 to allowedSlots-1. It merges into matching stacks first, then puts the rest
     * into one empty slot, then writes the leftover count back to the entity's stack.
     */
    private boolean tryPickupItem(class_3222 player, class_1661 inventory, class_1799 stack, 
                                   int allowedSlots, class_1542 itemEntity, FeralPlayerData data) {
        boolean pickedUpAny = false;
        // The entity's own stack is changed only at the end, from what remains here.
        class_1799 remainingStack = stack.method_7972();
        
        // First pass: try to merge with existing stacks
        for (int i = 0; i < allowedSlots && !remainingStack.method_7960(); i++) {
            class_1799 slotStack = inventory.method_5438(i);
            
            if (slotStack.method_7960()) {
                continue;
            }
            
            if (class_1799.method_31577(slotStack, remainingStack)) {
                int maxStackSize = slotStack.method_7914();
                int currentCount = slotStack.method_7947();
                int spaceAvailable = maxStackSize - currentCount;
                
                if (spaceAvailable > 0) {
                    // Example: a slot holds 60 with a max of 64 and 10 arrive. 4 are added and 6
                    // carry on.
                    int amountToAdd = Math.min(spaceAvailable, remainingStack.method_7947());
                    slotStack.method_7933(amountToAdd);
                    remainingStack.method_7934(amountToAdd);
                    
                    // Trigger pickup animation
                    player.method_6103(itemEntity, amountToAdd);
                    pickedUpAny = true;
                    
                    // If this is the mouth slot, sync to capability
                    if (i == 0) {
                        // Slot 0 is the mouth slot, so its new contents are also pushed to player
                        // data.
                        data.setMouthSlot(slotStack.method_7972());
                    }
                }
            }
        }
        
        // Second pass: try to place in empty slot
        for (int i = 0; i < allowedSlots && !remainingStack.method_7960(); i++) {
            class_1799 slotStack = inventory.method_5438(i);
            
            if (slotStack.method_7960()) {
                // The whole remainder goes into the first empty slot, and the loop then stops.
                inventory.method_5447(i, remainingStack.method_7972());
                
                // Trigger pickup animation
                player.method_6103(itemEntity, remainingStack.method_7947());
                pickedUpAny = true;
                
                // If this is the mouth slot, sync to capability
                if (i == 0) {
                    data.setMouthSlot(remainingStack.method_7972());
                }
                
                remainingStack = class_1799.field_8037;
                break;
            }
        }
        
        // Update the entity's item stack or kill it
        if (remainingStack.method_7960()) {
            // All items picked up, remove entity
            stack.method_7939(0);
            // With nothing left, the entity's stack is emptied and the entity is removed.
            itemEntity.method_6979(class_1799.field_8037);
            itemEntity.method_31472();
        } else {
            // Some items remain, update entity
            stack.method_7939(remainingStack.method_7947());
        }
        
        return pickedUpAny;
    }

    /**
     * True on the first empty slot, or on a matching stack below its max size, among the allowed
     * slots. With allowedSlots of 0 it is always false.
     */
    private boolean hasAvailableSpace(class_1661 inventory, class_1799 stack, int allowedSlots) {
        for (int i = 0; i < allowedSlots; i++) {
            class_1799 slotStack = inventory.method_5438(i);
            
            if (slotStack.method_7960()) {
                return true; // Found empty slot
            }
            
            if (class_1799.method_31577(slotStack, stack)) {
                int maxStackSize = slotStack.method_7914();
                int currentCount = slotStack.method_7947();
                int spaceAvailable = maxStackSize - currentCount;
                if (spaceAvailable > 0) {
                    return true; // Found stack with space
                }
            }
        }
        return false;
    }
}
