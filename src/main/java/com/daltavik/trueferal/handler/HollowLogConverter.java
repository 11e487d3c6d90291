package com.daltavik.trueferal.handler;

import com.daltavik.trueferal.block.TrueFeralBlocks;
import com.daltavik.trueferal.data.FeralPlayerData;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3965;

/**
 * Handles converting logs to hollow logs using a held item.
 * Available for any player while they are in feral form.
 */
public class HollowLogConverter {

    public static void register() {
        UseBlockCallback.EVENT.register(HollowLogConverter::onUseBlock);
    }

    /**
     * This runs for every block use by every player, so the cheap side and feral checks come
     * first.
     */
    private static class_1269 onUseBlock(class_1657 player, class_1937 world, class_1268 hand, class_3965 hitResult) {
        // Only process on server
        if (world.field_9236) {
            // The client side passes so the conversion, sounds and item use happen once, on the
            // server.
            return class_1269.field_5811;
        }

        // Only for feral players
        FeralPlayerData data = FeralPlayerData.get(player);
        if (!data.isFeral()) {
            return class_1269.field_5811;
        }

        class_2338 pos = hitResult.method_17777();
        class_2680 state = world.method_8320(pos);

        // Check if sneaking with the converting item, and the block is a log
        if (player.method_5715() &&
            player.method_5998(hand).method_7909() == class_1802.field_8606 &&
            state.method_26164(class_3481.field_15475)) {

            // Convert log to hollow log
            world.method_8501(pos, TrueFeralBlocks.HOLLOW_LOG.method_9564());

            // Play sound effect
            world.method_8396(null, pos, class_3417.field_15215,
                class_3419.field_15245, 1.0F, 0.8F);
            world.method_8396(null, pos, class_3417.field_15042,
                class_3419.field_15245, 0.5F, 1.2F);

            // Spawn particles
            if (world instanceof class_3218 serverWorld) {
                spawnConversionParticles(serverWorld, pos);
            }

            // Consume one of the held item (unless in creative mode)
            if (!player.method_7337()) {
                // The held stack is read again through the hand. Creative players keep their item.
                player.method_5998(hand).method_7934(1);
            }

            // Send feedback message
            player.method_7353(class_2561.method_43471("true-feral.message.hollow_log_created"), true);

            // A successful conversion returns the handled result, while every other case passes
            // the use on unchanged.
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    /**
     * Spawns particles when converting a log.
     */
    private static void spawnConversionParticles(class_3218 world, class_2338 pos) {
        // Spawn particles spread around the log
        for (int i = 0; i < 20; i++) {
            // This spawns 20 particles around the block centre, with horizontal offsets scaled by
            // 0.3 and vertical offsets by 0.5.
            double offsetX = world.field_9229.method_43059() * 0.3;
            double offsetY = world.field_9229.method_43058() * 0.5;
            double offsetZ = world.field_9229.method_43059() * 0.3;

            world.method_14199(
                class_2398.field_29645,
                pos.method_10263() + 0.5 + offsetX,
                pos.method_10264() + 0.5 + offsetY,
                pos.method_10260() + 0.5 + offsetZ,
                1,
                0.1, 0.1, 0.1,
                0.01
            );
        }

        // Spawn a few particles near the top of the log
        for (int i = 0; i < 5; i++) {
            double offsetX = world.field_9229.method_43059() * 0.2;
            double offsetZ = world.field_9229.method_43059() * 0.2;

            // This spawns 5 more particles at a fixed height 0.8 above the block base, with
            // smaller horizontal spread.
            world.method_14199(
                class_2398.field_11251,
                pos.method_10263() + 0.5 + offsetX,
                pos.method_10264() + 0.8,
                pos.method_10260() + 0.5 + offsetZ,
                1,
                0.0, 0.05, 0.0,
                0.02
            );
        }
    }
}
