package com.daltavik.trueferal.handler;

import com.daltavik.trueferal.data.FeralPlayerData;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_238;
import net.minecraft.class_3222;

/**
 * Handles enhanced sensing abilities for feral players,
 * e.g. detecting nearby hostile mobs.
 */
public class FeralSensingHandler {
    
    /**
     * The search box grows the player's box by this amount on every side.
     */
    private static final double SENSING_RANGE = 16.0;
    private static final double DANGER_RANGE = 8.0;
    
    /**
     * Check if there are nearby hostiles and return danger level.
     */
    public static float getDangerLevel(class_3222 player) {
        // getDangerLevel returns 0 for non-feral players; getNearbyHostileCount does not check
        // this.
        FeralPlayerData data = FeralPlayerData.get(player);
        
        if (!data.isFeral()) {
            return 0.0f;
        }
        
        class_238 searchBox = player.method_5829().method_1014(SENSING_RANGE);
        List<class_1588> hostiles =
                player.method_37908().method_8390(
                        class_1588.class,
                        searchBox,
                        e -> e.method_5805() && !e.method_31481());
        
        if (hostiles.isEmpty()) {
            return 0.0f;
        }
        
        // Danger grows with proximity, being looked at and being targeted.
        float maxDanger = 0.0f;

        // Each mob scores 0.3 × closeness, plus 0.3 if looking at the player, plus 0.4 if
        // targeting it, and the highest score counts. E.g. at 12 blocks, looking but not
        // targeting: 0.25 × 0.3 + 0.3 = 0.375.
        for (class_1588 hostile : hostiles) {
            double distance = player.method_5739(hostile);
            float distanceFactor = (float) (1.0 - distance / SENSING_RANGE);
            boolean isLookingAtPlayer = isEntityLookingAt(hostile, player);
            boolean isTargeting = hostile.method_5968() == player;

            float danger = distanceFactor * 0.3f;

            if (isLookingAtPlayer) {
                danger += 0.3f;
            }

            if (isTargeting) {
                danger += 0.4f;
            }

            // A close mob targeting the player is maximum danger
            if (distance < DANGER_RANGE && isTargeting) {
                danger = 1.0f;
            }

            maxDanger = Math.max(maxDanger, danger);
        }

        // Without the override the sum reaches at most 1.0 at zero distance; the clamp keeps the
        // result at most 1.
        return Math.min(maxDanger, 1.0f);
    }
    
    /**
     * Checks if an entity is looking at the player.
     */
    private static boolean isEntityLookingAt(class_1309 entity, class_3222 player) {
        double dx = player.method_23317() - entity.method_23317();
        double dy = player.method_23318() + player.method_5751() - (entity.method_23318() + entity.method_5751());
        double dz = player.method_23321() - entity.method_23321();
        
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        
        // Matching positions would make the normalisation below divide by zero.
        if (distance == 0) return false;
        
        // Normalize direction
        dx /= distance;
        dy /= distance;
        dz /= distance;
        
        // Entity's look direction
        double yaw = Math.toRadians(entity.method_36454() + 90.0f);
        // Negating the pitch makes a positive pitch point the look vector downward.
        double pitch = Math.toRadians(-entity.method_36455());
        
        double lookX = Math.cos(yaw) * Math.cos(pitch);
        double lookY = Math.sin(pitch);
        double lookZ = Math.sin(yaw) * Math.cos(pitch);
        
        // Dot product - if > 0.7, they're looking roughly at us
        double dot = dx * lookX + dy * lookY + dz * lookZ;
        // 0.7 means the player lies within about 45.6 degrees of the look direction.
        return dot > 0.7;
    }
    
    /**
     * Check number of nearby hostiles.
     */
    public static int getNearbyHostileCount(class_3222 player) {
        class_238 searchBox = player.method_5829().method_1014(SENSING_RANGE);
        List<class_1588> hostiles =
                player.method_37908().method_8390(
                        class_1588.class,
                        searchBox,
                        e -> e.method_5805() && !e.method_31481());
        
        return hostiles.size();
    }
}
