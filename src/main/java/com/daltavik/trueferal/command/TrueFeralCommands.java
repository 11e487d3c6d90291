/*
 * Registers a /trueferal command tree with Brigadier and implements its handlers. Six config
 * subcommands each take one bool argument and assign it directly to a field of the shared static
 * TrueFeralAddon.CONFIG, echoing the new value. The list subcommand reads those same fields back,
 * info reads one player's FeralPlayerData, and help prints fixed translation keys. Every handler
 * sends its lines through the source's method_9226 supplier call and returns 1 as the Brigadier
 * result. The class holds no state of its own, and no subcommand exists until register has been
 * run against the dispatcher.
 */
package com.daltavik.trueferal.command;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.data.FeralPlayerData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

/**
 * Command handler for True Feral addon.
 */
public class TrueFeralCommands {
	/**
	 * Register all commands.
	 */
	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
		// The requires predicate sits on the root literal, so it guards every branch below it.
		// Each config option is a literal followed by a 'value' bool argument node, and only the
		// argument node is executable, so a command such as config mouthSlotOnly without a value
		// is incomplete. The info subcommand has two executable forms: bare, which passes the
		// source's own method_9207 result, and one with a 'player' argument resolved through
		// method_9315.
		dispatcher.register(class_2170.method_9247("trueferal")
				.requires(source -> source.method_9259(2))
				.then(class_2170.method_9247("config")
						// Feral Mode
						.then(class_2170.method_9247("mouthSlotOnly")
								.then(class_2170.method_9244("value", BoolArgumentType.bool())
										.executes(ctx -> setMouthSlotOnly(ctx, BoolArgumentType.getBool(ctx, "value")))))
						.then(class_2170.method_9247("allowAnyArmor")
								.then(class_2170.method_9244("value", BoolArgumentType.bool())
										.executes(ctx -> setAllowAnyArmor(ctx, BoolArgumentType.getBool(ctx, "value")))))
						.then(class_2170.method_9247("enableInventoryUI")
								.then(class_2170.method_9244("value", BoolArgumentType.bool())
										.executes(ctx -> setEnableInventoryUI(ctx, BoolArgumentType.getBool(ctx, "value")))))
						.then(class_2170.method_9247("enableBlockRestrictions")
								.then(class_2170.method_9244("value", BoolArgumentType.bool())
										.executes(ctx -> setEnableBlockRestrictions(ctx, BoolArgumentType.getBool(ctx, "value")))))
						// Systems
						.then(class_2170.method_9247("enableWeightSystem")
								.then(class_2170.method_9244("value", BoolArgumentType.bool())
										.executes(ctx -> setEnableWeightSystem(ctx, BoolArgumentType.getBool(ctx, "value")))))
						.then(class_2170.method_9247("enableCurlUp")
								.then(class_2170.method_9244("value", BoolArgumentType.bool())
										.executes(ctx -> setEnableCurlUp(ctx, BoolArgumentType.getBool(ctx, "value")))))
						// View Config
						.then(class_2170.method_9247("list")
								.executes(TrueFeralCommands::listConfigs)))
				.then(class_2170.method_9247("info")
						.executes(ctx -> showPlayerInfo(ctx, ctx.getSource().method_9207()))
						.then(class_2170.method_9244("player", class_2186.method_9305())
								.executes(ctx -> showPlayerInfo(ctx, class_2186.method_9315(ctx, "player")))))
				.then(class_2170.method_9247("help")
						.executes(TrueFeralCommands::showHelp)));
	}

	// ========== Feral Mode ==========
	private static int setMouthSlotOnly(CommandContext<class_2168> ctx, boolean value) {
		// Assigning the field on the shared static CONFIG makes the new value visible to anything
		// that reads it afterwards, including listConfigs; the other setters follow the same
		// pattern.
		TrueFeralAddon.CONFIG.feralMode.mouthSlotOnly = value;
		// The echo is the translated label followed by a literal suffix built from value, so true
		// gives ': §ftrue', where §f switches the value to white. Unlike the display commands, the
		// setters pass true as the second argument.
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.config.mouth_slot_only")
				.method_27693(": §f" + value), true);
		// Returning 1 reports a single successful execution to Brigadier; every handler in this
		// class returns 1.
		return 1;
	}

	private static int setAllowAnyArmor(CommandContext<class_2168> ctx, boolean value) {
		TrueFeralAddon.CONFIG.feralMode.allowAnyArmor = value;
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.config.allow_any_armor")
				.method_27693(": §f" + value), true);
		return 1;
	}

	private static int setEnableInventoryUI(CommandContext<class_2168> ctx, boolean value) {
		TrueFeralAddon.CONFIG.feralMode.enableInventoryUI = value;
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.config.enable_inventory_ui")
				.method_27693(": §f" + value), true);
		return 1;
	}

	private static int setEnableBlockRestrictions(CommandContext<class_2168> ctx, boolean value) {
		TrueFeralAddon.CONFIG.feralMode.enableBlockRestrictions = value;
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.config.enable_block_restrictions")
				.method_27693(": §f" + value), true);
		return 1;
	}

	// ========== Systems ==========
	private static int setEnableWeightSystem(CommandContext<class_2168> ctx, boolean value) {
		// The weight and curl-up settings live in separate sub-objects of CONFIG (weightSystem and
		// sleep) rather than feralMode, which matches the separate Systems heading in listConfigs.
		TrueFeralAddon.CONFIG.weightSystem.enableWeightSystem = value;
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.config.weight_system")
				.method_27693(": §f" + value), true);
		return 1;
	}

	private static int setEnableCurlUp(CommandContext<class_2168> ctx, boolean value) {
		TrueFeralAddon.CONFIG.sleep.enableCurlUp = value;
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.config.curl_up")
				.method_27693(": §f" + value), true);
		return 1;
	}

	// ========== View Config ==========
	private static int listConfigs(CommandContext<class_2168> ctx) {
		// Messages are sent one per call in order, so the listing is 11 lines: title, blank, Feral
		// Mode heading, four options, blank, Systems heading and two options. Values are read at
		// call time, so the listing reflects any setter that ran earlier.
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.config.title"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43470(""), false);

		// Feral Mode
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.config.feral_mode"), false);
		// Each bullet joins a literal '  §7• ' prefix (indent and gray bullet), the same
		// translation key the setter echoes with, and ': §f' followed by the current boolean.
		ctx.getSource().method_9226(() -> class_2561.method_43470("  §7• ").method_10852(class_2561.method_43471("true-feral.command.config.mouth_slot_only")).method_27693(": §f" + TrueFeralAddon.CONFIG.feralMode.mouthSlotOnly), false);
		ctx.getSource().method_9226(() -> class_2561.method_43470("  §7• ").method_10852(class_2561.method_43471("true-feral.command.config.allow_any_armor")).method_27693(": §f" + TrueFeralAddon.CONFIG.feralMode.allowAnyArmor), false);
		ctx.getSource().method_9226(() -> class_2561.method_43470("  §7• ").method_10852(class_2561.method_43471("true-feral.command.config.enable_inventory_ui")).method_27693(": §f" + TrueFeralAddon.CONFIG.feralMode.enableInventoryUI), false);
		ctx.getSource().method_9226(() -> class_2561.method_43470("  §7• ").method_10852(class_2561.method_43471("true-feral.command.config.enable_block_restrictions")).method_27693(": §f" + TrueFeralAddon.CONFIG.feralMode.enableBlockRestrictions), false);

		// Systems
		ctx.getSource().method_9226(() -> class_2561.method_43470(""), false);
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.config.systems"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43470("  §7• ").method_10852(class_2561.method_43471("true-feral.command.config.weight_system")).method_27693(": §f" + TrueFeralAddon.CONFIG.weightSystem.enableWeightSystem), false);
		ctx.getSource().method_9226(() -> class_2561.method_43470("  §7• ").method_10852(class_2561.method_43471("true-feral.command.config.curl_up")).method_27693(": §f" + TrueFeralAddon.CONFIG.sleep.enableCurlUp), false);

		return 1;
	}

	// ========== Info Commands ==========
	private static int showPlayerInfo(CommandContext<class_2168> ctx, class_3222 player) {
		// The player's data is fetched once, and the message lambdas below capture it along with
		// player.
		FeralPlayerData data = FeralPlayerData.get(player);

		ctx.getSource().method_9226(() -> class_2561.method_43470("§6§l=== ").method_10852(class_2561.method_43470(player.method_5477().getString())).method_27693(" ==="), false);
		ctx.getSource().method_9226(() -> class_2561.method_43470(""), false);

		// Picking the nested key before the call lets a single 'state' message embed a translated
		// feral or human word as its argument.
		String stateKey = data.isFeral() ? "true-feral.command.info.state.feral" : "true-feral.command.info.state.human";
		ctx.getSource().method_9226(() -> class_2561.method_43469("true-feral.command.info.state", class_2561.method_43471(stateKey)), false);

		// Detail lines appear only for feral players, so a feral target yields 7 lines and a human
		// one yields 3 (header, blank, state).
		if (data.isFeral()) {
			ctx.getSource().method_9226(() -> class_2561.method_43469("true-feral.command.info.current_form", data.getCurrentForm()), false);
			// The numeric and boolean values are converted with String.valueOf before being passed
			// as translation arguments, while getCurrentForm is passed as it is returned.
			ctx.getSource().method_9226(() -> class_2561.method_43469("true-feral.command.info.pickup_cooldown", String.valueOf(data.getItemPickupCooldown())), false);
			ctx.getSource().method_9226(() -> class_2561.method_43469("true-feral.command.info.weight_immunity", String.valueOf(data.getWeightImmunityTicks())), false);
			ctx.getSource().method_9226(() -> class_2561.method_43469("true-feral.command.info.curl_up_active", String.valueOf(data.isCurlUpActive())), false);
		}

		return 1;
	}

	// ========== Help ==========
	private static int showHelp(CommandContext<class_2168> ctx) {
		// Help consists entirely of translation keys with blank literal lines as separators, so
		// its wording lives in the language files; it reads neither config nor player data.
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.title"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43470(""), false);
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.config"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.config.desc"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43470(""), false);
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.list"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.list.desc"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43470(""), false);
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.info"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.info.desc"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43470(""), false);
		// This options block is a fixed list of keys, printed in this order whatever the current
		// config values are.
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.available_options"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.option.mouth_slot_only"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.option.allow_any_armor"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.option.enable_inventory_ui"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.option.allow_item_usage"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.option.enable_block_restrictions"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.option.drop_inventory_on_transform"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.option.enable_weight_system"), false);
		ctx.getSource().method_9226(() -> class_2561.method_43471("true-feral.command.help.option.enable_curl_up"), false);
		return 1;
	}
}
