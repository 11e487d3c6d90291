/*
 * Drives /trueferal through the server dispatcher: config set and list, permission and parse
 * errors, info on players and from the console, and help. OPTIONS pairs each config key with the
 * label the command prints, in the same order in which values() reads the fields. Index i
 * therefore names both an option and its slot in the boolean array. Messages are compared as plain
 * strings, with the section-sign format codes kept.
 */
package com.daltavik.trueferal;

import static org.junit.jupiter.api.Assertions.*;

import com.daltavik.trueferal.data.FeralPlayerData;
import java.util.List;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

class CommandTest {
    /**
     * This order must match values(), because the loop flips index i and expects only that entry
     * to change.
     */
    private static final String[][] OPTIONS = {{"mouthSlotOnly", "Mouth slot only"}, {"allowAnyArmor", "Allow any armor"},
            {"enableInventoryUI", "Inventory UI"}, {"enableBlockRestrictions", "Block restrictions"},
            {"enableWeightSystem", "Weight system"}, {"enableCurlUp", "Curl up"}};

    private static boolean[] values() {
        var c = TrueFeralAddon.CONFIG;
        return new boolean[] {c.feralMode.mouthSlotOnly, c.feralMode.allowAnyArmor, c.feralMode.enableInventoryUI,
                c.feralMode.enableBlockRestrictions, c.weightSystem.enableWeightSystem, c.sleep.enableCurlUp};
    }

    private static String last(class_3222 p) { List<String> m = Game.messages(p); return m.get(m.size() - 1); }

    /**
     * An error is recognised by its colour 0xFF5555 alone, not by its wording.
     */
    private static boolean isError(class_2561 text) { return Integer.valueOf(0xFF5555).equals(text.method_10866().getRgb()); }

    private static String name(class_3222 p) { return p.method_5477().getString(); }

    // each option is set, answered to the sender and told to other ops; list shows the current values
    @Test
    void configSetsAndListsOptions() {
        Game g = Game.start();
        class_3222 admin = g.join(null), otherOp = g.join(null), user = g.join(null);
        g.op(admin);
        g.op(otherOp);
        // Each pass flips one option from its current value, so the expected array carries the
        // earlier flips forward. The command returns 1, the sender gets the label and value, and
        // the other op gets the same text in brackets after the sender's name.
        for (int i = 0; i < OPTIONS.length; i++) {
            boolean[] expected = values();
            boolean value = expected[i] = !expected[i];
            assertEquals(1, g.command(admin, "/trueferal config " + OPTIONS[i][0] + " " + value));
            assertArrayEquals(expected, values(), OPTIONS[i][0]);
            assertEquals(OPTIONS[i][1] + ": §f" + value, last(admin));
            assertEquals("[" + name(admin) + ": " + OPTIONS[i][1] + ": §f" + value + "]", last(otherOp));
        }
        // The non-op user received none of the notices.
        assertEquals(List.of(), Game.messages(user));
        // The loop left enableCurlUp false; setting it back to true makes the list differ from a
        // plain inversion of the defaults. Clearing the messages leaves only the list output.
        g.command(admin, "/trueferal config enableCurlUp true");
        admin.messages.clear();
        g.command(admin, "/trueferal config list");
        assertEquals(List.of("§6§l=== True Feral Config ===", "", "§eFeral Mode", "  §7• Mouth slot only: §ffalse",
                "  §7• Allow any armor: §ftrue", "  §7• Inventory UI: §ffalse", "  §7• Block restrictions: §ffalse", "",
                "§eSystems", "  §7• Weight system: §ffalse", "  §7• Curl up: §ftrue"), Game.messages(admin));
    }

    // a level-0 player and a value that is not a boolean get an error and change nothing
    @Test
    void configErrorsChangeNothing() {
        Game g = Game.start();
        class_3222 user = g.join(null), admin = g.join(null);
        g.op(admin);
        // Both commands return 0, one because the user is not an op and the other because "maybe"
        // is not a boolean. The array still equals the defaults {true, false, true, true, true,
        // true}, so neither changed anything.
        assertEquals(0, g.command(user, "/trueferal config mouthSlotOnly false"));
        assertEquals(0, g.command(admin, "/trueferal config mouthSlotOnly maybe"));
        assertArrayEquals(new boolean[] {true, false, true, true, true, true}, values());
        // Each player received exactly one message, and it is an error.
        for (class_3222 p : List.of(user, admin)) {
            assertEquals(1, p.messages.size());
            assertTrue(isError(p.messages.get(0).text()));
        }
    }

    // info on a named feral player, on the human sender, on nobody, and from the console
    @Test
    void infoShowsFeralState() {
        Game g = Game.start();
        class_3222 admin = g.join(null), wolf = g.join("form_wolf_3");
        g.op(admin);
        FeralPlayerData data = FeralPlayerData.get(wolf);
        // Nonzero values make the info lines show the stored 7 and 99 ticks rather than defaults.
        data.setItemPickupCooldown(7);
        data.setWeightImmunityTicks(99);
        assertEquals(1, g.command(admin, "/trueferal info " + name(wolf)));
        assertEquals(List.of("§6§l=== " + name(wolf) + " ===", "", "State: Feral", "Form: form_wolf_3", "Pickup cooldown: 7 ticks",
                "Weight immunity: 99 ticks", "Curled up: false"), Game.messages(admin));
        admin.messages.clear();
        // With no name, the sender is the target; a human gets only the header and "State: Human".
        g.command(admin, "/trueferal info");
        assertEquals(List.of("§6§l=== " + name(admin) + " ===", "", "State: Human"), Game.messages(admin));
        admin.messages.clear();
        assertEquals(0, g.command(admin, "/trueferal info Nobody"));
        assertTrue(isError(admin.messages.get(0).text()));
        // Run from the server's own source, info with no player name returns 0 and writes one
        // error to the console list.
        assertEquals(0, g.server.method_3734().method_44252(g.server.method_3739(), "/trueferal info"));
        assertEquals(1, g.server.consoleMessages.size());
        assertTrue(isError(g.server.consoleMessages.get(0)));
    }

    // help lists its lines
    @Test
    void helpListsCommands() {
        Game g = Game.start();
        class_3222 admin = g.join(null);
        g.op(admin);
        assertEquals(1, g.command(admin, "/trueferal help"));
        List<String> help = Game.messages(admin);
        // Help prints 20 lines; only the header position and a few lines are pinned, so the other
        // lines may move.
        assertEquals(20, help.size());
        assertEquals("§6§l=== True Feral Help ===", help.get(0));
        assertTrue(help.containsAll(List.of("§e/trueferal config <option> <true|false>", "§e/trueferal config list",
                "§e/trueferal info [player]", "§7• mouthSlotOnly: carry only in the mouth slot", "§7• enableCurlUp: allow curling up to sleep")));
    }
}
