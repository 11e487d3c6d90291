package com.daltavik.trueferal.handler;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.data.FeralPlayerData;
import com.daltavik.trueferal.network.TrueFeralPackets;
import com.daltavik.trueferal.util.SleepRotationAccessor;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles the "Curl Up" sleep mechanic. Puts the player to sleep in place via the
 * vanilla sleep system and sets the sleep rotation via {@link SleepRotationAccessor}.
 */
public class FeralSleepHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger("TrueFeralAddon");

    public static void toggleCurlUp(class_3222 player) {
        if (player == null) {
            LOGGER.warn("toggleCurlUp called with null player!");
            return;
        }

        // With curl-up disabled the call does nothing and tells the player nothing.
        if (!TrueFeralAddon.CONFIG.sleep.enableCurlUp) {
            return;
        }

        FeralPlayerData data = FeralPlayerData.get(player);

        if (!data.isFeral()) {
            player.method_7353(class_2561.method_43471("true-feral.message.curl_up.not_feral"), true);
            return;
        }

        // The same call toggles: a sleeping player is woken, any other is put to sleep.
        if (player.method_6113()) {
            wakeUp(player);
        } else {
            startSleep(player);
        }
    }

    private static void startSleep(class_3222 player) {
        // Optional check for "only sleep on ground"
        if (TrueFeralAddon.CONFIG.sleep.requireOnGround && !player.method_24828()) {
            player.method_7353(class_2561.method_43471("true-feral.message.curl_up.not_ground"), true);
            return;
        }

        // Check time (Day/Night)
        if (TrueFeralAddon.CONFIG.sleep.requireNightOrRain) {
            // Rain lifts the night rule, so curling up in daytime works while it rains.
            boolean isDay = player.method_51469().method_8530();
            boolean isRaining = player.method_51469().method_8419();
            if (isDay && !isRaining) {
                player.method_7353(class_2561.method_43471("true-feral.message.curl_up.day"), true);
                return;
            }
        }

        float currentYaw = player.method_36454();

        // Snap yaw to nearest 90 degrees
        float targetYaw = Math.round(currentYaw / 90f) * 90f;
        float targetPitch = 0f; // Always look flat when sleeping

        // Exact coordinates sent to the client along with the rotation
        double posX = player.method_23317();
        double posY = player.method_23318();
        double posZ = player.method_23321();
        class_2338 pos = player.method_24515();

        // Sleep at the current block position through the vanilla system; bed-related
        // failures are not reported to the player.
        if (player instanceof SleepRotationAccessor accessor) {
            accessor.trueFeral$setTargetSleepRotation(targetYaw, targetPitch);
        }
        player.method_7269(pos).ifLeft(bedProblem -> {
            // Three problem values are suppressed; any other is shown to the player.
            if (bedProblem != null && bedProblem != class_1657.class_1658.field_7528 && bedProblem != class_1657.class_1658.field_7530 && bedProblem != class_1657.class_1658.field_18592) {
                player.method_7353(bedProblem.method_19206(), true);
            }
        });

        // Sync the change to the client; a refused attempt drops the stored rotation instead
        if (player.method_6113()) {
            TrueFeralPackets.syncSleepRotation(player, targetYaw, targetPitch, posX, posY, posZ);
        } else if (player instanceof SleepRotationAccessor accessor) {
            accessor.trueFeral$clearTargetSleepRotation();
        }
    }

    public static void wakeUp(class_3222 player) {
        if (player == null) {
            LOGGER.warn("wakeUp called with null player!");
            return;
        }

        // Only a sleeping player is changed. The stored rotation is cleared before the wake call.
        if (player.method_6113()) {
            if (player instanceof SleepRotationAccessor accessor) {
                accessor.trueFeral$clearTargetSleepRotation();
            }
            player.method_7358(false, true);

            // Send packet to client to restore rotation options
            TrueFeralPackets.syncWakeUp(player);
        }
    }
}
