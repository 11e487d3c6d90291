/*
 * Turns a stack into a toggle. Each server-side use flips a boolean stored under ACTIVE_KEY in the
 * stack's compound tag, then shows a message and plays a sound for the new state. The same flag
 * drives the glint. The chat mixin calls hasActiveTranslationCore for each receiver to decide
 * whether Feral chat reaches them as written.
 */
package com.daltavik.trueferal.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3417;

/**
 * Translation Core - allows mundane players to understand Feral chat
 * Must be used to activate/deactivate
 */
public class TranslationCoreItem extends class_1792 {
    private static final String ACTIVE_KEY = "TranslationCoreActive";
    
    public TranslationCoreItem(class_1792.class_1793 settings) {
        super(settings);
    }
    
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        
        // Only the side where field_9236 is false changes the flag and sends feedback.
        if (!world.field_9236) {
            boolean wasActive = isActive(stack);
            setActive(stack, !wasActive);
            
            // wasActive holds the old value, so false here means the core has just been switched
            // on.
            if (!wasActive) {
                // Activating
                player.method_7353(class_2561.method_43471("item.true-feral.translation_core.activated"), true);
                player.method_5783(class_3417.field_14703, 1.0f, 1.0f);
            } else {
                // Deactivating
                player.method_7353(class_2561.method_43471("item.true-feral.translation_core.deactivated"), true);
                player.method_5783(class_3417.field_19344, 1.0f, 1.0f);
            }
        }
        
        return class_1271.method_29237(stack, world.method_8608());
    }
    
    public static boolean isActive(class_1799 stack) {
        class_2487 nbt = stack.method_7948();
        return nbt.method_10577(ACTIVE_KEY);
    }
    
    private void setActive(class_1799 stack, boolean active) {
        class_2487 nbt = stack.method_7948();
        nbt.method_10556(ACTIVE_KEY, active);
    }
    
    /**
     * Scans every slot index below method_5439 and returns on the first active core. Inactive
     * cores are skipped, so a switched-off core carried alongside an active one still gives true.
     */
    public static boolean hasActiveTranslationCore(class_1657 player) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof TranslationCoreItem && isActive(stack)) {
                return true;
            }
        }
        return false;
    }
    // Glints while active
@Override
public boolean method_7886(class_1799 stack) {
    return isActive(stack);
}
}
