/*
 * Each call reads the player's feral data and, while the inventory is restricted and weight
 * immunity is off, uses the weight class of the item in inventory slot 0 to choose a penalty.
 * Medium and heavy loads reapply slowness and jump effects that last 40 ticks, so they fade unless
 * the call repeats. Heavy loads add a third effect and a sound limited by the per-player times
 * kept in LAST_SOUND. Every path that skips penalties only drops the player's sound time; it does
 * not remove effects.
 */
package com.daltavik.trueferal.handler;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.data.FeralPlayerData;
import com.daltavik.trueferal.system.WeightSystem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

/**
 * Applies movement/jump penalties based on held mouth-slot weight.
 */
public class WeightHandler {
    private static final int EFFECT_DURATION = 40; // ticks (2s), refresh before expiry
    // Avoid spamming the heavy carry sound; ~3s cooldown.
    private static final long SOUND_INTERVAL = 60; // ticks (3s) between heavy-carry sounds
    private static final Map<UUID, Long> LAST_SOUND = new HashMap<>();

    public static void applyWeightPenalties(class_3222 player) {
        FeralPlayerData data = FeralPlayerData.get(player);
        if (!data.isInventoryRestricted()) {
            clear(player);
            return;
        }

        // While weight immunity lasts, penalties are skipped. The server tick counts it down.
        if (data.hasWeightImmunity()) {
            clear(player);
            return;
        }

        class_1799 mouthItem = player.method_31548().method_5438(0);
        WeightSystem.WeightClass weight = WeightSystem.getWeightClass(mouthItem);

        switch (weight) {
            case LIGHT -> clear(player);
            case MEDIUM -> applyPenalty(player, TrueFeralAddon.CONFIG.weightSystem.mediumWeightPenalty, -1, false);
            case HEAVY -> applyPenalty(player, TrueFeralAddon.CONFIG.weightSystem.heavyWeightPenalty, -2, true);
            // Any other weight class leaves the sound timer untouched.
            default -> {
            }
        }
    }

    private static void applyPenalty(class_3222 player, int penaltyPct, int jumpAmp, boolean heavy) {
        // A configured penalty of zero or less applies no effects, so a heavy item then plays no
        // sound either.
        if (penaltyPct <= 0) {
            clear(player);
            return;
        }

        // Convert percentage to slowness level (~15% per level).
        int slowAmp = Math.round(penaltyPct / 15f) - 1;
        // For example, 30% gives round(2.0) - 1 = 1, 7% gives round(0.47) - 1 = -1, which is
        // raised to 0, and 200% gives 12, which is capped at 9.
        if (slowAmp < 0) {
            slowAmp = 0;
        }
        if (slowAmp > 9) {
            slowAmp = 9;
        }

        player.method_6092(new class_1293(class_1294.field_5909, EFFECT_DURATION, slowAmp, true, false));
        // The jump amplifier is negative as passed: -1 for medium and -2 for heavy.
        player.method_6092(new class_1293(class_1294.field_5913, EFFECT_DURATION, jumpAmp, true, false));

        if (heavy) {
            player.method_6092(new class_1293(class_1294.field_5901, EFFECT_DURATION, 0, true, false));
            long now = player.method_37908().method_8510();
            UUID id = player.method_5667();
            Long last = LAST_SOUND.get(id);
            // The sound plays on the first heavy call after a clear, then only once at least 60
            // ticks have passed.
            if (last == null || now - last >= SOUND_INTERVAL) {
                player.method_5783(class_3417.field_14937, 0.3f, 0.8f);
                LAST_SOUND.put(id, now);
            }
        }
    }

    private static void clear(class_3222 player) {
        // Reset the heavy-carry sound timer.
        LAST_SOUND.remove(player.method_5667());
    }
}
