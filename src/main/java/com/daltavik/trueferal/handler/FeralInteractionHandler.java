package com.daltavik.trueferal.handler;

import com.daltavik.trueferal.data.FeralPlayerData;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2199;
import net.minecraft.class_2244;
import net.minecraft.class_2248;
import net.minecraft.class_2260;
import net.minecraft.class_2281;
import net.minecraft.class_2304;
import net.minecraft.class_2331;
import net.minecraft.class_2336;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3708;
import net.minecraft.class_3865;
import net.minecraft.class_3965;
import net.minecraft.class_4174;
import net.minecraft.class_7923;

/**
 * Handles world interaction restrictions for feral players with humanoid forms.
 */
public class FeralInteractionHandler {

    /**
     * Prevents interaction with human-designed blocks.
     */
    public static class_1269 handleBlockInteraction(class_1657 player, class_1937 world, class_1268 hand, class_3965 hitResult) {
        // A player that is not a class_3222 always gets field_5811, the same value as an allowed
        // interaction.
        if (player instanceof class_3222 serverPlayer) {
            FeralPlayerData data = FeralPlayerData.get(serverPlayer);

            // Players without an inventory restriction are never refused.
            if (!data.isInventoryRestricted()) {
                return class_1269.field_5811;
            }

            class_2338 pos = hitResult.method_17777();
            class_2680 state = world.method_8320(pos);
            class_2248 block = state.method_26204();

            // Check if it's a human block
            if (isHumanBlock(block)) {
                serverPlayer.method_7353(class_2561.method_43471("true-feral.message.cannot_use_block"), true);
                // field_5814 is returned only together with the refusal message.
                return class_1269.field_5814;
            }
        }

        return class_1269.field_5811;
    }

    /**
     * Prevents using tools and weapons; edible items are always allowed.
     *
     * <p>Exception: Familiar Fox players are allowed to use any item normally.
     */
    public static class_1269 handleItemUse(class_1657 player, class_1937 world, class_1268 hand) {
        if (player instanceof class_3222 serverPlayer) {
            FeralPlayerData data = FeralPlayerData.get(serverPlayer);

            if (!data.isInventoryRestricted()) {
                return class_1269.field_5811;
            }

            // Order matters. Edible items pass before the form check, so every restricted player
            // may eat. Familiar foxes pass next, and only tools and weapons are refused.
            class_1799 stack = player.method_5998(hand);
            class_4174 foodComponent = stack.method_7909().method_19264();

            // Allow edible items
            if (foodComponent != null) {
                return class_1269.field_5811;
            }

            // familiar_fox skips item use restrictions entirely
            if (data.getFormType() == FeralPlayerData.FeralFormType.FAMILIAR_FOX) {
                return class_1269.field_5811;
            }

            // Allow non-tool items
            if (!isToolOrWeapon(stack)) {
                return class_1269.field_5811;
            }

            // Block weapons and tools
            serverPlayer.method_7353(class_2561.method_43471("true-feral.message.cannot_use_tool"), true);
            return class_1269.field_5814;
        }

        return class_1269.field_5811;
    }

    /**
     * Checks if block is a human-designed structure.
     */
    private static boolean isHumanBlock(class_2248 block) {
        // Matching uses instanceof, so subclasses of these block types are refused as well.
        return block instanceof class_2304 ||
                block instanceof class_3865 ||
                block instanceof class_2281 ||
                block instanceof class_2336 ||
                block instanceof class_3708 ||
                block instanceof class_2199 ||
                block instanceof class_2331 ||
                block instanceof class_2260 ||
                block instanceof class_2244;
    }

    /**
     * Checks if an item is a tool or weapon by matching item registry path keywords.
     */
    private static boolean isToolOrWeapon(class_1799 stack) {
        // The namespace is not checked, so items from any mod whose path contains one of these
        // words count as tools.
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        String itemPath = itemId.method_12832();
        return itemPath.contains("sword") || itemPath.contains("axe") ||
                itemPath.contains("pickaxe") || itemPath.contains("shovel") ||
                itemPath.contains("hoe") || itemPath.contains("bow") ||
                itemPath.contains("crossbow");
    }
}
