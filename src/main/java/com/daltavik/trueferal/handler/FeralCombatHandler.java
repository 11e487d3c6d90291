package com.daltavik.trueferal.handler;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.data.FeralPlayerData;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Handles sleeping player damage vulnerability.
 */
public class FeralCombatHandler {

    // ------------------------------------------------------------------
    //  Sleep attack hook
    // ------------------------------------------------------------------

    /**
     * If the player is feral and currently asleep, wakes them, applies stun
     * effects and returns the damage scaled by the configured sleep damage
     * multiplier. Otherwise the damage is returned unchanged.
     */
    public static float handleSleepingDamage(class_3222 player,
                                             class_1282 damageSource,
                                             float amount) {
        FeralPlayerData data = FeralPlayerData.get(player);

        // Awake or non-feral players take the damage unchanged.
        if (!data.isFeral() || !player.method_6113()) {
            return amount;
        }

        // With the bonus disabled, even a sleeping feral player takes unchanged damage and stays
        // asleep.
        if (!TrueFeralAddon.CONFIG.combat.enableSleepAttackBonus) {
            return amount;
        }

        // Wake the player
        player.method_7358(true, false);

        // All three effects share the configured duration and are applied only after the wake
        // call.
        int stunDuration = TrueFeralAddon.CONFIG.combat.sleepStunDuration;
        player.method_6092(new class_1293(class_1294.field_5909, stunDuration, 2));
        player.method_6092(new class_1293(class_1294.field_5911, stunDuration, 1));
        player.method_6092(new class_1293(class_1294.field_5916, stunDuration, 0));

        player.method_7353(class_2561.method_43471("true-feral.message.woken_by_attack"), true);

        // E.g. a multiplier of 1.5 turns 4 damage into 6.
        return amount
                * TrueFeralAddon.CONFIG.getSleepDamageMultiplier();
    }

}
