/*
 * Tests how a shape-shifter form makes a player feral or human, and what follows: the inventory
 * lock with placeholders, chat notices, and SYNC_FERAL_STATE packets to every player. A form set
 * through Game.setForm takes effect on the next server tick. Joining and leaving apply or undo the
 * state at once.
 */
package com.daltavik.trueferal;

import static org.junit.jupiter.api.Assertions.*;

import com.daltavik.trueferal.data.FeralPlayerData;
import com.daltavik.trueferal.item.InventoryPlaceholderItem;
import com.daltavik.trueferal.network.TrueFeralPackets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1661;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.onixary.shapeShifterCurseFabric.player_form.PlayerFormPhase;
import org.junit.jupiter.api.Test;

class FeralStateTest {
    /** The feral flags the server sent {@code to} about {@code subject}, in order. */
    private static List<Boolean> syncs(class_3222 to, class_3222 subject) {
        List<Boolean> flags = new ArrayList<>();
        for (var sent : ServerPlayNetworking.sent(to)) {
            if (!sent.channel().equals(TrueFeralPackets.SYNC_FERAL_STATE)) continue;
            class_2540 buf = sent.buf().copy();
            if (buf.method_10790().equals(subject.method_5667())) flags.add(buf.readBoolean());
        }
        return flags;
    }

    /**
     * Counts placeholders in slots 0 to 40; a locked player has 36 of them.
     */
    private static long placeholders(class_3222 p) {
        class_1661 inv = p.method_31548();
        return IntStream.range(0, 41).filter(i -> InventoryPlaceholderItem.isPlaceholder(inv.method_5438(i))).count();
    }

    private static String last(class_3222 p) { List<String> m = Game.messages(p); return m.get(m.size() - 1); }

    private static boolean restricted(class_3222 p) { return FeralPlayerData.get(p).isInventoryRestricted(); }

    // a phase-3 or SP form makes a player feral on the next tick, an earlier phase human again
    @Test
    void formPhaseTogglesFeralState() {
        Game g = Game.start();
        class_3222 p = g.join(null), other = g.join(null);
        // The form is set, but nothing changes until the tick.
        Game.setForm(p, "form_wolf_3", PlayerFormPhase.PHASE_3);
        assertFalse(restricted(p));
        g.tick(1);
        assertTrue(restricted(p));
        assertEquals("You are feral: you can carry only in your mouth.", last(p));
        assertEquals(36, placeholders(p));
        // Phase 2 makes the player human and removes every placeholder; the SP phase locks the
        // player like phase 3.
        Game.setForm(p, "form_wolf_3", PlayerFormPhase.PHASE_2);
        g.tick(1);
        assertFalse(FeralPlayerData.get(p).isFeral());
        assertEquals("You are no longer feral.", last(p));
        assertEquals(0, placeholders(p));
        Game.setForm(p, "form_wolf_sp", PlayerFormPhase.PHASE_SP);
        g.tick(1);
        assertTrue(restricted(p));
        assertEquals(36, placeholders(p));
        // Every change is sent to both players: false at join as a human, then true, false and
        // true.
        for (class_3222 to : List.of(p, other)) assertEquals(List.of(false, true, false, true), syncs(to, p));
    }

    // axolotl, spider and allay are feral but unrestricted while keepInventoryHumanoidForms is on
    @Test
    void humanoidFormsKeepInventory() {
        Game g = Game.start();
        var mode = TrueFeralAddon.CONFIG.feralMode;
        // Each form gets a new player. The synced flag follows the lock, not feral status: it is
        // false at join and after the first tick, true once keepInventoryHumanoidForms is off, and
        // false again once it is back on.
        for (String form : List.of("form_axolotl_3", "form_spider_3", "form_allay_3")) {
            class_3222 p = g.join(null);
            Game.setForm(p, form, PlayerFormPhase.PHASE_3);
            g.tick(1);
            assertTrue(FeralPlayerData.get(p).isFeral(), form);
            assertFalse(restricted(p), form);
            assertEquals(0, placeholders(p));
            mode.keepInventoryHumanoidForms = false;
            g.tick(1);
            assertTrue(restricted(p), form);
            assertEquals(36, placeholders(p));
            mode.keepInventoryHumanoidForms = true;
            g.tick(1);
            assertFalse(restricted(p), form);
            assertEquals(0, placeholders(p));
            assertEquals("This form can use a full inventory.", last(p));
            assertEquals(List.of(false, true, false), syncs(p, p));
        }
    }

    // a feral joiner is locked and synced and learns the others' state; leaving unlocks, syncs false, resets
    @Test
    void joinAndLeave() {
        Game g = Game.start();
        // p is created with the wolf form and given a stick in slot 4 before connecting, so
        // joining locks it at once, without a tick.
        class_3222 wolf = g.join("form_wolf_3"), human = g.join(null), p = g.create("form_wolf_3");
        p.method_31548().method_5447(4, Game.stack("minecraft:stick", 1));
        g.server.method_3760().connect(p);
        assertTrue(restricted(p));
        assertEquals(36, placeholders(p));
        // All three players get true for p; p learns true for the wolf and false for the human.
        for (class_3222 to : List.of(p, wolf, human)) assertEquals(List.of(true), syncs(to, p));
        assertEquals(List.of(true), syncs(p, wolf));
        assertEquals(List.of(false), syncs(p, human));
        FeralPlayerData data = FeralPlayerData.get(p);
        // A cooldown set before leaving shows that leaving resets the data, and get() then returns
        // a new object.
        data.setItemPickupCooldown(5);
        g.server.method_3760().disconnect(p);
        assertEquals(0, placeholders(p));
        for (class_3222 to : List.of(p, wolf, human)) assertEquals(List.of(true, false), syncs(to, p));
        assertFalse(data.isFeral() || data.isInventoryRestricted());
        assertEquals(0, data.getItemPickupCooldown());
        assertNotSame(data, FeralPlayerData.get(p));
    }
}
