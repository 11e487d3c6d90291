package com.daltavik.trueferal.item;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.data.FeralPlayerData;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_4174;

/**
 * Feral Feast - special food item with unique effects for each form
 * 
 * Non-Feral: Nourishment with regeneration
 * Feral: Removes lock penalty/weight for duration, no regen
 */
public class FeralFeastItem extends class_1792 {
    
    /**
     * The feast's food values are fixed here, so both forms get the same food value before the
     * form-specific effects below.
     */
    public FeralFeastItem(class_1792.class_1793 settings) {
        super(settings.method_19265(new class_4174.class_4175()
            .method_19238(6)
            .method_19237(0.8f)
            .method_19236()
            .method_19242()));
    }
    
    /**
     * Calls the parent first and returns its result unchanged. Effects are added afterwards, and
     * only for server players.
     */
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        class_1799 result = super.method_7861(stack, world, user);
        
        if (!world.field_9236 && user instanceof class_3222 player) {
            FeralPlayerData data = FeralPlayerData.get(player);
            
            if (data.isFeral()) {
                // Feral effect: Remove lock penalty/weight for duration
                if (TrueFeralAddon.CONFIG.items.feralFeastRemovesWeightPenalty) {
                    int duration = TrueFeralAddon.CONFIG.items.feralFeastWeightImmunityDuration;
                    // The tick count is taken from config as is; nothing here clamps or checks it.
                    data.setWeightImmunityTicks(duration);
                    
                    // Visual/audio feedback
                    player.method_7353(class_2561.method_43471("item.true-feral.feral_feast.weight_immunity"), true);
                    player.method_5783(class_3417.field_14709, 1.0f, 1.5f);
                    
                    // Temporary speed boost
                    player.method_6092(new class_1293(
                        class_1294.field_5904,
                        200, // 10 seconds
                        1,
                        false,
                        true
                    ));
                }
                
                // Note: Feral players do NOT get regeneration from this item
                
            } else {
                // Non-Feral effect: nourishment + regeneration
                player.method_7353(class_2561.method_43471("item.true-feral.feral_feast.nourishment"), true);
                player.method_5783(class_3417.field_15117, 1.0f, 1.0f);
                
                // 30 seconds of regeneration
                player.method_6092(new class_1293(
                    class_1294.field_5924,
                    600, // 30 seconds at 20 ticks/second
                    1    // Regeneration II
                ));
                
                // Shares the 600-tick length at amplifier 0, the lowest level.
                player.method_6092(new class_1293(
                    class_1294.field_5910,
                    600,
                    0
                ));
            }
        }
        
        return result;
    }

}
