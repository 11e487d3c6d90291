/*
 * Tests the client side of the mod: its key bindings, the keyboard and mouse paths into the
 * hotbar, and the round trip from a key press to the server and back. press sends a press and a
 * release through the client's keyboard handler, and g.client.tick() then lets the bindings act;
 * joinLocal gives a server player linked to the local client player. slot reads the client's
 * selected hotbar slot, and held reports whether hotbar binding n, counted from 1, is down.
 */
package com.daltavik.trueferal.client;

import static org.junit.jupiter.api.Assertions.*;

import com.daltavik.trueferal.Game;
import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.network.TrueFeralPackets;
import com.google.gson.JsonParser;
import java.nio.file.Files;
import java.util.List;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3222;
import net.minecraft.class_465;
import net.minecraft.class_2561;
import net.minecraft.class_746;
import net.onixary.shapeShifterCurseFabric.player_form.PlayerFormPhase;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientInputTest {
    private static void press(Game g, int key) {
        g.client.field_1774.method_1466(0, key, 0, GLFW.GLFW_PRESS, 0);
        g.client.field_1774.method_1466(0, key, 0, GLFW.GLFW_RELEASE, 0);
    }

    private static int slot(Game g) { return g.client.field_1724.method_31548().field_7545; }

    private static boolean held(Game g, int n) { return g.client.field_1690.field_1852[n - 1].method_1434(); }

    // the mod's keys; X curls a feral up at night and the server's rotation reaches the client
    @Test
    void curlUpKeyRunsTheWholeLoop() {
        Game g = Game.start();
        // Binding codes are GLFW key codes: 88 is GLFW_KEY_X and 75 is GLFW_KEY_K, the keys the
        // tests press.
        assertEquals(List.of("key.true-feral.curl_up:88", "key.true-feral.toggle_snout:75"), KeyBindingHelper.registered().stream()
                .filter(k -> k.getCategory().equals("category.true-feral")).map(k -> k.method_1431() + ":" + k.getKeyCode()).toList());
        g.timeOfDay(18000, false, false);
        class_3222 sp = g.joinLocal("form_wolf_3");
        // Server and client start with different yaw and pitch, so the check after curling shows
        // that the client took its rotation from the server's sync.
        sp.method_36456(100f);
        sp.method_36457(35f);
        sp.method_23327(5.5, 64, 7.25);
        class_746 local = g.client.field_1724;
        local.method_36456(7f);
        local.method_36457(-40f);
        press(g, GLFW.GLFW_KEY_X);
        g.client.tick();
        assertTrue(sp.method_6113());
        // The client ends at yaw 90 and pitch 0, neither player's starting value, and also takes
        // the server's position.
        assertEquals(90f, local.method_36454());
        assertEquals(0f, local.method_36455());
        assertEquals(List.of(5.5, 64.0, 7.25), List.of(local.method_23317(), local.method_23318(), local.method_23321()));
        assertEquals(1, Game.packets(sp, TrueFeralPackets.SYNC_SLEEP_ROTATION));
        // A second X press wakes the wolf and sends one wake-up packet.
        press(g, GLFW.GLFW_KEY_X);
        g.client.tick();
        assertFalse(sp.method_6113());
        assertEquals(1, Game.packets(sp, TrueFeralPackets.SYNC_WAKE_UP));
    }

    // K flips the snout setting, saves it and tells the local player
    @Test
    void snoutKeyTogglesAndSaves() throws Exception {
        Game g = Game.start();
        g.joinLocal("form_wolf_3");
        press(g, GLFW.GLFW_KEY_K);
        g.client.tick();
        assertFalse(TrueFeralAddon.CONFIG.snout.enabled);
        // The toggle writes the config file at once, so the saved JSON already holds false.
        String saved = Files.readString(Game.gameDir.resolve("config/true-feral-addon.json"));
        assertFalse(JsonParser.parseString(saved).getAsJsonObject().getAsJsonObject("snout").get("enabled").getAsBoolean());
        var last = g.client.field_1724.messages.get(g.client.field_1724.messages.size() - 1);
        assertEquals("§6[Focinho] §r§cDesativado", last.text().getString());
        // The toggle message is sent as an overlay, not as a chat line.
        assertTrue(last.overlay());
        press(g, GLFW.GLFW_KEY_K);
        g.client.tick();
        assertTrue(TrueFeralAddon.CONFIG.snout.enabled);
        assertEquals("§6[Focinho] §r§aAtivado", Game.messages(g.client.field_1724).get(1));
    }

    // number keys, scrolling, held hotbar bindings and slot clamping for 3 open slots
    @Test
    void inputIsLimitedToTheOpenSlots() {
        Game g = Game.start();
        TrueFeralAddon.CONFIG.feralMode.mouthSlotOnly = false;
        TrueFeralAddon.CONFIG.feralMode.limitedInventorySlots = 3;
        class_3222 sp = g.joinLocal(null);
        // Only a press with no release, so binding 7 stays held.
        g.client.field_1774.method_1466(0, GLFW.GLFW_KEY_7, 0, GLFW.GLFW_PRESS, 0);
        g.client.tick();
        // For a human all nine hotbar slots are open: key 7 selects slot 6, a scroll of -3 moves a
        // single step to 7, and +1 from 0 wraps to 8.
        assertEquals(6, slot(g));
        assertTrue(held(g, 7));
        g.client.field_1729.method_1598(0, 0, -3);
        assertEquals(7, slot(g));
        g.client.field_1724.method_31548().field_7545 = 0;
        g.client.field_1729.method_1598(0, 0, 1);
        assertEquals(8, slot(g));

        Game.setForm(sp, "form_wolf_3", PlayerFormPhase.PHASE_3);
        g.tick(1);
        // The restriction reaches the client after one server tick; it releases the held binding,
        // and the next client tick brings slot 6 down to 0.
        assertTrue(TrueFeralAddonClient.isPlayerInventoryRestricted(sp.method_5667()));
        assertFalse(held(g, 7));
        g.client.tick();
        assertEquals(0, slot(g));
        // With slot 5 selected, this inventory call also brings the selection back to 0.
        g.client.field_1724.method_31548().field_7545 = 5;
        g.client.field_1724.method_31548().method_7381();
        assertEquals(0, slot(g));

        // With 3 open slots, key 3 still works and selects slot 2.
        press(g, GLFW.GLFW_KEY_3);
        g.client.tick();
        assertEquals(2, slot(g));
        // Each round selects slot 1, and the refused key puts it at 0 at once; keys 4 to 9 are not
        // counted as pressed, before or after a client tick.
        for (int key = GLFW.GLFW_KEY_4; key <= GLFW.GLFW_KEY_9; key++) {
            g.client.field_1724.method_31548().field_7545 = 1;
            press(g, key);
            assertEquals(0, slot(g), "key " + key);
            assertEquals(0, g.client.field_1690.field_1852[key - GLFW.GLFW_KEY_1].getTimesPressed());
            g.client.tick();
            assertEquals(0, slot(g), "key " + key);
        }
        // Scrolling wraps inside slots 0 to 2: +1 from 0 goes to 2, and -1 from 2 goes back to 0.
        g.client.field_1729.method_1598(0, 0, 1);
        assertEquals(2, slot(g));
        g.client.field_1729.method_1598(0, 0, -1);
        assertEquals(0, slot(g));
        // With a screen open, scrolling no longer changes the slot, while key 3 still marks its
        // binding as held.
        g.client.field_1755 = new class_465<>(g.client.field_1724.field_7498, class_2561.method_43470("inv"));
        g.client.field_1729.method_1598(0, 0, 1);
        assertEquals(0, slot(g));
        g.client.field_1774.method_1466(0, GLFW.GLFW_KEY_3, 0, GLFW.GLFW_PRESS, 0);
        assertTrue(held(g, 3));
    }
}
