package com.daltavik.trueferal.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

/**
 * Stored under the name "true-feral-addon". Groups in the "server" category drive gameplay rules;
 * the "client" groups only affect local rendering and HUD.
 */
@Config(name = "true-feral-addon")
public class TrueFeralConfig implements ConfigData {

    // ===================== SERVER: CORE MECHANICS =====================

    @ConfigEntry.Category("server")
    @ConfigEntry.Gui.TransitiveObject
    public FeralModeSettings feralMode = new FeralModeSettings();

    public static class FeralModeSettings {
        @ConfigEntry.Gui.Tooltip
        public boolean enableBlockRestrictions = true; // Core mechanic toggle

        @ConfigEntry.Gui.Tooltip
        public boolean mouthSlotOnly = true; // If true, only use mouth slot

        /**
         * Read only when mouthSlotOnly is false. getAllowedInventorySlots clamps it again to 1..9.
         */
        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 1, max = 9)
        public int limitedInventorySlots = 1; // Number of allowed slots when mouthSlotOnly is off (default: 1)

        @ConfigEntry.Gui.Tooltip
        public boolean allowAnyArmor = false; // If false, only MorphScale items allowed

        @ConfigEntry.Gui.Tooltip
        public boolean enableInventoryUI = true; // If true, restricted forms get the slot overlay

        @ConfigEntry.Gui.Tooltip
        public boolean keepInventoryHumanoidForms = true; // If true, humanoid forms (Axolotl, Spider, Allay) keep full inventory

        // Extra slots (beyond allowed) become locked and cannot be interacted with
        @ConfigEntry.Gui.Tooltip
        public boolean lockExtraSlots = true; // If true, extra slots are locked

        @ConfigEntry.Gui.Tooltip
        public boolean lockOffhand = true; // If true, offhand is locked
    }

    @ConfigEntry.Category("server")
    @ConfigEntry.Gui.TransitiveObject
    public WeightSystemSettings weightSystem = new WeightSystemSettings();

    public static class WeightSystemSettings {
        @ConfigEntry.Gui.Tooltip
        public boolean enableWeightSystem = true;

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
        public int lightWeightPenalty = 0; // Penalty percentage for 1 item (0 = no penalty)

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
        public int mediumWeightPenalty = 30; // Penalty percentage for 2-3 items

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
        public int heavyWeightPenalty = 60; // Penalty percentage for 4+ items

        /**
         * These two counts mark where the weight tiers split. With the defaults, 1 item is light,
         * 2 or 3 are medium, and more are heavy. The two values are independent, and this class
         * does not order them.
         */
        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 1, max = 20)
        public int lightWeightMaxItems = 1; // Max items for light weight

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 1, max = 20)
        public int mediumWeightMaxItems = 3; // Max items for medium weight
    }

    @ConfigEntry.Category("server")
    @ConfigEntry.Gui.TransitiveObject
    public SleepSettings sleep = new SleepSettings();

    public static class SleepSettings {
        @ConfigEntry.Gui.Tooltip
        public boolean enableCurlUp = true;

        @ConfigEntry.Gui.Tooltip
        public boolean requireNightOrRain = true; // If true, requires night OR raining, otherwise anytime

        @ConfigEntry.Gui.Tooltip
        public boolean requireOnGround = true; // If true, requires player to be on the ground, otherwise any air state (flight, jumps, falling)

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 20, max = 200)
        public int curlUpDuration = 60; // Ticks (60 = 3 seconds)

        @ConfigEntry.Gui.Tooltip
        public boolean regenWhileCurled = true;

        /**
         * Interval range is 10..200 ticks, which is 0.5 to 10 seconds at 20 ticks per second.
         */
        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 10, max = 200)
        public int regenIntervalTicks = 40; // Ticks between each regen
    }

    @ConfigEntry.Category("server")
    @ConfigEntry.Gui.TransitiveObject
    public CombatSettings combat = new CombatSettings();

    public static class CombatSettings {
        @ConfigEntry.Gui.Tooltip
        public boolean enableSleepAttackBonus = true;

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 100, max = 500)
        public int sleepDamagePercent = 200; // Damage multiplier percentage for sleep attacks

        /**
         * 20..200 ticks is a stun of 1 to 10 seconds.
         */
        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 20, max = 200)
        public int sleepStunDuration = 100; // Ticks (100 = 5 seconds)
    }

    @ConfigEntry.Category("server")
    @ConfigEntry.Gui.TransitiveObject
    public ItemSettings items = new ItemSettings();

    public static class ItemSettings {
        @ConfigEntry.Gui.Tooltip
        public boolean enableTranslationCore = true;

        @ConfigEntry.Gui.Tooltip
        public boolean enableFeralFeast = true;

        /**
         * 1200..24000 ticks is an immunity of 1 to 20 minutes.
         */
        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 1200, max = 24000)
        public int feralFeastWeightImmunityDuration = 6000; // Ticks (6000 = 5 minutes)

        @ConfigEntry.Gui.Tooltip
        public boolean feralFeastRemovesWeightPenalty = true;
    }

    @ConfigEntry.Category("server")
    @ConfigEntry.Gui.TransitiveObject
    public CommunicationSettings communication = new CommunicationSettings();

    public static class CommunicationSettings {
        @ConfigEntry.Gui.Tooltip
        public boolean enableAnimalSounds = true;

        @ConfigEntry.Gui.Tooltip
        public boolean showAnimalChatPrefix = true;

        @ConfigEntry.Gui.Tooltip
        public boolean allowTranslationCore = true;
    }

    @ConfigEntry.Category("client")
    @ConfigEntry.Gui.TransitiveObject
    public SnoutSettings snout = new SnoutSettings();

    public static class SnoutSettings {
        @ConfigEntry.Gui.Tooltip
        public boolean enabled = true; // Client-only: toggle snout/nose rendering

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 50, max = 250)
        public int sizePercent = 100; // Client-only: snout size percentage (50% - 250%)

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 10, max = 100)
        public int opacityPercent = 100; // Client-only: snout opacity/transparency (10% - 100%)

        @ConfigEntry.Gui.Tooltip
        public boolean swayEnabled = true; // Client-only: enable/disable snout swaying when walking

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 0, max = 300)
        public int swayAmplitudePercent = 100; // Client-only: sway movement amplitude percentage (0% - 300%)

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = -30, max = 30)
        public int verticalOffset = 0; // Client-only: vertical offset adjustment (-30 to +30)
    }

    @ConfigEntry.Category("client")
    @ConfigEntry.Gui.TransitiveObject
    public ClientSettings client = new ClientSettings();

    public static class ClientSettings {
        @ConfigEntry.Gui.Tooltip
        public boolean showWeightIndicator = true;

        @ConfigEntry.Gui.Tooltip
        public boolean enableCustomAnimations = true;

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
        public int uiOpacity = 80;

        // ===== Sleep Rotation Offsets (client-side cosmetic) =====
        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = -180, max = 180)
        public int sleepRotateX = 0; // Pitch adjustment (positive = rotate forward, negative = backward)

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = -180, max = 180)
        public int sleepRotateY = 0; // Yaw adjustment (positive = rotate right, negative = left)

        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = -180, max = 180)
        public int sleepRotateZ = 0; // Roll adjustment (positive = tilt right, negative = left)

        // ===== Sleep Position Offset (client-side cosmetic) =====
        @ConfigEntry.Gui.Tooltip
        @ConfigEntry.BoundedDiscrete(min = -20, max = 20)
        public int sleepOffsetY = 0; // Vertical offset adjustment (positive = move up, negative = move down)
    }

    // ===================== VALIDATION & HELPERS =====================

    public float getLightWeightMultiplier() {
        // Converts a penalty percent into a fraction. For example, mediumWeightPenalty 30 returns
        // 0.3.
        return weightSystem.lightWeightPenalty / 100f;
    }

    public float getMediumWeightMultiplier() {
        return weightSystem.mediumWeightPenalty / 100f;
    }

    public float getHeavyWeightMultiplier() {
        return weightSystem.heavyWeightPenalty / 100f;
    }

    public float getSleepDamageMultiplier() {
        // 200 returns 2.0. The bound of 100..500 keeps sleep attacks between 1.0x and 5.0x, never
        // below normal damage.
        return combat.sleepDamagePercent / 100f;
    }

    public boolean isTrueFeralModeEnabled() {
        // Hard-wired to true. No config field can turn feral mode off.
        return true; // MASTER SWITCH ALWAYS ON
    }

    public boolean shouldUseMouthSlotOnly() {
        return feralMode.mouthSlotOnly; // If true, only access MOUTH equipment slot
    }

    public int getAllowedInventorySlots() {
        // Mouth-only mode always allows exactly 1 slot. Otherwise the value is clamped again, so a
        // stored value outside the bounds still lands in 1..9. For example, 0 becomes 1 and 12
        // becomes 9.
        return feralMode.mouthSlotOnly ? 1 : Math.max(1, Math.min(9, feralMode.limitedInventorySlots));
    }

    public boolean isSlotAllowed(int slot) {
        // Only indices 0..8 can ever be allowed. Any other index is refused before the count is
        // checked.
        if (slot < 0 || slot >= 9) return false; // Invalid slot range
        // Allowed slots are always the lowest indices. With 3 allowed slots, only 0, 1 and 2 pass.
        return slot < getAllowedInventorySlots(); // Check if slot is within allowed range
    }

    public boolean allowsAnyArmor() {
        return feralMode.allowAnyArmor;
    }

    public boolean shouldShowInventoryUI() {
        return feralMode.enableInventoryUI;
    }
}
