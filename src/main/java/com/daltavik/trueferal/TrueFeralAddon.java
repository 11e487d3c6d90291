package com.daltavik.trueferal;

import com.daltavik.trueferal.block.TrueFeralBlocks;
import com.daltavik.trueferal.command.TrueFeralCommands;
import com.daltavik.trueferal.config.TrueFeralConfig;
import com.daltavik.trueferal.data.FeralPlayerData;
import com.daltavik.trueferal.handler.FeralInteractionHandler;
import com.daltavik.trueferal.handler.FeralInventoryHandler;
import com.daltavik.trueferal.handler.FeralStashHandler;
import com.daltavik.trueferal.handler.HollowLogConverter;
import com.daltavik.trueferal.handler.WeightHandler;
import com.daltavik.trueferal.item.TrueFeralItems;
import com.daltavik.trueferal.network.TrueFeralPackets;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Server entry point. It loads the config, registers content and packets, and wires the
 * connection, death, tick and block-use events that drive feral state.
 */
public class TrueFeralAddon implements ModInitializer {
	public static final String MOD_ID = "true-feral-addon";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	
	/**
	 * Set in onInitialize before any listener is registered. Tick and block-use handlers read it
	 * without a null check.
	 */
	public static TrueFeralConfig CONFIG;
	
	@Override
	
	public void onInitialize() {
		LOGGER.info("Initializing SSC True Feral Addon");
		
		// Register configuration
		AutoConfig.register(TrueFeralConfig.class, GsonConfigSerializer::new);
		// Must run before the event registrations below, since their handlers read CONFIG.
		CONFIG = AutoConfig.getConfigHolder(TrueFeralConfig.class).getConfig();
		LOGGER.info("Configuration loaded successfully");
		
		// Register commands
		CommandRegistrationCallback.EVENT.register(TrueFeralCommands::register);
		LOGGER.info("Commands registered");
		
		TrueFeralPackets.registerC2SPackets();
		
		TrueFeralItems.initialize();
		TrueFeralBlocks.initialize();
		HollowLogConverter.register();
		LOGGER.info("Items registered");
		
		// Register disconnect event to unlock inventory
		ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
			// The restricted flag is read and acted on before reset() and remove(), so the unlock
			// still sees the player's real state.
			FeralPlayerData data = FeralPlayerData.get(handler.field_14140);
			
			// Unlock inventory if it was restricted
			if (data.isInventoryRestricted()) {
				FeralInventoryHandler.unlockInventory(handler.field_14140);
			}
			
			// The leaving player is always synced as not restricted.
			TrueFeralPackets.syncFeralState(handler.field_14140, false);
			
			// Reset player data
			data.reset();
			FeralPlayerData.remove(handler.field_14140);
		});

		// Register player join event to restore and sync feral state
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			var player = handler.field_14140;
			FeralPlayerData data = FeralPlayerData.get(player);
			// Refreshes the state from the player's current form first, so the lock and the sync
			// below use the new value.
			data.syncFromCurrentForm(player);
			
			// Initialize inventory if player is feral
			if (data.isInventoryRestricted()) {
				FeralInventoryHandler.lockInventory(player);
			}
			
			TrueFeralPackets.syncFeralState(player, data.isInventoryRestricted());
			// The joining player gets the state of every other online player. The joiner itself is
			// skipped here because its own state was sent just above.
			for (var other : server.method_3760().method_14571()) {
				if (other != player) {
					FeralPlayerData od = FeralPlayerData.get(other);
					TrueFeralPackets.syncFeralStateTo(player, other.method_5667(), od.isInventoryRestricted());
				}
			}
		});
		
		// Register player death event to drop stored items
		ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
			if (entity instanceof class_3222 player) {
				FeralPlayerData data = FeralPlayerData.get(player);
				
				// Only handle if player had stored items (was feralized with inventory restriction)
				if (data.getStoredItems().isEmpty()) {
					return;
				}
				
				// Check if keepInventory gamerule is enabled
				boolean keepInventory = player.method_51469()
					.method_8450()
					.method_8355(class_1928.field_19389);
				
				// Stored items are dropped and cleared only when keepInventory is off, so they can
				// never both drop and be restored.
				if (!keepInventory) {
					// Drop all stored items at death location
					for (class_1799 stored : data.getStoredItems()) {
						if (stored != null && !stored.method_7960()) {
							player.method_7329(stored, true, false);
						}
					}
					
					// Clear stored inventory so items aren't restored on respawn
					data.clearStoredItems();
				}
			}
		});
		
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			server.method_3760().method_14571().forEach(player -> {
				FeralPlayerData data = FeralPlayerData.get(player);

				// Runs for every online player each tick. The cooldowns, restrictions and
				// penalties below apply only while feral.
				data.updateFeralState(player);

				if (data.isFeral()) {
					data.decrementPickupCooldown();
					data.decrementWeightImmunity();
				
					// Enforce mouth-only inventory if restricted
					if (data.isInventoryRestricted()) {
						FeralInventoryHandler.enforceMouthOnlyInventory(player);
					}
				
					// Apply weight system penalties if enabled
					if (CONFIG.weightSystem.enableWeightSystem) {
						WeightHandler.applyWeightPenalties(player);
					}
					
					// Apply regeneration while curled up if enabled
					if (CONFIG.sleep.regenWhileCurled && player.method_6113() && player.method_6032() < player.method_6063()) {
						// Regenerate based on configured interval
						long worldTime = player.method_51469().method_8510();
						// Math.max keeps a zero or negative interval from causing a modulo by
						// zero, which would throw. With an interval of 40, one regeneration
						// happens every 40 world ticks.
						if (worldTime % Math.max(1, CONFIG.sleep.regenIntervalTicks) == 0) {
							player.method_6025(1.0F);
						}
					}
					
					// Wake up if it's day and player requires night or rain
					if (player.method_6113() && CONFIG.sleep.requireNightOrRain) {
						boolean isDay = player.method_51469().method_8530();
						boolean isRaining = player.method_51469().method_8419();
						
						if (isDay && !isRaining) {
							// It's day, wake up the feral player
							player.method_7358(true, true);
							LOGGER.info("[SLEEP DEBUG] Waking up feral player {} because it's day", player.method_5477().getString());
						}
					}
				}
			});
			
			// Custom sleep logic: skip night ONLY after sleep animation completes
			server.method_3738().forEach(world -> {
				// Check if it's night or raining
				if (world.method_23886() || world.method_8419()) {
					// Only players in this world count. Players failing the method_7325 check are
					// left out of both counts.
					int sleepingPlayers = 0;
					int totalPlayers = 0;
					
					// Count sleeping players
					for (var player : server.method_3760().method_14571()) {
						if (player.method_51469() == world && !player.method_7325()) {
							totalPlayers++;
							if (player.method_6113()) {
								sleepingPlayers++;
							}
						}
					}
					
					// Only skip night if someone is sleeping AND has completed the animation
					if (totalPlayers > 0) {
						// Get required percentage from gamerule
						int sleepingPercentage = world.method_8450().method_8356(class_1928.field_28357);
						// With 3 players at 50%, ceil(1.5) gives 2 required sleepers. At 0% it
						// gives 0, which is why the check below also needs sleepingPlayers > 0.
						int requiredSleepers = (int) Math.ceil(totalPlayers * sleepingPercentage / 100.0);

						// Check if enough players are sleeping to skip night AND at least someone completed animation
						if (sleepingPlayers >= requiredSleepers && sleepingPlayers > 0) {
							// Skip to morning
							long currentTime = world.method_8532();
							// Position within the 24000-tick cycle; currentTime 36000 gives 12000.
							long timeOfDay = currentTime % 24000;
							
							// Skipping happens only inside this window. Outside it, nothing
							// happens even if enough players sleep.
							if (timeOfDay >= 12542 && timeOfDay < 23460) {
								// Check if any sleeper has been sleeping long enough for the animation to complete
								boolean someoneSleptEnough = false;
								for (var player : server.method_3760().method_14571()) {
									// At least one sleeper's counter must reach 100 before the
									// night is skipped.
									if (player.method_51469() == world && player.method_6113() && player.method_7297() >= 100) {
										someoneSleptEnough = true;
										break;
									}
								}
								
								if (someoneSleptEnough) {
									// Jump to next dawn
									long timeToAdd = 24000 - timeOfDay;
									world.method_29199(currentTime + timeToAdd);
									
									// Clear weather
									if (world.method_8419()) {
										world.method_27910(0, 0, false, false);
									}
									
									LOGGER.info("[SLEEP DEBUG] Night skipped after sleep animation! {} of {} players sleeping (required: {})", 
										sleepingPlayers, totalPlayers, requiredSleepers);

									// Wake up all sleeping players
									for (var player : server.method_3760().method_14571()) {
										if (player.method_51469() == world && player.method_6113()) {
											// Wakes only sleepers in this world, and only after
											// the time has been changed.
											player.method_7358(false, false);
										}
									}
								}
							}
						}
					}
				}
			});
		});
		
		// Register Use Block Callback - handles stash opening and feral restrictions
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
			// Players who are not feral pass through untouched.
			FeralPlayerData data = FeralPlayerData.get(player);

			if (!data.isFeral()) {
				return class_1269.field_5811;
			}
			
			// Check if interacting with a stash on the server side
			if (player instanceof class_3222 serverPlayer) {
				// Stash handling runs only for server players. Any result other than pass ends
				// handling, so block restrictions are not applied as well.
				class_1269 stashResult = FeralStashHandler.handleStashInteraction(
					serverPlayer, world, hand, hitResult);
				if (stashResult != class_1269.field_5811) {
					return stashResult;
				}
			}
			
			// Handle other block interactions
			if (CONFIG.feralMode.enableBlockRestrictions) {
				return FeralInteractionHandler.handleBlockInteraction(player, world, hand, hitResult);
			}

			return class_1269.field_5811;
		});

		// Register Use Item Callback - feral tool and weapon restrictions
		UseItemCallback.EVENT.register((player, world, hand) -> {
			if (CONFIG.feralMode.enableBlockRestrictions
					&& FeralInteractionHandler.handleItemUse(player, world, hand) == class_1269.field_5814) {
				return class_1271.method_22431(player.method_5998(hand));
			}
			return class_1271.method_22430(player.method_5998(hand));
		});
		
		LOGGER.info("SSC True Feral Addon initialized successfully");
	}
}
