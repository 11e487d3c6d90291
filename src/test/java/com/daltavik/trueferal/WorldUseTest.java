/*
 * Tests a feral's use of blocks and items in the world: burying food as a snow fox, the refusals
 * of human blocks and tools, and hollowing logs with a bone. The helpers wrap the server-side
 * interactBlock and interactItem calls, put items into slot 0, which acts as the mouth, and read
 * the key of the last message sent. Burying turns soft ground into farmland and records a stash
 * per player, world and position in FeralStashHandler, which the tests read back through
 * hasStashAt, getStashedItem and the save and load calls. Each test compares the returned result
 * constants to tell success, a plain pass and a refusal apart.
 */
package com.daltavik.trueferal;

import static com.daltavik.trueferal.handler.FeralStashHandler.*;
import static net.minecraft.class_1269.*;
import static org.junit.jupiter.api.Assertions.*;

import com.daltavik.trueferal.data.FeralPlayerData;
import java.util.List;
import java.util.UUID;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class WorldUseTest {
    private static final class_1268 MAIN = class_1268.field_5808;

    /**
     * Key of the newest message; every handler checked here sends its message as translatable
     * text.
     */
    private static String last(class_3222 p) { return ((class_5250) p.messages.get(p.messages.size() - 1).text()).getKey(); }

    private static class_1269 use(class_3222 p, class_2338 pos) { return p.interactBlock(MAIN, new class_3965(pos)); }

    /**
     * Slot 0 doubles as the mouth; the fox test also checks that it is the same object as
     * FeralPlayerData's mouth stack.
     */
    private static class_1799 mouth(class_3222 p) { return p.method_31548().method_5438(0); }

    private static void hold(class_3222 p, String id, int n) { p.method_31548().method_5447(0, Game.stack(id, n)); }

    private static class_2248 at(Game g, class_2338 pos) { return g.world().method_8320(pos).method_26204(); }

    private static class_3222 sneaker(Game g, String form) {
        class_3222 p = g.join(form);
        p.method_5660(true);
        return p;
    }

    // a sneaking snow fox buries food in soft ground, the stash survives save and load, and it digs it back
    @Test
    void snowFoxBuriesFoodAndDigsItBack() {
        Game g = Game.start();
        class_3222 p = sneaker(g, "form_snow_fox_3");
        UUID id = p.method_5667();
        FeralPlayerData data = FeralPlayerData.get(p);
        List<String> soft = List.of("dirt", "grass_block", "snow", "snow_block", "podzol", "coarse_dirt");
        // Six soft blocks, each at its own x, give six separate stashes of 3 cooked beef, all made
        // within the same game tick.
        for (int x = 0; x < 6; x++) {
            class_2338 pos = new class_2338(x, 63, 0);
            g.place(pos, "minecraft:" + soft.get(x));
            hold(p, "minecraft:cooked_beef", 3);
            assertEquals(field_5812, use(p, pos));
            assertEquals(Game.block("minecraft:farmland"), at(g, pos));
            assertTrue(mouth(p).method_7960() && data.getMouthSlot().method_7960());
            // Each bury starts a 40-tick pickup cooldown.
            assertEquals(40, data.getItemPickupCooldown());
            assertEquals("true-feral.message.food_buried_hint", last(p));
        }
        class_2338 pos = new class_2338(0, 63, 0);
        // Digging is refused 19 ticks after burying and becomes allowed after one more tick.
        g.tick(19);
        assertEquals(field_5811, use(p, pos));
        g.tick(1);
        // A nether world with grass at the same position; ticking it until its clock matches the
        // overworld's means the refusal there cannot come from the wait.
        class_3218 nether = new class_3218(g.server, class_5321.of(new class_2960("minecraft", "the_nether")));
        g.world().removePlayer(p);
        nether.addPlayer(p);
        nether.method_8501(pos, Game.block("minecraft:grass_block").method_9564());
        while (nether.method_8510() < g.world().method_8510()) nether.method_18765(() -> true);
        assertEquals(field_5811, use(p, pos)); // the stash lies in the overworld
        assertEquals(Game.block("minecraft:grass_block"), nether.method_8320(pos).method_26204());
        nether.removePlayer(p);
        g.world().addPlayer(p);
        assertEquals(field_5812, use(p, pos));
        // Digging turns the farmland back to dirt and returns all 3 beef.
        assertEquals(Game.block("minecraft:dirt"), at(g, pos));
        assertEquals("3 minecraft:cooked_beef", mouth(p).toString());
        assertSame(mouth(p), data.getMouthSlot());
        assertEquals("true-feral.message.food_retrieved", last(p));
        // Save, clear and reload by player UUID: the stashes at x 1 to 5 come back, the one dug at
        // x 0 stays gone, and none shows up in the nether.
        class_2487 saved = saveStashData(id);
        clearPlayerStash(id);
        assertFalse(hasStashAt(id, g.world(), new class_2338(1, 63, 0)));
        loadStashData(id, saved);
        for (int x = 1; x < 6; x++) assertEquals("3 minecraft:cooked_beef", getStashedItem(id, g.world(), new class_2338(x, 63, 0)).toString());
        assertFalse(hasStashAt(id, g.world(), pos));
        assertFalse(hasStashAt(id, nether, new class_2338(1, 63, 0)));
    }

    private static void bury(class_3222 p, class_2338 pos) {
        // Resets the spot to dirt and buries 3 beef there, asserting success.
        p.method_37908().method_8501(pos, Game.block("minecraft:dirt").method_9564());
        hold(p, "minecraft:cooked_beef", 3);
        assertEquals(field_5812, use(p, pos));
    }

    // refused on stone, twice on one spot and for other forms; digging up into a held stack merges or drops
    @Test
    void stashRefusalsAndFullMouth() {
        Game g = Game.start();
        class_3222 p = sneaker(g, "form_snow_fox_3"), w = sneaker(g, "form_wolf_3");
        class_2338 stone = new class_2338(0, 63, 0), a = new class_2338(1, 63, 0), b = new class_2338(2, 63, 0);
        g.place(stone, "minecraft:stone");
        hold(p, "minecraft:cooked_beef", 3);
        assertEquals(field_5811, use(p, stone));
        assertEquals("true-feral.message.cannot_bury_here", last(p));
        bury(p, a);
        // The farmland left by the bury is not soft ground, so a second bury there gets
        // cannot_bury_here.
        hold(p, "minecraft:cooked_beef", 3);
        assertEquals(field_5811, use(p, a));
        assertEquals("true-feral.message.cannot_bury_here", last(p));
        g.place(a, "minecraft:dirt"); // farmland dries back to dirt in the game
        // On dirt again the refusal changes to already_buried, and the mouth keeps all 3 beef.
        assertEquals(field_5811, use(p, a));
        assertEquals("true-feral.message.already_buried", last(p));
        assertEquals(3, mouth(p).method_7947());
        g.place(b, "minecraft:dirt");
        // The wolf is not a snow fox: nothing is buried, the dirt stays and no message is sent.
        hold(w, "minecraft:cooked_beef", 3);
        assertEquals(field_5811, use(w, b));
        assertEquals(Game.block("minecraft:dirt"), at(g, b));
        assertEquals(3, mouth(w).method_7947());
        assertTrue(w.messages.isEmpty());
        bury(p, b);
        // 20 ticks pass so both stashes can be dug up.
        g.tick(20);
        hold(p, "minecraft:cooked_beef", 62);
        // 62 held plus 3 dug makes 65; the mouth stops at 64 and the 1 left over is dropped.
        assertTrue(unburyFood(p, g.world(), a));
        assertEquals(64, mouth(p).method_7947());
        assertEquals("true-feral.message.food_retrieved_partial", last(p));
        hold(p, "minecraft:sweet_berries", 1);
        // A different item in the mouth cannot merge with the beef, so all 3 beef drop.
        assertTrue(unburyFood(p, g.world(), b));
        assertEquals("true-feral.message.food_dropped", last(p));
        List<String> dropped = g.world().getEntities().stream().filter(e -> e instanceof class_1542)
                .map(e -> ((class_1542) e).method_6983() + " at " + e.method_24515()).toList();
        // Each leftover lands one block above its stash, at y 64.
        assertEquals(List.of("1 minecraft:cooked_beef at [1, 64, 0]", "3 minecraft:cooked_beef at [2, 64, 0]"), dropped);
    }

    private static final List<String> HUMAN_BLOCKS = List.of("chest", "crafting_table", "furnace", "barrel", "anvil",
            "enchanting_table", "brewing_stand", "ender_chest", "red_bed");

    // a restricted feral cannot use human blocks unless block restrictions are off
    @Test
    void restrictedFeralIsRefusedHumanBlocks() {
        Game g = Game.start();
        class_3222 w = g.join("form_wolf_3");
        // Pass 0 expects a refusal for every block; the flag is then turned off, and pass 1
        // expects none.
        for (int pass = 0; pass < 2; pass++) {
            for (int x = 0; x < 9; x++) {
                class_2338 pos = new class_2338(x, 63, 3);
                g.place(pos, "minecraft:" + HUMAN_BLOCKS.get(x));
                assertEquals(pass == 0, use(w, pos) == field_5814, HUMAN_BLOCKS.get(x));
            }
            // Still 9 after the second pass, so no message is sent while restrictions are off.
            assertEquals(9, w.messages.size());
            assertEquals("true-feral.message.cannot_use_block", last(w));
            TrueFeralAddon.CONFIG.feralMode.enableBlockRestrictions = false;
        }
    }

    private static class_1269 useItem(class_3222 p, String id) {
        hold(p, id, 1);
        // Unwraps the interactItem result to its result constant.
        return p.interactItem(MAIN).method_5467();
    }

    // a restricted feral cannot use tools or weapons; food, other items and a familiar fox's items pass
    @Test
    void restrictedFeralCannotUseTools() {
        Game g = Game.start();
        class_3222 w = g.join("form_wolf_3"), fox = g.join("form_familiar_fox_3");
        assertEquals(field_5814, useItem(w, "minecraft:iron_sword"));
        assertEquals("true-feral.message.cannot_use_tool", last(w));
        assertEquals(field_5814, useItem(w, "minecraft:bow"));
        // Food is not refused but consumed, so its result differs from the plain pass returned for
        // the stick.
        assertEquals(field_21466, useItem(w, "minecraft:cooked_beef"));
        assertEquals(field_5811, useItem(w, "minecraft:stick"));
        assertEquals(field_5811, useItem(fox, "minecraft:iron_sword"));
        assertTrue(fox.messages.isEmpty());
        TrueFeralAddon.CONFIG.feralMode.enableBlockRestrictions = false;
        assertEquals(field_5811, useItem(w, "minecraft:iron_sword"));
        // Only the sword and bow refusals sent messages; the same flag that lifts the block
        // restrictions also lifts the tool refusal.
        assertEquals(2, w.messages.size());
    }

    // a sneaking feral hollows an oak log with a bone, and the hollow log opens its crafting menu
    @Test
    void feralHollowsLogAndOpensItsMenu() {
        Game g = Game.start();
        class_3222 w = sneaker(g, "form_wolf_3");
        class_2338 pos = new class_2338(1, 0, 0);
        g.place(pos, "minecraft:oak_log");
        hold(w, "minecraft:bone", 3);
        assertEquals(field_5812, use(w, pos));
        assertEquals(Game.block("true-feral-addon:hollow_log"), at(g, pos));
        // The single hollowing use plays two sounds in this order and spawns 25 particles.
        assertEquals(List.of(class_3417.field_15215, class_3417.field_15042), g.world().playedSounds.stream().map(s -> s.sound()).toList());
        assertEquals(25, g.world().spawnedParticles.size());
        // One of the 3 bones is used up.
        assertEquals(2, mouth(w).method_7947());
        assertEquals("true-feral.message.hollow_log_created", last(w));
        w.method_5660(false);
        use(w, pos);
        class_1703 menu = w.field_7512;
        assertInstanceOf(class_1714.class, menu);
        // The menu stays usable up to 8 blocks from the block's centre at (1.5, 0.5, 0.5): at x
        // 9.5 the squared distance is 64 and passes, while at 9.6 it is 65.61 and fails.
        w.method_23327(9.5, 0.5, 0.5);
        assertTrue(menu.method_7597(w));
        w.method_23327(9.6, 0.5, 0.5);
        assertFalse(menu.method_7597(w));
        w.method_23327(1, 0, 0);
        assertTrue(menu.method_7597(w));
        // Replacing the hollow log with stone makes the open menu invalid.
        g.place(pos, "minecraft:stone");
        assertFalse(menu.method_7597(w));
    }

    // only a sneaking feral with a bone hollows a log; a creative one keeps its bone
    @Test
    void hollowingNeedsSneakingFeralWithBone() {
        Game g = Game.start();
        class_3222 h = sneaker(g, null), w = sneaker(g, "form_wolf_3"), c = sneaker(g, "form_wolf_3");
        class_2338 pos = new class_2338(1, 0, 0);
        g.place(pos, "minecraft:oak_log");
        hold(h, "minecraft:bone", 3);
        // Three attempts fail on one log: a sneaking human with a bone, a sneaking wolf with a
        // stick, and a wolf with a bone that has stopped sneaking.
        use(h, pos);
        hold(w, "minecraft:stick", 3);
        use(w, pos);
        hold(w, "minecraft:bone", 3);
        w.method_5660(false);
        use(w, pos);
        assertEquals(Game.block("minecraft:oak_log"), at(g, pos));
        assertEquals(3, mouth(h).method_7947());
        assertEquals(3, mouth(w).method_7947());
        // In creative the log is hollowed but no bone is used.
        c.setCreative(true);
        hold(c, "minecraft:bone", 3);
        assertEquals(field_5812, use(c, pos));
        assertEquals(Game.block("true-feral-addon:hollow_log"), at(g, pos));
        assertEquals(3, mouth(c).method_7947());
    }
}
