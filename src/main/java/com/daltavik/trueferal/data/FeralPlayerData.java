/*
 * Keeps feral-form state for each player in a static concurrent map keyed by the player's UUID
 * string, creating an entry on first lookup. updateFeralState reads the player's current form from
 * the shape-shifter component, decides whether it is feral and which type it is, and derives
 * whether the inventory is restricted. When those flags change, it runs the enter or exit
 * handling, locks or unlocks the inventory through FeralInventoryHandler, and sends the new
 * restricted flag to the client. Pickup-cooldown and weight-immunity timers count down by one per
 * decrement call and stop at zero.
 */
package com.daltavik.trueferal.data;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.handler.FeralInventoryHandler;
import com.daltavik.trueferal.network.TrueFeralPackets;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.onixary.shapeShifterCurseFabric.player_form.PlayerFormBase;
import net.onixary.shapeShifterCurseFabric.player_form.PlayerFormPhase;
import net.onixary.shapeShifterCurseFabric.player_form.ability.PlayerFormComponent;
import net.onixary.shapeShifterCurseFabric.player_form.ability.RegPlayerFormComponent;

public class FeralPlayerData {

    // Per-player data, keyed by UUID
    private static final Map<String, FeralPlayerData> PLAYER_DATA = new ConcurrentHashMap<>();

    // Instance fields
    private final String playerUuid;
    private boolean isFeral;
    private boolean inventoryRestricted;
    private FeralFormType formType;
    private String currentFormName = null; // Track actual form name
    /**
     * Starts as the empty-stack constant, and both onExitFeralForm and reset put it back to that
     * value.
     */
    private class_1799 mouthSlot = class_1799.field_8037; // Only one slot for feral forms!
    private int itemPickupCooldown = 0;
    private int weightImmunityTicks = 0;
    private boolean curlUpActive = false;
    /**
     * getStoredItems returns this list itself rather than a copy, so callers add to and read the
     * same list that reset and clearStoredItems empty.
     */
    private final List<class_1799> storedItems = new ArrayList<>(); // Stored inventory items

    private FeralPlayerData(String playerUuid) {
        this.playerUuid = playerUuid;
        this.isFeral = false;
        this.formType = FeralFormType.NONE;
    }

    // Static accessor methods
    public static FeralPlayerData get(class_1657 player) {
        String uuid = player.method_5845();
        // computeIfAbsent on the concurrent map builds an instance with the private constructor
        // only when the UUID is absent, so every caller for that UUID shares one object.
        return PLAYER_DATA.computeIfAbsent(uuid, FeralPlayerData::new);
    }

    public static void remove(class_1657 player) {
        PLAYER_DATA.remove(player.method_5845());
    }

    public static void clearAll() {
        PLAYER_DATA.clear();
    }

    /**
     * Recomputes only the form fields and the restriction flag. It fires no transitions, inventory
     * locking, messages or client sync, so an updateFeralState call made right after it sees no
     * change and does nothing further.
     */
    public void syncFromCurrentForm(class_3222 player) {
        try {
            PlayerFormComponent component = RegPlayerFormComponent.PLAYER_FORM.get(player);
            PlayerFormBase currentForm = component.getCurrentForm();
            boolean feralNow = isFeralForm(currentForm);
            this.isFeral = feralNow;
            this.formType = feralNow && currentForm != null ? getFormType(currentForm.FormID) : FeralFormType.NONE;
            this.currentFormName = feralNow && currentForm != null ? currentForm.FormID.method_12832().toLowerCase() : null;
        } catch (Exception e) {
            // Any failure while reading the component counts as non-feral, which leaves the
            // inventory unrestricted.
            this.isFeral = false;
            this.formType = FeralFormType.NONE;
            this.currentFormName = null;
        }

        // Restriction needs a feral form that is not exempt. A feral wolf is always restricted. A
        // feral spider is free while keepInventoryHumanoidForms is true and restricted when it is
        // false.
        this.inventoryRestricted = this.isFeral
            && (!isHumanoidForm(this.formType) || !TrueFeralAddon.CONFIG.feralMode.keepInventoryHumanoidForms);
    }

    public boolean isFeral() {
        return isFeral;
    }

    public boolean isInventoryRestricted() {
        return inventoryRestricted;
    }

    public List<class_1799> getStoredItems() {
        return storedItems;
    }

    public void clearStoredItems() {
        storedItems.clear();
    }

    public void updateFeralState(class_1657 player) {
        // Client-side players return here with no state change.
        if (!(player instanceof class_3222 serverPlayer)) {
            return; // Only update on server side
        }

        // The old values are captured before the recompute so the transition checks below can
        // compare against them.
        boolean wasFeral = this.isFeral;
        boolean wasRestricted = this.inventoryRestricted;

        try {
            PlayerFormComponent component = RegPlayerFormComponent.PLAYER_FORM.get(serverPlayer);
            PlayerFormBase currentForm = component.getCurrentForm();

            boolean feralNow = isFeralForm(currentForm);
            this.isFeral = feralNow;
            this.formType = feralNow && currentForm != null ? getFormType(currentForm.FormID) : FeralFormType.NONE;
            this.currentFormName = feralNow && currentForm != null ? currentForm.FormID.method_12832().toLowerCase() : null;
        } catch (Exception e) {
            // Component access failed, treat as non-feral
            this.isFeral = false;
            this.formType = FeralFormType.NONE;
            this.currentFormName = null;
        }

        boolean humanoidExempt = isHumanoidForm(this.formType) && TrueFeralAddon.CONFIG.feralMode.keepInventoryHumanoidForms;
        this.inventoryRestricted = this.isFeral && !humanoidExempt;

        // Handle transitions
        if (isFeral && !wasFeral) {
            onEnterFeralForm(serverPlayer);
        } else if (!isFeral && wasFeral) {
            onExitFeralForm(serverPlayer);
        }

        // Handle restriction changes
        if (inventoryRestricted && !wasRestricted) {
            FeralInventoryHandler.lockInventory(serverPlayer);
            serverPlayer.method_7353(class_2561.method_43471("true-feral.message.enter_feral"), true);
        } else if (!inventoryRestricted && wasRestricted) {
            FeralInventoryHandler.unlockInventory(serverPlayer);
            if (isFeral) {
                serverPlayer.method_7353(class_2561.method_43471("true-feral.message.spider_free"), true);
            }
        }

        // Sync restriction changes to client
        if (this.inventoryRestricted != wasRestricted) {
            TrueFeralPackets.syncFeralState(serverPlayer, this.inventoryRestricted);
        }
    }

    private boolean isFeralForm(PlayerFormBase form) {
        if (form == null) return false;

        // Only phase 3 and the special phase count as feral. Every other phase is treated as a
        // normal form.
        PlayerFormPhase phase = form.getPhase();
        return phase == PlayerFormPhase.PHASE_3 || phase == PlayerFormPhase.PHASE_SP;
    }

    private static boolean isHumanoidForm(FeralFormType formType) {
        return formType == FeralFormType.AXOLOTL
            || formType == FeralFormType.SPIDER
            || formType == FeralFormType.ALLAY
            ;
    }

    /**
     * The checks run in order and the first substring match wins. For example, "arctic_fox"
     * returns SNOW_FOX before any later test, and a path containing both "spider" and "wolf"
     * returns SPIDER. Paths that match nothing become GENERIC_FERAL.
     */
    private FeralFormType getFormType(class_2960 formId) {
        String path = formId.method_12832().toLowerCase();

        // Snow Fox
        if (path.contains("snow_fox") || path.contains("arctic_fox")) {
            return FeralFormType.SNOW_FOX;
        }

        // Familiar Fox forms
        if (path.contains("familiar") || path.contains("magic_fox")) {
            return FeralFormType.FAMILIAR_FOX;
        }

        // Spider forms
        if (path.contains("spider")) {
            return FeralFormType.SPIDER;
        }

        // Ocelot Forms
        if (path.contains("ocelot") || path.contains("cat")) {
            return FeralFormType.OCELOT;
        }

        // Bat Form
        if (path.contains("bat")) {
            return FeralFormType.BAT;
        }

        // Wolf Forms
        if (path.contains("wolf") || path.contains("anubis")) {
            return FeralFormType.WOLF;
        }

        // Humanoid Forms (full inventory access)

        // Axolotl Form
        if (path.contains("axolotl")) {
            return FeralFormType.AXOLOTL;
        }

        // Allay Form
        if (path.contains("allay")) {
            return FeralFormType.ALLAY;
        }

        // Default/Generic feral form
        return FeralFormType.GENERIC_FERAL;
    }

    /**
     * Does nothing; the inventory lock and the enter message for a restricted form come from
     * updateFeralState.
     */
    private void onEnterFeralForm(class_3222 player) {
    }

    private void onExitFeralForm(class_3222 player) {
        mouthSlot = class_1799.field_8037;
        curlUpActive = false;
        player.method_7353(class_2561.method_43471("true-feral.message.exit_feral"), false);
    }

    /**
     * Resets fields in memory only; no inventory unlocking or client sync happens here.
     */
    public void reset() {
        this.isFeral = false;
        this.inventoryRestricted = false;
        this.formType = FeralFormType.NONE;
        this.mouthSlot = class_1799.field_8037; // Clear mouth slot
        this.itemPickupCooldown = 0;
        this.weightImmunityTicks = 0;
        this.curlUpActive = false;
        this.storedItems.clear(); // Clear stored items
    }

    /**
     * True when the item's registry id has the namespace "shape-shifter-curse" and its path
     * contains "morphscale".
     */
    private boolean isMorphScaleArmor(class_1799 stack) {
        // Check if it's a MorphScale item from Shape Shifter Curse
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        return itemId.method_12836().equals("shape-shifter-curse") &&
               itemId.method_12832().contains("morphscale");
    }

    // Getters and setters
    public FeralFormType getFormType() {
        return formType;
    }

    public class_1799 getMouthSlot() {
        return mouthSlot;
    }

    /**
     * Set the mouth slot for feral forms
     */
    public void setMouthSlot(class_1799 stack) {
        this.mouthSlot = stack;
    }

    public int getItemPickupCooldown() {
        return itemPickupCooldown;
    }

    public void setItemPickupCooldown(int cooldown) {
        this.itemPickupCooldown = cooldown;
    }

    /**
     * The cooldown stops at zero, and canPickupItems is true once it is zero or below, including
     * for a negative value passed to the setter.
     */
    public void decrementPickupCooldown() {
        if (itemPickupCooldown > 0) {
            itemPickupCooldown--;
        }
    }

    public boolean canPickupItems() {
        return itemPickupCooldown <= 0;
    }

    public String getCurrentForm() {
        return currentFormName;
    }

    // Effect getters and setters
    public int getWeightImmunityTicks() { return weightImmunityTicks; }
    public void setWeightImmunityTicks(int ticks) { this.weightImmunityTicks = ticks; }
    /**
     * Follows the same pattern as the pickup cooldown: after setWeightImmunityTicks(6000) and 6000
     * decrements, hasWeightImmunity turns false.
     */
    public void decrementWeightImmunity() { if (weightImmunityTicks > 0) weightImmunityTicks--; }
    public boolean hasWeightImmunity() { return weightImmunityTicks > 0; }

    public boolean isCurlUpActive() { return curlUpActive; }
    public void setCurlUpActive(boolean active) { this.curlUpActive = active; }

    /**
     * NONE is used whenever the form is not feral, and AXOLOTL, SPIDER and ALLAY are the types
     * isHumanoidForm exempts.
     */
    public enum FeralFormType {
        NONE,
        GENERIC_FERAL,
        SNOW_FOX,
        FAMILIAR_FOX,
        OCELOT,
        BAT,
        WOLF,
        AXOLOTL,
        SPIDER,
        ALLAY
    }
}
