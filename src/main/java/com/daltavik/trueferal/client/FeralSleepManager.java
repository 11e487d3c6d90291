package com.daltavik.trueferal.client;

import com.daltavik.trueferal.data.FeralPlayerData;
import com.daltavik.trueferal.mixin.PlayerEntityAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Manages client-side sleep restrictions for feral players
 */
@Environment(EnvType.CLIENT)
public class FeralSleepManager {
    
    /**
     * Checks if a feral player should be allowed to sleep
     * This is called during client tick to handle edge cases
     */
    public static void tick() {
        // Called every client tick. It returns early when there is no local player or the player
        // isn't feral.
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        
        if (player == null) {
            return;
        }
        
        FeralPlayerData data = FeralPlayerData.get(player);
        if (!data.isFeral()) {
            return;
        }
        
        // If feral and trying to sleep when not allowed, prevent it
        if (!player.method_6113()) {
            // Check if we're trying to sleep (bed interaction in progress)
            int sleepTimer = ((PlayerEntityAccessor) player).getSleepTimer();
            
            // While the player is not sleeping, any positive sleep timer is zeroed, so the timer
            // cannot build up outside real sleep.
            if (sleepTimer > 0) {
                // Reset sleep timer to prevent sleeping via block selection
                ((PlayerEntityAccessor) player).setSleepTimer(0);
            }
        }
    }
    
    /**
     * Hook for resetting sleep-related state; no state is currently kept
     */
    public static void reset() {
    }
}
