package com.daltavik.trueferal.handler;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.data.FeralPlayerData;
import com.daltavik.trueferal.item.InventoryPlaceholderItem;
import com.daltavik.trueferal.item.TrueFeralItems;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/**
 * Handles inventory restrictions for feral players.
 *
 * <p>Disallowed slots hold an {@link InventoryPlaceholderItem} (or stay empty when
 * extra slots are not locked); real items found in them are dropped into the world.
 */
public class FeralInventoryHandler {
    
    // Slot indices for different inventory sections in vanilla Minecraft
    private static final int HOTBAR_END = 9;      // Hotbar end
    /**
     * Hotbar 0-8, main 9-35 and armor 36-39 share one index space. The offhand lives in a separate
     * list at index 0.
     */
    private static final int MAIN_START = 9;      // Main inventory start
    private static final int MAIN_END = 36;       // Main inventory end
    private static final int ARMOR_START = 36;    // Armor slots start
    private static final int ARMOR_END = 40;      // Armor slots end
    private static final int OFFHAND_SLOT = 0;    // Offhand slot index

    /**
     * Pickup cooldown (in ticks) applied after an item is spat out.
     */
    private static final int ITEM_DROP_COOLDOWN_TICKS = 20;

    /**
     * A new stack each time, so locked slots never share one placeholder instance.
     */
    private static class_1799 placeholder() {
        return new class_1799(TrueFeralItems.INVENTORY_PLACEHOLDER);
    }

    /**
     * Delegates to {@link #lockInventory(class_3222)}.
     */
    public static void enforceMouthOnlyInventory(class_3222 player) {
        lockInventory(player);
    }

    /**
     * Locks every slot beyond the allowed ones, drops real items from locked slots,
     * drops disallowed armor and clamps the selected hotbar slot.
     */
    public static void lockInventory(class_3222 player) {
        // Does nothing for a null player or one without an inventory restriction. Once slots are
        // reconciled, repeat calls change nothing.
        if (player == null) return;

        FeralPlayerData data = FeralPlayerData.get(player);
        if (!data.isInventoryRestricted()) return;

        int allowedSlots     = TrueFeralAddon.CONFIG.getAllowedInventorySlots();
        boolean lockSlots    = TrueFeralAddon.CONFIG.feralMode.lockExtraSlots;
        boolean lockOff      = TrueFeralAddon.CONFIG.feralMode.lockOffhand;
        class_1661 inventory = player.method_31548();

        // Hotbar (0..8)
        for (int i = 0; i < HOTBAR_END; i++) {
            // E.g. with 3 allowed slots, hotbar slots 3 to 8 are restricted and 0 to 2 stay open.
            reconcileSlot(player, inventory, data, i, i >= allowedSlots, lockSlots);
        }
        // Main inventory
        boolean mainLocked = allowedSlots < MAIN_START;
        // The main inventory is all-or-nothing. It is restricted only while fewer than 9 slots are
        // allowed, so any value of 9 or more opens all 27 main slots.
        for (int i = MAIN_START; i < MAIN_END; i++) {
            reconcileSlot(player, inventory, data, i, mainLocked, lockSlots);
        }
        // The offhand follows lockOffhand, independent of allowedSlots.
        reconcileOffhand(player, inventory, data, lockOff, lockSlots);
        // Armor
        boolean allowAllArmor = TrueFeralAddon.CONFIG.allowsAnyArmor();
        // Non-empty armor is dropped and its slot emptied unless any armor is allowed or it is
        // morphscale armor. Armor slots never get a placeholder.
        for (int i = ARMOR_START; i < ARMOR_END; i++) {
            class_1799 armor = inventory.method_5438(i);
            // morphscale armor is always kept
            if (!armor.method_7960() && !allowAllArmor && !isMorphScaleArmor(armor)) {
                player.method_7328(armor.method_7972(), false);
                inventory.method_5447(i, class_1799.field_8037);
            }
        }

        // A selection on a restricted slot goes back to 0, not to the last allowed slot; e.g. slot
        // 5 with 3 allowed becomes 0.
        if (inventory.field_7545 >= allowedSlots) {
            inventory.field_7545 = 0;
        }
    }

    /**
     * Restricted slots get their real stack dropped and are filled with a placeholder
     * (or emptied when extra slots are not locked); allowed slots lose any stale placeholder.
     */
    private static void reconcileSlot(class_3222 player, class_1661 inventory,
                                      FeralPlayerData data, int slot,
                                      boolean restricted, boolean lockSlots) {
        // A placeholder already in a restricted slot is left alone, so repeat calls do not replace
        // it. The real stack is dropped before the slot is overwritten so it is not lost. Allowed
        // slots shed placeholders, e.g. after the allowed count grows.
        class_1799 stack = inventory.method_5438(slot);
        boolean isPlaceholder = InventoryPlaceholderItem.isPlaceholder(stack);
        if (restricted) {
            if (isPlaceholder) return;
            if (!stack.method_7960()) player.method_7328(stack.method_7972(), false);
            inventory.method_5447(slot, lockSlots ? placeholder() : class_1799.field_8037);
        } else {
            if (isPlaceholder) inventory.method_5447(slot, class_1799.field_8037);
        }
    }

    /**
     * Same rules as reconcileSlot, applied to the offhand list entry.
     */
    private static void reconcileOffhand(class_3222 player, class_1661 inventory,
                                         FeralPlayerData data, boolean restricted, boolean lockSlots) {
        class_1799 off = inventory.field_7544.get(OFFHAND_SLOT);
        boolean isPlaceholder = InventoryPlaceholderItem.isPlaceholder(off);
        if (restricted) {
            if (isPlaceholder) return;
            if (!off.method_7960()) player.method_7328(off.method_7972(), false);
            inventory.field_7544.set(OFFHAND_SLOT, lockSlots ? placeholder() : class_1799.field_8037);
        } else {
            if (isPlaceholder) inventory.field_7544.set(OFFHAND_SLOT, class_1799.field_8037);
        }
    }

    /**
     * Unlock inventory when reverting to human — remove any placeholder items.
     */
    public static void unlockInventory(class_3222 player) {
        // Runs regardless of feral state and only removes placeholders; real items and armor stay
        // where they are.
        if (player == null) return;

        class_1661 inventory = player.method_31548();

        // Replace all placeholder items with empty slots
        for (int i = 0; i < inventory.field_7547.size(); i++) {
            if (InventoryPlaceholderItem.isPlaceholder(inventory.field_7547.get(i))) {
                inventory.field_7547.set(i, class_1799.field_8037);
            }
        }

        // Check offhand
        if (InventoryPlaceholderItem.isPlaceholder(inventory.field_7544.get(OFFHAND_SLOT))) {
            inventory.field_7544.set(OFFHAND_SLOT, class_1799.field_8037);
        }
    }
    
    /**
     * Checks whether the stack is Shape-Shifter Curse morphscale armor.
     */
    private static boolean isMorphScaleArmor(class_1799 stack) {
        // The namespace must equal "shape-shifter-curse" exactly and the path must contain
        // "morphscale".
        if (stack.method_7960()) return false;
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        return "shape-shifter-curse".equals(itemId.method_12836()) && itemId.method_12832().contains("morphscale");
    }

    /**
     * Tries to place a picked-up item into the first allowed slot that is empty or can
     * stack it. Returns {@code true} if the whole stack was accepted; otherwise the stack keeps
     * what did not fit.
     */
    public static boolean tryCollectItem(class_3222 player, class_1799 stack) {
        if (player == null || stack == null || stack.method_7960()) return false;

        FeralPlayerData data = FeralPlayerData.get(player);
        if (!data.isInventoryRestricted()) return false;

        class_1661 inventory = player.method_31548();
        int allowedSlots = TrueFeralAddon.CONFIG.getAllowedInventorySlots();

        // First fit: an empty or mergeable slot at a lower index wins over any later one.
        for (int slot = 0; slot < allowedSlots; slot++) {
            class_1799 slotStack = inventory.method_5438(slot);

            if (slotStack.method_7960()) {
                class_1799 toSet = stack.method_7972();
                inventory.method_5447(slot, toSet);
                // Slot 0 is the mouth, so FeralPlayerData is told about every change to it.
                if (slot == 0) {
                    data.setMouthSlot(toSet); // Keep mouth slot in sync
                }
                return true;
            }

            if (class_1799.method_31577(slotStack, stack)) {
                // What fits is moved out of the picked-up stack; e.g. 10 items into a stack at 60 of
                // 64 add 4 and leave 6 for the next slot. True only once nothing is left.
                int spaceAvailable = slotStack.method_7914() - slotStack.method_7947();
                if (spaceAvailable > 0) {
                    int amountToAdd = Math.min(spaceAvailable, stack.method_7947());
                    slotStack.method_7933(amountToAdd);
                    stack.method_7934(amountToAdd);
                    if (slot == 0) {
                        data.setMouthSlot(slotStack.method_7972()); // Sync count growth
                    }
                    if (stack.method_7960()) return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Remove a specific slot from the player's inventory and spit the item into the world.
     *
     * @param slot inventory slot index (0 = mouth)
     */
    public static void spitItem(class_3222 player, int slot) {
        if (player == null) return;

        FeralPlayerData data = FeralPlayerData.get(player);
        if (!data.isInventoryRestricted()) return;

        int allowedSlots = TrueFeralAddon.CONFIG.getAllowedInventorySlots();
        // Slots outside the allowed range and empty slots are ignored. The cooldown starts only
        // when something was actually dropped.
        if (slot < 0 || slot >= allowedSlots) return;

        class_1661 inventory = player.method_31548();
        class_1799 slotStack = inventory.method_5438(slot);

        if (!slotStack.method_7960()) {
            player.method_7328(slotStack, false);
            inventory.method_5447(slot, class_1799.field_8037);
            if (slot == 0) {
                data.setMouthSlot(class_1799.field_8037); // Clear mouth slot
            }
            // 20 ticks is one second at the standard 20 ticks per second.
            data.setItemPickupCooldown(ITEM_DROP_COOLDOWN_TICKS); // Prevent auto-scoop on throw.
        }
    }

    /**
     * Spit the mouth (slot 0) item.
     */
    public static void spitItem(class_3222 player) {
        spitItem(player, 0);
    }
    
    /**
     * Check if a player can pick up items.
     */
    public static boolean canPickupItems(class_3222 player) {
        if (player == null) return false;
        
        FeralPlayerData data = FeralPlayerData.get(player);
        // Unrestricted players always get false here.
        return data.isInventoryRestricted() && data.canPickupItems();
    }
    
    /**
     * Verify if the player has free space (empty or matching item) in an allowed slot.
     */
    public static boolean hasSpaceForItem(class_3222 player, class_1799 stack) {
        if (player == null || stack == null || stack.method_7960()) return false;

        FeralPlayerData data = FeralPlayerData.get(player);
        if (!data.isInventoryRestricted()) return false;
        
        class_1661 inventory = player.method_31548();
        int allowedSlots = TrueFeralAddon.CONFIG.getAllowedInventorySlots();
        
        // Same empty-or-mergeable test as tryCollectItem, without changing anything.
        for (int slot = 0; slot < allowedSlots; slot++) {
            class_1799 slotStack = inventory.method_5438(slot);
            
            if (slotStack.method_7960()) return true;
            
            if (class_1799.method_31577(slotStack, stack)) {
                if (slotStack.method_7947() < slotStack.method_7914()) {
                    return true;
                }
            }
        }
        
        return false;
    }
}
