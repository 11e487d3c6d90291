/*
 * Sets up the client: it registers the key bindings, receivers for three server messages, a
 * disconnect handler and an end-of-tick loop. Each player's inventory-restriction flag from the
 * server is stored by UUID and read through isPlayerInventoryRestricted. Sleep rotation and
 * wake-up messages are applied to the matching player entity in the loaded world. Each tick runs
 * the sleep manager, handles key presses and advances snout physics.
 */
package com.daltavik.trueferal.client;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.config.TrueFeralConfig;
import com.daltavik.trueferal.data.FeralPlayerData;
import com.daltavik.trueferal.network.TrueFeralPackets;
import com.daltavik.trueferal.snout.client.render.SnoutRenderer3D;
import com.daltavik.trueferal.util.SleepRotationAccessor;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2561;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrueFeralAddonClient implements ClientModInitializer {
    public static final String MOD_ID = "true-feral-addon";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Client-side inventory restriction of each player, synced from server
    private static final Map<UUID, Boolean> RESTRICTED_PLAYERS = new ConcurrentHashMap<>();

    @Override
    public void onInitializeClient() {
        LOGGER.info("Initializing SSC True Feral Client");

        // Register keybindings
        TrueFeralKeys.register();

        // Receive synced feral state
        ClientPlayNetworking.registerGlobalReceiver(TrueFeralPackets.SYNC_FERAL_STATE,
                (client, handler, buf, responseSender) -> {
                    // Read order must match what the server wrote: UUID, then the flag. Reading
                    // out of order would misparse the message.
                    UUID playerUuid = buf.method_10790();
                    boolean restricted = buf.readBoolean();
                    // Only the plain values read above go into the task for client.execute. The
                    // buffer itself is not used after the receiver returns.
                    client.execute(() -> {
                        // put overwrites any earlier value, so the latest message for a player
                        // wins.
                        RESTRICTED_PLAYERS.put(playerUuid, restricted);
                        LOGGER.info("[CLIENT] Player {} is now {}", playerUuid, restricted ? "FERAL" : "NORMAL");
                    });
                });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            // Both the flags and FeralPlayerData are wiped, so nothing from one server carries
            // over to the next connection.
            RESTRICTED_PLAYERS.clear();
            FeralPlayerData.clearAll();
        });

        // Receive synced sleep rotation for feral players
        ClientPlayNetworking.registerGlobalReceiver(TrueFeralPackets.SYNC_SLEEP_ROTATION,
                (client, handler, buf, responseSender) -> {
                    // Fields are read in a fixed order: UUID, yaw, pitch, x, y, z, then one
                    // boolean. All of them, including the unused flag, must be consumed to stay in
                    // step with the writer.
                    UUID playerUuid = buf.method_10790();
                    float yaw = buf.readFloat();
                    float pitch = buf.readFloat();
                    double x = buf.readDouble();
                    double y = buf.readDouble();
                    double z = buf.readDouble();
                    // Trailing flag is read but not used
                    buf.readBoolean();
                    
                    client.execute(() -> {
                        // With no world loaded, the message is dropped.
                        if (client.field_1687 != null) {
                            var player = client.field_1687.method_18470(playerUuid);
                            // The pattern match also excludes null. An entity that is not found or
                            // does not implement SleepRotationAccessor is skipped without error.
                            if (player != null && player instanceof SleepRotationAccessor accessor) {
                                accessor.trueFeral$applySyncedRotationAndPosition(yaw, pitch, x, y, z);
                                LOGGER.info("[CLIENT] Applied sleep rotation and position to player {}: yaw={}, pitch={}, y={}", 
                                    playerUuid, yaw, pitch, y);
                            }
                        }
                    });
                });

        // Receive wake up notification
        ClientPlayNetworking.registerGlobalReceiver(TrueFeralPackets.SYNC_WAKE_UP,
                (client, handler, buf, responseSender) -> {
                    UUID playerUuid = buf.method_10790();
                    
                    client.execute(() -> {
                        if (client.field_1687 != null) {
                            var player = client.field_1687.method_18470(playerUuid);
                            // Same lookup as for rotation messages; a missing player or
                            // non-accessor entity is ignored.
                            if (player != null && player instanceof SleepRotationAccessor accessor) {
                                accessor.trueFeral$clearSyncedRotation();
                                LOGGER.info("[CLIENT] Cleared sleep rotation for player {}", playerUuid);
                            }
                        }
                    });
                });

        // Register client tick event
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Tick sleep manager
            FeralSleepManager.tick();

            // If curl up key pressed, send packet to server to toggle sleep
            while (TrueFeralKeys.curlUpKey.method_1436()) {
                // The while loop drains every press queued since the last tick, so two quick
                // presses send two packets. Presses made while no player exists are consumed and
                // dropped.
                if (client.field_1724 != null) {
                    // The buffer is empty, so the server acts on the packet type alone.
                    ClientPlayNetworking.send(TrueFeralPackets.CURL_UP_PACKET, PacketByteBufs.create());
                }
            }
            
            // Toggle snout customization
            while (TrueFeralKeys.snoutToggleKey.method_1436()) {
                // This flips the shared CONFIG directly and saves it through the AutoConfig
                // holder, so the choice persists. Two presses in one tick cancel out.
                TrueFeralConfig cfg = TrueFeralAddon.CONFIG;
                cfg.snout.enabled = !cfg.snout.enabled;
                AutoConfig.getConfigHolder(TrueFeralConfig.class).save();
                
                // Show message to player
                if (client.field_1724 != null) {
                    // The § codes set text colour: green for on, red for off.
                    String state = cfg.snout.enabled ? "§aAtivado" : "§cDesativado";
                    client.field_1724.method_7353(class_2561.method_43470("§6[Focinho] §r" + state), true);
                }
            }
            
            // Tick snout physics
            if (client.field_1724 != null) {
                // Physics only advances while a local player exists.
                SnoutRenderer3D.tickPhysics();
            }
        });

        LOGGER.info("SSC True Feral Client initialized successfully");
    }

    /**
     * A UUID with no synced entry counts as not restricted.
     */
    public static boolean isPlayerInventoryRestricted(UUID playerUuid) {
        return RESTRICTED_PLAYERS.getOrDefault(playerUuid, false);
    }

    /**
     * After removal, the player reads as unrestricted until the server sends a new sync.
     */
    public static void clearPlayerState(UUID playerUuid) {
        RESTRICTED_PLAYERS.remove(playerUuid);
    }
}
