/*
 * Tests how a feral that has curled up to sleep reacts to damage, and which pose the player tick
 * picks for ferals and for humans. Players join at night, set by timeOfDay, and curl up by having
 * the curl packet delivered to the server handler as if their client had sent it. The damage tests
 * hit with 4 points from a mob source and then compare health, sleep state and effects. The pose
 * test sets movement flags on both players and ticks once before reading each pose.
 */
package com.daltavik.trueferal;

import static net.minecraft.class_4050.*;
import static org.junit.jupiter.api.Assertions.*;

import com.daltavik.trueferal.network.TrueFeralPackets;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class SleepCombatPoseTest {
    /**
     * Delivers the curl packet straight to the server-side handler, the same path a client key
     * press takes.
     */
    private static void curl(class_3222 p) { ServerPlayNetworking.receive(p, TrueFeralPackets.CURL_UP_PACKET, PacketByteBufs.create()); }

    private static void hit(class_3222 p) { p.method_5643(new class_1282("mob", null), 4f); }

    // a curled-up feral takes 200 % damage, wakes and is stunned
    @Test
    void curledUpFeralTakesDoubleDamageWakesAndIsStunned() {
        Game g = Game.start();
        g.timeOfDay(18000, false, false);
        class_3222 p = g.join("form_wolf_3");
        curl(p);
        hit(p);
        // Health starts at 20: the unchanged hit in the next test leaves 16, and the doubled 8
        // here leaves 12.
        assertEquals(12f, p.method_6032());
        assertFalse(p.method_6113());
        int[] amp = {2, 1, 0};
        class_1291[] effects = {class_1294.field_5909, class_1294.field_5911, class_1294.field_5916};
        // Each of the three effects lasts 100 ticks, with amplifiers 2, 1 and 0 in that order.
        for (int i = 0; i < 3; i++) {
            assertEquals(100, p.method_6112(effects[i]).method_5584());
            assertEquals(amp[i], p.method_6112(effects[i]).method_5578());
        }
        assertEquals("true-feral.message.woken_by_attack", ((class_5250) p.messages.get(0).text()).getKey());
    }

    // awake ferals, sleeping humans and a disabled bonus take the damage unchanged
    @Test
    void damageUnchangedWhenAwakeHumanOrBonusOff() {
        Game g = Game.start();
        g.timeOfDay(18000, false, false);
        class_3222 awake = g.join("form_wolf_3"), h = g.join(null), off = g.join("form_wolf_3");
        // The human sleeps through the game's own bed call at its position, not by curling.
        h.method_7269(h.method_24515());
        assertTrue(h.method_6113());
        // off curls up before the bonus is turned off, so it is asleep when hit, yet it must still
        // take only 4 damage and stay asleep.
        curl(off);
        TrueFeralAddon.CONFIG.combat.enableSleepAttackBonus = false;
        for (class_3222 p : new class_3222[] {awake, h, off}) {
            hit(p);
            assertEquals(16f, p.method_6032());
            assertNull(p.method_6112(class_1294.field_5909));
        }
        assertTrue(off.method_6113());
    }

    // the pose set in the player tick follows the mixin's order for ferals and the game's for humans
    @Test
    void feralPoseFollowsMixinOrderHumanKeepsGames() {
        Game g = Game.start();
        g.timeOfDay(18000, false, false);
        class_3222 f = g.join("form_wolf_3"), h = g.join(null);
        h.method_23327(4, 64, 4);
        g.place(h.method_24515(), "minecraft:red_bed");
        h.method_7269(h.method_24515());
        curl(f);
        // Both sleepers are also set fall-flying; after the tick the feral's pose and the human's
        // differ.
        f.setFallFlying(true);
        h.setFallFlying(true);
        g.tick(1);
        assertEquals(field_18078, f.method_18376());
        assertEquals(field_18077, h.method_18376());
        curl(f);
        h.method_7358(true, true);
        f.setFallFlying(false);
        g.tick(1);
        assertEquals(field_18076, f.method_18376());
        // flags: fall-flying, swimming, riptide, sneaking; the first set wins
        boolean[][] flags = {{true, true, true, true}, {false, true, true, true}, {false, false, true, true}, {false, false, false, true}};
        class_4050[] poses = {field_18077, field_18079, field_18080, field_18081};
        // Row i clears every flag before the one that should win, so both players must reach
        // poses[i]; this shows the awake feral follows the same order as the game.
        for (int i = 0; i < 4; i++) {
            for (class_3222 p : new class_3222[] {f, h}) {
                p.setFallFlying(flags[i][0]);
                p.method_5796(flags[i][1]);
                p.setUsingRiptide(flags[i][2]);
                p.method_5660(flags[i][3]);
            }
            g.tick(1);
            assertEquals(poses[i], f.method_18376());
            assertEquals(poses[i], h.method_18376());
        }
    }
}
