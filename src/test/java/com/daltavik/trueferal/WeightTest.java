/*
 * Tests the weight penalties for what a phase-3 wolf carries in its mouth. carrying joins a wolf
 * and spawns the item at its feet, so one tick lets the game's own pickup fill the mouth. amp
 * reads an effect's amplifier, or null if the effect is absent, and warnings counts the warning
 * sound in the world's record of played sounds. Heavy, medium and light items are told apart by
 * the effects they leave, and a feast item grants a timed immunity.
 */
package com.daltavik.trueferal;

import static org.junit.jupiter.api.Assertions.*;

import com.daltavik.trueferal.data.FeralPlayerData;
import net.minecraft.class_1268;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1542;
import net.minecraft.class_1713;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import org.junit.jupiter.api.Test;

class WeightTest {
    /** A joined phase-3 wolf standing at x, which picks up one of the item through the game's pickup. */
    private static class_3222 carrying(Game g, int x, String item) {
        class_3222 wolf = g.join("form_wolf_3");
        // Wolves are placed 20 blocks apart so that each picks up only the item spawned at its own
        // x.
        wolf.method_23327(x, 0, 0);
        if (item != null) g.world().method_8649(new class_1542(g.world(), x, 0, 0, Game.stack(item, 1)));
        return wolf;
    }

    private static Integer amp(class_3222 p, class_1291 effect) {
        class_1293 e = p.method_6112(effect);
        // null means the effect is absent, which lets assertNull confirm that a penalty has ended.
        return e == null ? null : e.method_5578();
    }

    private static long warnings(Game g) {
        return g.world().playedSounds.stream().filter(s -> s.sound() == class_3417.field_14937).count();
    }

    // a heavy item in the mouth gives slowness 3, jump -2 and mining fatigue, with the warning at most once per 60 ticks
    @Test
    void heavyItemPenalty() {
        Game g = Game.start();
        class_3222 wolf = carrying(g, 0, "minecraft:iron_block");
        g.tick(1);
        assertEquals("1 minecraft:iron_block", FeralPlayerData.get(wolf).getMouthSlot().toString());
        assertEquals(3, amp(wolf, class_1294.field_5909));
        assertEquals(-2, amp(wolf, class_1294.field_5913));
        assertEquals(0, amp(wolf, class_1294.field_5901));
        // Warning timing: 1 after the first tick, still 1 after 59 more, and 2 on the 60th.
        assertEquals(1, warnings(g));
        g.tick(59);
        assertEquals(1, warnings(g));
        g.tick(1);
        assertEquals(2, warnings(g));
        // Clicking slot 0 in the player's screen takes the block out of the mouth; within 41 ticks
        // all three effects are gone.
        wolf.field_7498.method_7593(0, 0, class_1713.field_7790, wolf);
        assertTrue(wolf.method_31548().method_5438(0).method_7960());
        g.tick(41);
        for (class_1291 effect : new class_1291[] {class_1294.field_5909, class_1294.field_5913, class_1294.field_5901}) {
            assertNull(amp(wolf, effect));
        }
    }

    // medium gives slowness 1 and jump -1, light nothing, and the feast's immunity lasts its configured ticks
    @Test
    void mediumLightAndFeastImmunity() {
        Game g = Game.start();
        TrueFeralAddon.CONFIG.items.feralFeastWeightImmunityDuration = 1200;
        class_3222 medium = carrying(g, 0, "minecraft:stone"), light = carrying(g, 20, "minecraft:bone"), fed = carrying(g, 40, null);
        // Eating the feast sets 1200 immunity ticks before the iron block reaches the mouth.
        fed.method_31548().method_5447(0, Game.stack("true-feral-addon:feral_feast", 1));
        fed.interactItem(class_1268.field_5808);
        assertEquals(1200, FeralPlayerData.get(fed).getWeightImmunityTicks());
        // The iron block spawns at x 40, where only the fed wolf stands.
        g.world().method_8649(new class_1542(g.world(), 40, 0, 0, Game.stack("minecraft:iron_block", 1)));
        g.tick(1);
        assertEquals(1, amp(medium, class_1294.field_5909));
        assertEquals(-1, amp(medium, class_1294.field_5913));
        assertNull(amp(medium, class_1294.field_5901));
        for (class_1291 effect : new class_1291[] {class_1294.field_5909, class_1294.field_5913, class_1294.field_5901}) {
            assertNull(amp(light, effect));
        }
        assertEquals("1 minecraft:iron_block", FeralPlayerData.get(fed).getMouthSlot().toString());
        // 1 + 1198 = 1199 ticks after eating the wolf is still immune, and no wolf has played a
        // warning, not even the one carrying the medium item.
        g.tick(1198);
        assertNull(amp(fed, class_1294.field_5909));
        assertEquals(0, warnings(g));
        // On tick 1200 the immunity has run out and slowness 3 appears.
        g.tick(1);
        assertEquals(3, amp(fed, class_1294.field_5909));
    }
}
