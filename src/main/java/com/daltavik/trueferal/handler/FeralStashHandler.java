package com.daltavik.trueferal.handler;

import com.daltavik.trueferal.data.FeralPlayerData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/**
 * Handles Snow Fox food stashing mechanics.
 */
public class FeralStashHandler {

    /**
     * Per-player map of buried food locations to their food stacks.
     * Key: player UUID
     * Value: map of positions (with their dimension) where food is buried to the buried stacks
     */
    private static final Map<UUID, Map<StashSite, class_1799>> BURIED_FOOD = new HashMap<>();

    /** A stash position and the dimension it lies in, so equal coordinates in two dimensions differ. */
    private record StashSite(class_2960 dimension, class_2338 pos) {
        static StashSite of(class_1937 world, class_2338 pos) {
            return new StashSite(world.method_27983().method_29177(), pos);
        }
    }

    /**
     * Cooldown to prevent spam (stored per player UUID).
     * Value: game time when cooldown expires
     */
    private static final Map<UUID, Long> BURY_COOLDOWN = new HashMap<>();
    /**
     * buryFood sets this cooldown and only unburyFood and isInCooldown read it. After a burial the
     * same player cannot dig up any of their stashes for 20 ticks. For example, burying at game
     * time 1000 blocks retrieval until time 1020.
     */
    private static final long COOLDOWN_TICKS = 20L;

    /**
     * Buries food from the player's mouth at the specified location.
     * Player must be feral and in Snow Fox form.
     *
     * @param player Player who is burying food
     * @param world  World instance
     * @param pos    Position to bury the food at
     * @param food   ItemStack of food to bury
     * @return true if food was successfully buried
     */
    public static boolean buryFood(class_3222 player, class_1937 world, class_2338 pos, class_1799 food) {
        // A non-feral player fails here with no message, unlike the wrong-form and bad-ground
        // cases below.
        FeralPlayerData data = FeralPlayerData.get(player);
        if (!data.isFeral()) {
            return false;
        }

        if (data.getFormType() != FeralPlayerData.FeralFormType.SNOW_FOX) {
            player.method_7353(class_2561.method_43471("true-feral.message.not_snow_fox"), true);
            return false;
        }

        // Check if block is valid for burying (soft ground such as dirt or snow)
        class_2680 state = world.method_8320(pos);
        class_2248 block = state.method_26204();
        // Only these six block types accept a stash. Any other block sends a message and returns
        // before the stash map is touched.
        if (block != class_2246.field_10566 &&
            block != class_2246.field_10219 &&
            block != class_2246.field_10477 &&
            block != class_2246.field_10491 &&
            block != class_2246.field_10520 &&
            block != class_2246.field_10253) {
            player.method_7353(class_2561.method_43471("true-feral.message.cannot_bury_here"), true);
            return false;
        }

        // Store food in stash
        Map<StashSite, class_1799> playerStash = BURIED_FOOD.computeIfAbsent(
            player.method_5667(),
            k -> new HashMap<>()
        );

        // Check if already has food at this location
        StashSite site = StashSite.of(world, pos);
        if (playerStash.containsKey(site)) {
            // Each player keeps at most one stash per position, and a second burial there is
            // refused rather than merged or overwritten. Stashes are keyed per player, so two
            // players can each bury at the same position.
            player.method_7353(class_2561.method_43471("true-feral.message.already_buried"), true);
            return false;
        }

        // Bury the food
        class_1799 buriedStack = food.method_7972();
        // The stash holds a copy, so later changes to the held stack do not alter what is buried.
        playerStash.put(site, buriedStack);

        // Place a marker block over the stash
        if (world instanceof class_3218) {
            world.method_8501(pos, class_2246.field_10362.method_9564());
        }

        // Remove from mouth slot
        player.method_31548().method_5447(0, class_1799.field_8037);
        // Slot 0 and the data's mouth slot are both emptied so they stay in agreement. Pickup
        // cooldown is then set to 40.
        data.setMouthSlot(class_1799.field_8037);
        data.setItemPickupCooldown(40);

        // Set cooldown
        BURY_COOLDOWN.put(player.method_5667(), world.method_8510() + COOLDOWN_TICKS);

        player.method_7353(class_2561.method_43471("true-feral.message.food_buried"), true);
        player.method_7353(class_2561.method_43471("true-feral.message.food_buried_hint"), false);
        return true;
    }

    /**
     * Retrieves buried food from the specified location back into the mouth slot if available,
     * or drops it on the ground if the mouth slot is occupied.
     *
     * @param player Player retrieving the food
     * @param world  World instance
     * @param pos    Position of the stash
     * @return true if food was successfully un-buried (either into mouth or dropped)
     */
    public static boolean unburyFood(class_3222 player, class_1937 world, class_2338 pos) {
        // Check cooldown
        Long cooldownTime = BURY_COOLDOWN.get(player.method_5667());
        // The cooldown ends exactly at the stored time. With an expiry of 1020, time 1019 is
        // refused and time 1020 is allowed.
        if (cooldownTime != null && world.method_8510() < cooldownTime) {
            return false;
        }

        // Get stash
        Map<StashSite, class_1799> playerStash = BURIED_FOOD.get(player.method_5667());
        StashSite site = StashSite.of(world, pos);
        if (playerStash == null || !playerStash.containsKey(site)) {
            return false;
        }

        // Retrieve the buried food
        class_1799 buriedFood = playerStash.remove(site);

        // Replace the marker block with dirt
        if (world instanceof class_3218) {
            world.method_8501(pos, class_2246.field_10566.method_9564());
        }

        // Check if mouth slot is empty
        class_1799 mouthSlot = player.method_31548().method_5438(0);
        // The entry is already removed and the marker replaced at this point, so every branch
        // below hands the food over, either into the mouth or onto the ground. No branch puts it
        // back into the stash.
        if (mouthSlot.method_7960()) {
            // Mouth is empty - place the ENTIRE stack in mouth
            player.method_31548().method_5447(0, buriedFood);
            FeralPlayerData data = FeralPlayerData.get(player);
            data.setMouthSlot(buriedFood);
            player.method_7353(class_2561.method_43471("true-feral.message.food_retrieved"), true);
        } else {
            // Mouth is occupied - check if we can add to existing stack
            if (class_1799.method_31577(mouthSlot, buriedFood)) {
                // Same item type - try to add to existing stack
                int maxStackSize = mouthSlot.method_7914();
                // Example: max 64, holding 50, buried 20 gives space 14. 14 are added to the mouth
                // and 6 are dropped.
                int currentCount = mouthSlot.method_7947();
                int buriedCount = buriedFood.method_7947();
                int spaceAvailable = maxStackSize - currentCount;

                if (spaceAvailable > 0) {
                    // Add as much as possible to mouth
                    int amountToAdd = Math.min(spaceAvailable, buriedCount);
                    mouthSlot.method_7933(amountToAdd);

                    FeralPlayerData data = FeralPlayerData.get(player);
                    // The data receives a copy of the enlarged mouth stack, while slot 0 keeps the
                    // stack that was grown in place.
                    data.setMouthSlot(mouthSlot.method_7972());

                    // Drop remaining items if any
                    int remaining = buriedCount - amountToAdd;
                    if (remaining > 0) {
                        class_1799 remainingStack = buriedFood.method_7972();
                        remainingStack.method_7939(remaining);
                        // Dropped items spawn at the block's horizontal centre, one block above
                        // its base.
                        class_1542 itemEntity = new class_1542(world,
                            pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5,
                            remainingStack
                        );
                        world.method_8649(itemEntity);
                        player.method_7353(class_2561.method_43471("true-feral.message.food_retrieved_partial"), true);
                    } else {
                        player.method_7353(class_2561.method_43471("true-feral.message.food_retrieved"), true);
                    }
                } else {
                    // Mouth is full - drop entire stack
                    class_1542 itemEntity = new class_1542(world,
                        pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5,
                        buriedFood
                    );
                    world.method_8649(itemEntity);
                    player.method_7353(class_2561.method_43471("true-feral.message.food_dropped"), true);
                }
            } else {
                // Different item types - drop the buried food on the ground
                class_1542 itemEntity = new class_1542(world,
                    pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5,
                    buriedFood
                );
                world.method_8649(itemEntity);
                player.method_7353(class_2561.method_43471("true-feral.message.food_dropped"), true);
            }
        }

        // Every path past the stash lookup returns true, including the ones that drop the food on
        // the ground.
        return true;
    }

    /**
     * Handle stashing on block interaction.
     */
    public static class_1269 handleStashInteraction(class_3222 player, class_1937 world,
                                                    class_1268 hand, class_3965 hitResult) {
        // Interactions from any other hand pass through without stashing.
        if (hand != class_1268.field_5808) {
            return class_1269.field_5811;
        }

        // Stashing and retrieval both require sneaking.
        if (!player.method_5715()) {
            return class_1269.field_5811;
        }

        FeralPlayerData data = FeralPlayerData.get(player);
        // Other forms pass silently here, so on this path buryFood's not_snow_fox message is never
        // reached.
        if (data.getFormType() != FeralPlayerData.FeralFormType.SNOW_FOX) {
            return class_1269.field_5811;
        }

        // Only act while the mouth slot is the selected slot.
        if (player.method_31548().field_7545 != 0) {
            return class_1269.field_5811;
        }

        class_2338 pos = hitResult.method_17777();
        class_1799 held = player.method_5998(hand);

        // Holding something means bury, and an empty hand means retrieve. A player holding a
        // non-food item cannot retrieve through this method.
        if (!held.method_7960()) {
            // Only food can be buried.
            if (held.method_7909().method_19264() == null) {
                return class_1269.field_5811;
            }
            boolean success = buryFood(player, world, pos, held);
            // A failed burial returns the same result as an unhandled interaction.
            return success ? class_1269.field_5812 : class_1269.field_5811;
        } else if (hasStashAt(player.method_5667(), world, pos)) {
            // Retrieve the food back to mouth
            boolean success = unburyFood(player, world, pos);
            return success ? class_1269.field_5812 : class_1269.field_5811;
        }

        return class_1269.field_5811;
    }

    /**
     * Check if player has buried food at a location.
     */
    public static boolean hasStashAt(UUID playerUuid, class_1937 world, class_2338 pos) {
        Map<StashSite, class_1799> playerStash = BURIED_FOOD.get(playerUuid);
        return playerStash != null && playerStash.containsKey(StashSite.of(world, pos));
    }

    /**
     * Check if player is in cooldown from stashing.
     */
    public static boolean isInCooldown(UUID playerUuid, class_1937 world) {
        Long cooldownTime = BURY_COOLDOWN.get(playerUuid);
        return cooldownTime != null && world.method_8510() < cooldownTime;
    }

    /**
     * Get a copy of the stashed item at a position.
     */
    public static class_1799 getStashedItem(UUID playerUuid, class_1937 world, class_2338 pos) {
        Map<StashSite, class_1799> playerStash = BURIED_FOOD.get(playerUuid);
        StashSite site = StashSite.of(world, pos);
        if (playerStash != null && playerStash.containsKey(site)) {
            // A copy is returned so callers cannot change the buried stack. A missing entry gives
            // the empty stack.
            return playerStash.get(site).method_7972();
        }
        return class_1799.field_8037;
    }

    /**
     * Clear all buried food and the cooldown for a player.
     */
    public static void clearPlayerStash(UUID playerUuid) {
        // This only forgets the entries; any marker blocks placed by buryFood stay in the world.
        BURIED_FOOD.remove(playerUuid);
        BURY_COOLDOWN.remove(playerUuid);
    }

    /**
     * Saves buried food data for a player to NBT format.
     *
     * @param playerUuid Player UUID whose stash to save
     * @return NBT compound containing stash data
     */
    public static class_2487 saveStashData(UUID playerUuid) {
        class_2487 compound = new class_2487();

        Map<StashSite, class_1799> playerStash = BURIED_FOOD.get(playerUuid);
        if (playerStash != null) {
            int index = 0;
            for (Map.Entry<StashSite, class_1799> entry : playerStash.entrySet()) {
                class_2487 stashEntry = new class_2487();
                class_2338 pos = entry.getKey().pos();
                class_1799 stack = entry.getValue();

                // Save dimension and position
                stashEntry.method_10582("dimension", entry.getKey().dimension().toString());
                stashEntry.method_10569("x", pos.method_10263());
                stashEntry.method_10569("y", pos.method_10264());
                stashEntry.method_10569("z", pos.method_10260());

                // Save item stack into the same entry
                stack.method_7953(stashEntry);

                // Entries are written as stash_0 to stash_(n-1) with stash_count set to n, and
                // loadStashData reads them back by that numbering. Indices follow HashMap
                // iteration order, so an entry's index can differ between saves.
                compound.method_10566("stash_" + index, stashEntry);
                index++;
            }
            // A player with no stash map gets an empty compound without stash_count.
            compound.method_10569("stash_count", index);
        }

        return compound;
    }

    /**
     * Loads buried food data for a player from NBT format.
     *
     * @param playerUuid Player UUID to restore stash for
     * @param compound   NBT compound containing stash data
     */
    public static void loadStashData(UUID playerUuid, class_2487 compound) {
        int count = compound.method_10550("stash_count");
        Map<StashSite, class_1799> playerStash = new HashMap<>();

        for (int i = 0; i < count; i++) {
            class_2487 stashEntry = compound.method_10562("stash_" + i);

            // Load position
            class_2338 pos = new class_2338(
                stashEntry.method_10550("x"),
                stashEntry.method_10550("y"),
                stashEntry.method_10550("z")
            );

            // Load item stack from the same entry
            class_1799 stack = class_1799.method_7915(stashEntry);

            // An entry whose stack loads as empty is dropped instead of kept as an empty stash.
            if (!stack.method_7960()) {
                playerStash.put(new StashSite(new class_2960(stashEntry.method_10558("dimension")), pos), stack);
            }
        }

        if (!playerStash.isEmpty()) {
            // The player's stash is replaced only when something loaded. An empty result leaves
            // any stash already in memory untouched.
            BURIED_FOOD.put(playerUuid, playerStash);
        }
    }
}
