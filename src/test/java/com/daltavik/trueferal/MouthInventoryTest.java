/*
 * Tests how a feral player's inventory is cut down to a single mouth slot and how items move into
 * and out of it. Each test starts a fresh game through Game.start, joins players in a form, sets
 * up inventory slots and config flags, then advances the server with tick before checking slots,
 * the FeralPlayerData mouth slot and the dropped entities in the world. A form change takes effect
 * only after a tick, so every lock or unlock check follows setForm with tick(1). The static
 * helpers turn stacks and entities into plain strings such as "3 minecraft:dirt" so assertions can
 * compare text.
 */
package com.daltavik.trueferal;

import static com.daltavik.trueferal.Game.stack;
import static com.daltavik.trueferal.handler.FeralInventoryHandler.*;
import static org.junit.jupiter.api.Assertions.*;

import com.daltavik.trueferal.data.FeralPlayerData;
import com.daltavik.trueferal.item.InventoryPlaceholderItem;
import com.daltavik.trueferal.item.TrueFeralItems;
import java.util.List;
import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1723;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.onixary.shapeShifterCurseFabric.player_form.PlayerFormPhase;
import org.junit.jupiter.api.Test;

class MouthInventoryTest {
    /**
     * Short alias so the many placeholder checks below fit on one line.
     */
    private static boolean ph(class_1799 s) { return InventoryPlaceholderItem.isPlaceholder(s); }

    /**
     * Lists every dropped entity in the world as its stack's text, sorted so assertions don't
     * depend on spawn order; for example "1 minecraft:bow" sorts before "2 minecraft:stick".
     */
    private static List<String> drops(Game g) {
        return g.world().getEntities().stream().filter(e -> e instanceof class_1542)
                .map(e -> ((class_1542) e).method_6983().toString()).sorted().toList();
    }

    /**
     * Spawns the stack as a dropped entity exactly at the player's position, so the player's own
     * pickup can reach it on the next tick.
     */
    private static class_1542 drop(Game g, class_3222 p, class_1799 s) {
        class_1542 e = new class_1542(g.world(), p.method_23317(), p.method_23318(), p.method_23321(), s);
        g.world().method_8649(e);
        return e;
    }

    /**
     * Text of the mouth stack kept in FeralPlayerData; tests compare it with inventory slot 0 to
     * check that the two stay in step.
     */
    private static String mouth(class_3222 p) { return FeralPlayerData.get(p).getMouthSlot().toString(); }

    // turning feral keeps slot 0 open, locks 1-35 and the offhand, drops their items and non-morphscale armor
    @Test
    void lockKeepsOnlyTheMouth() {
        Game g = Game.start();
        // Registers an item under the morphscale chestplate id so that slot 37 holds armor the
        // lock must keep, while the iron chestplate in slot 38 must be dropped.
        class_1792 morph = class_2378.method_10230(class_7923.field_41178,
                new class_2960("shape-shifter-curse:morphscale_chestplate"), new class_1792(new class_1792.class_1793()));
        class_3222 p = g.join(null);
        class_1661 inv = p.method_31548();
        inv.method_5447(0, stack("minecraft:bone", 1));
        inv.method_5447(5, stack("minecraft:stick", 2));
        inv.method_5447(20, stack("minecraft:dirt", 3));
        inv.field_7544.set(0, stack("minecraft:bow", 1));
        inv.method_5447(37, new class_1799(morph));
        inv.method_5447(38, stack("minecraft:iron_chestplate", 1));
        // Selects hotbar slot 4 so the check below shows that the lock moves the selection back to
        // slot 0.
        inv.field_7545 = 4;
        Game.setForm(p, "form_wolf_3", PlayerFormPhase.PHASE_3);
        g.tick(1);
        assertEquals("1 minecraft:bone", inv.method_5438(0).toString());
        for (int i = 1; i < 36; i++) assertTrue(ph(inv.method_5438(i)), "slot " + i);
        assertTrue(ph(inv.field_7544.get(0)));
        assertSame(morph, inv.method_5438(37).method_7909());
        assertTrue(inv.method_5438(38).method_7960());
        assertEquals(0, inv.field_7545);
        // Expected drops: the bow from the offhand, the iron chestplate, the stick from slot 5 and
        // the dirt from slot 20; the bone stays as the mouth item and the morphscale piece stays
        // worn.
        assertEquals(List.of("1 minecraft:bow", "1 minecraft:iron_chestplate", "2 minecraft:stick", "3 minecraft:dirt"), drops(g));
    }

    // allowAnyArmor keeps armor, lockExtraSlots off empties slots; unlocking removes placeholders only
    @Test
    void lockOptionsAndUnlock() {
        Game g = Game.start();
        // The config object is shared, so these flags change this player's lock from the next tick
        // on.
        var mode = TrueFeralAddon.CONFIG.feralMode;
        mode.allowAnyArmor = true;
        mode.lockExtraSlots = false;
        class_3222 p = g.join(null);
        class_1661 inv = p.method_31548();
        inv.method_5447(0, stack("minecraft:bone", 1));
        inv.method_5447(5, stack("minecraft:stick", 1));
        inv.method_5447(38, stack("minecraft:iron_chestplate", 1));
        Game.setForm(p, "form_wolf_3", PlayerFormPhase.PHASE_3);
        g.tick(1);
        assertTrue(inv.method_5438(5).method_7960() && !ph(inv.method_5438(5)));
        assertTrue(inv.field_7544.get(0).method_7960() && !ph(inv.field_7544.get(0)));
        assertEquals(List.of("1 minecraft:stick"), drops(g));
        // Turning the option on while already feral takes effect on the next tick: the emptied
        // slot 5 gains a placeholder without any form change.
        mode.lockExtraSlots = true;
        g.tick(1);
        assertTrue(ph(inv.method_5438(5)));
        // Dropping to phase 2 ends the restriction; the unlock removes the placeholders but keeps
        // the real items in slot 0 and in the armor slot.
        Game.setForm(p, "form_wolf_3", PlayerFormPhase.PHASE_2);
        g.tick(1);
        for (int i = 1; i < 36; i++) assertTrue(inv.method_5438(i).method_7960(), "slot " + i);
        assertTrue(inv.field_7544.get(0).method_7960());
        assertEquals("1 minecraft:bone", inv.method_5438(0).toString());
        assertEquals("1 minecraft:iron_chestplate", inv.method_5438(38).toString());
    }

    // tryCollectItem, spitItem, canPickupItems and hasSpaceForItem
    @Test
    void publicInventoryApi() {
        Game g = Game.start();
        class_3222 human = g.join(null), wolf = g.join("form_wolf_3");
        class_1799 bones = stack("minecraft:bone", 60);
        // A human is refused by all three calls, so the bone stack is left untouched.
        assertFalse(tryCollectItem(human, bones) || canPickupItems(human) || hasSpaceForItem(human, bones));
        assertTrue(canPickupItems(wolf) && hasSpaceForItem(wolf, bones));
        assertTrue(tryCollectItem(wolf, bones));
        assertEquals("60 minecraft:bone", mouth(wolf));
        class_1799 ten = stack("minecraft:bone", 10);
        assertFalse(tryCollectItem(wolf, ten)); // only 4 fit: the other 6 stay in the picked-up stack
        assertEquals("6 minecraft:bone", ten.toString());
        assertEquals("64 minecraft:bone", wolf.method_31548().method_5438(0).toString());
        assertEquals("64 minecraft:bone", mouth(wolf));
        assertFalse(hasSpaceForItem(wolf, stack("minecraft:bone", 1)) || hasSpaceForItem(wolf, stack("minecraft:stick", 1)));
        assertFalse(tryCollectItem(wolf, stack("minecraft:stick", 1)));
        // The two-argument call leaves no dropped entity here, while the one-argument call below
        // throws out the whole 64-bone stack.
        spitItem(wolf, 1);
        assertEquals(List.of(), drops(g));
        spitItem(wolf);
        assertEquals(List.of("64 minecraft:bone"), drops(g));
        assertTrue(wolf.method_31548().method_5438(0).method_7960() && FeralPlayerData.get(wolf).getMouthSlot().method_7960());
        // Spitting starts a 20-tick pickup cooldown, which is why canPickupItems turns false even
        // though the mouth is now empty.
        assertEquals(20, FeralPlayerData.get(wolf).getItemPickupCooldown());
        assertFalse(canPickupItems(wolf));
        assertTrue(hasSpaceForItem(wolf, stack("minecraft:stick", 1)));
    }

    // a restricted feral takes a touched item into the mouth, merging first; the entity shrinks or goes
    @Test
    void pickupFillsTheMouth() {
        Game g = Game.start();
        class_3222 wolf = g.join("form_wolf_3");
        // 3 bones fit into an empty mouth, so the whole entity is taken and removed.
        class_1542 first = drop(g, wolf, stack("minecraft:bone", 3));
        g.tick(1);
        assertTrue(first.method_31481());
        assertEquals("3 minecraft:bone", mouth(wolf));
        // With 3 bones already held, only 61 more fit up to 64; the entity keeps the other 3 and
        // stays in the world.
        class_1542 second = drop(g, wolf, stack("minecraft:bone", 64));
        g.tick(1);
        assertEquals("64 minecraft:bone", wolf.method_31548().method_5438(0).toString());
        assertEquals("64 minecraft:bone", mouth(wolf));
        assertEquals(List.of("3 minecraft:bone"), drops(g));
        assertFalse(second.method_31481());
    }

    // nothing moves during the pickup cooldown or with no room; a human picks up as the game does
    @Test
    void pickupRefused() {
        Game g = Game.start();
        class_3222 wolf = g.join("form_wolf_3"), human = g.join(null);
        // Moves the human 50 blocks away so it cannot take the wolf's bone.
        human.method_23327(50, 0, 0);
        // A stick in the mouth leaves no room, so the bone stays on the ground.
        wolf.method_31548().method_5447(0, stack("minecraft:stick", 1));
        drop(g, wolf, stack("minecraft:bone", 1));
        g.tick(1);
        assertEquals("1 minecraft:stick", wolf.method_31548().method_5438(0).toString());
        assertEquals(List.of("1 minecraft:bone"), drops(g));
        // After spitting, the 20-tick cooldown keeps the bone away for those 20 ticks even though
        // the stick has left the mouth; the pickup happens on tick 21.
        spitItem(wolf);
        g.tick(20);
        assertTrue(wolf.method_31548().method_5438(0).method_7960());
        g.tick(1);
        assertEquals("1 minecraft:bone", mouth(wolf));
        // Slot 0 is filled so the human's pickup shows the normal rule of filling the next free
        // slot, slot 1.
        human.method_31548().method_5447(0, stack("minecraft:stick", 1));
        class_1542 e = drop(g, human, stack("minecraft:bone", 2));
        g.tick(1);
        assertTrue(e.method_31481());
        assertEquals("2 minecraft:bone", human.method_31548().method_5438(1).toString());
    }

    // closed slots refuse inserts; placeholders can't be removed, clicked, moved or held, and never drop on death
    @Test
    void placeholderGuards() {
        Game g = Game.start();
        class_3222 wolf = g.join("form_wolf_3");
        class_1661 inv = wolf.method_31548();
        // Slot 6 is emptied first so the refused insert shows that the slot is closed, not merely
        // occupied.
        inv.method_5447(6, class_1799.field_8037);
        assertFalse(inv.method_7367(6, stack("minecraft:bone", 1)));
        assertTrue(inv.method_5438(6).method_7960());
        assertTrue(inv.method_5441(5).method_7960());
        assertTrue(ph(inv.method_5438(5)));
        class_1723 screen = wolf.field_7498;
        screen.method_7593(5, 0, class_1713.field_7790, wolf);
        assertTrue(ph(inv.method_5438(5)));
        class_1799 placeholder = new class_1799(TrueFeralItems.INVENTORY_PLACEHOLDER);
        // Inserting a placeholder into slots 0 to 9 must fail even though slot 0 is empty.
        assertFalse(screen.method_7616(placeholder, 0, 9, false));
        assertTrue(inv.method_5438(0).method_7960());
        screen.method_34254(placeholder);
        assertTrue(screen.method_34255().method_7960());
        inv.method_5447(0, stack("minecraft:bone", 1));
        // 100 damage kills the wolf; only the real bone drops and none of the placeholders.
        wolf.method_5643(new class_1282("mob", null), 100f);
        assertEquals(List.of("1 minecraft:bone"), drops(g));
    }

    // hotbar scrolling wraps inside the open slots
    @Test
    void scrollWrapsInOpenSlots() {
        Game g = Game.start();
        // Opens three slots, 0 to 2, instead of only the mouth, so the wrap can be seen.
        TrueFeralAddon.CONFIG.feralMode.mouthSlotOnly = false;
        TrueFeralAddon.CONFIG.feralMode.limitedInventorySlots = 3;
        class_1661 inv = g.join("form_wolf_3").method_31548();
        inv.field_7545 = 2;
        // A negative amount steps forward and a positive one steps back: 2 with -1 wraps to 0, 0
        // with +1 wraps to 2, and 2 with +1 goes to 1.
        inv.method_7373(-1);
        assertEquals(0, inv.field_7545);
        inv.method_7373(1);
        assertEquals(2, inv.field_7545);
        inv.method_7373(1);
        assertEquals(1, inv.field_7545);
    }
}
