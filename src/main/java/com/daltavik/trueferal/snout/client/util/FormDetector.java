/*
 * Maps the local player's current shape-shifter form to a snout render entry, or null when none
 * applies. Two static tables are filled once in the static block: one keyed by the form object's
 * simple class name, one keyed by the path of the form's origin id. getCurrentEntry reads the form
 * through the player form component on each call, with no caching. It tries the class-name table
 * first and uses the path table only on a miss. Failures and missing pieces yield null rather than
 * an exception.
 */
package com.daltavik.trueferal.snout.client.util;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.snout.client.render.SnoutFormEntry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.onixary.shapeShifterCurseFabric.player_form.PlayerFormBase;
import net.onixary.shapeShifterCurseFabric.player_form.ability.PlayerFormComponent;
import net.onixary.shapeShifterCurseFabric.player_form.ability.RegPlayerFormComponent;

public final class FormDetector {
    /**
     * Keyed by getSimpleName() of the form instance, so a form class under any other name will not
     * match here; several keys may share one entry.
     */
    private static final Map<String, SnoutFormEntry> CLASS_MAP = new HashMap<>();
    private static final Map<String, SnoutFormEntry> PATH_MAP  = new HashMap<>();

    static {
        // ── Familiar Fox ───────────────────────────────────────────────────
        CLASS_MAP.put("Form_FamiliarFox2", SnoutFormEntry.FAMILIAR_FOX_2);
        CLASS_MAP.put("Form_FamiliarFox3", SnoutFormEntry.FAMILIAR_FOX_3);
        PATH_MAP.put("form_familiar_fox_2", SnoutFormEntry.FAMILIAR_FOX_2);
        PATH_MAP.put("form_familiar_fox_3", SnoutFormEntry.FAMILIAR_FOX_3);

        // ── Snow Fox ───────────────────────────────────────────────────────
        CLASS_MAP.put("Form_SnowFox2", SnoutFormEntry.SNOW_FOX_2);
        CLASS_MAP.put("Form_SnowFox3", SnoutFormEntry.SNOW_FOX_3);
        PATH_MAP.put("form_snow_fox_2", SnoutFormEntry.SNOW_FOX_2);
        PATH_MAP.put("form_snow_fox_3", SnoutFormEntry.SNOW_FOX_3);

        // ── Ocelot ─────────────────────────────────────────────────────────
        CLASS_MAP.put("Form_Ocelot2", SnoutFormEntry.OCELOT_2);
        CLASS_MAP.put("Form_Ocelot3", SnoutFormEntry.OCELOT_3);
        PATH_MAP.put("form_ocelot_2", SnoutFormEntry.OCELOT_2);
        PATH_MAP.put("form_ocelot_3", SnoutFormEntry.OCELOT_3);

        // ── Feral Cat ──────────────────────────────────────────────────────
        CLASS_MAP.put("Form_FeralCatSP",  SnoutFormEntry.FERAL_CAT_SP);
        CLASS_MAP.put("Form_Feral_CatSP", SnoutFormEntry.FERAL_CAT_SP);
        CLASS_MAP.put("Form_FeralCat",    SnoutFormEntry.FERAL_CAT_SP);
        PATH_MAP.put("form_feral_cat_sp", SnoutFormEntry.FERAL_CAT_SP);

        // ── Anubis Wolf ────────────────────────────────────────────────────
        CLASS_MAP.put("Form_AnubisWolf2", SnoutFormEntry.ANUBIS_WOLF_2);
        CLASS_MAP.put("Form_AnubisWolf3", SnoutFormEntry.ANUBIS_WOLF_3);
        PATH_MAP.put("form_anubis_wolf_2", SnoutFormEntry.ANUBIS_WOLF_2);
        PATH_MAP.put("form_anubis_wolf_3", SnoutFormEntry.ANUBIS_WOLF_3);

        // ── Bat ────────────────────────────────────────────────────────────
        CLASS_MAP.put("Form_Bat2", SnoutFormEntry.BAT_2);
        CLASS_MAP.put("Form_Bat3", SnoutFormEntry.BAT_3);
        PATH_MAP.put("form_bat_2", SnoutFormEntry.BAT_2);
        PATH_MAP.put("form_bat_3", SnoutFormEntry.BAT_3);

        // ── Axolotl ────────────────────────────────────────────────────────
        CLASS_MAP.put("Form_Axolotl2", SnoutFormEntry.AXOLOTL_2);
        CLASS_MAP.put("Form_Axolotl3", SnoutFormEntry.AXOLOTL_3);
        PATH_MAP.put("form_axolotl_2", SnoutFormEntry.AXOLOTL_2);
        PATH_MAP.put("form_axolotl_3", SnoutFormEntry.AXOLOTL_3);

        // ── Spider ─────────────────────────────────────────────────────────
        CLASS_MAP.put("Form_Spider2", SnoutFormEntry.SPIDER_2);
        CLASS_MAP.put("Form_Spider3", SnoutFormEntry.SPIDER_3);
        PATH_MAP.put("form_spider_2", SnoutFormEntry.SPIDER_2);
        PATH_MAP.put("form_spider_3", SnoutFormEntry.SPIDER_3);
    }

    private FormDetector() {}

    /**
     * Returns null before any table lookup when the client or player is absent, when method_5805
     * returns false for the player, or when no form is set.
     */
    public static SnoutFormEntry getCurrentEntry() {
        class_310 mc = class_310.method_1551();
        if (mc == null) return null;
        class_746 player = mc.field_1724;
        if (player == null || !player.method_5805()) return null;

        try {
            PlayerFormComponent comp = RegPlayerFormComponent.PLAYER_FORM.get(player);
            PlayerFormBase form = comp.getCurrentForm();
            if (form == null) return null;

            // Class name first, then the form's origin id path as fallback
            String className = form.getClass().getSimpleName();
            SnoutFormEntry entry = CLASS_MAP.get(className);
            if (entry != null) return entry;

            // Nested try: an exception while reading the origin id returns null silently, whereas
            // failures in the outer block are logged at debug level.
            try {
                class_2960 id = form.getFormOriginID();
                if (id == null) return null;
                entry = PATH_MAP.get(id.method_12832());
                // Logged only when an id exists but neither table matched; for example, a class
                // named Form_Wolf2 with path form_wolf_2 reaches here and returns null.
                if (entry == null) {
                    TrueFeralAddon.LOGGER.debug(
                        "[True Feral / Snout] No snout for form: class={} id={}", className, id);
                }
                return entry;
            } catch (Exception ignored) {
                return null;
            }

        } catch (Exception e) {
            TrueFeralAddon.LOGGER.debug("[True Feral / Snout] Could not read player form: {}", e.getMessage());
            return null;
        }
    }
}
