/*
 * Tests curling up to sleep, which is started by receiving CURL_UP_PACKET on the server, with time
 * and weather set through Game.timeOfDay. The first packet puts a feral to sleep in place, and a
 * later one wakes it. Rotation and wake-up are sent to every player on their own channels, which
 * the tests count. Ticking then checks healing while curled, waking at day, and skipping the night
 * or a rainy day once enough players sleep.
 */
package com.daltavik.trueferal;

import static com.daltavik.trueferal.network.TrueFeralPackets.*;
import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class CurlUpTest {
    private static void curl(class_3222 p) { ServerPlayNetworking.receive(p, CURL_UP_PACKET, PacketByteBufs.create()); }

    /**
     * Returns the translation key of the newest message, so refusals are told apart by key rather
     * than by translated text.
     */
    private static String last(class_3222 p) { return ((class_5250) p.messages.get(p.messages.size() - 1).text()).getKey(); }

    // curl up in place with a snapped rotation that is kept, and the next packet wakes
    @Test
    void curlUpSleepsInPlaceKeepsRotationAndTogglesAwake() {
        Game g = Game.start();
        g.timeOfDay(18000, false, false);
        class_3222 p = g.join("form_wolf_3"), other = g.join(null);
        // From 3.2, 64, -1.7 the sleeping block is 3, 64, -2, with each coordinate floored. Yaw
        // 136 becomes 180, and pitch 30 becomes 0.
        p.method_23327(3.2, 64, -1.7);
        p.method_36456(136);
        p.method_36457(30);
        curl(p);
        assertEquals(new class_2338(3, 64, -2), p.getSleepingPosition());
        assertEquals(180f, p.method_36454());
        assertEquals(0f, p.method_36455());
        // The sleeper and the other player each get one rotation packet, holding the sleeper's
        // UUID and then the yaw as a float.
        for (class_3222 r : new class_3222[] {p, other}) assertEquals(1, Game.packets(r, SYNC_SLEEP_ROTATION));
        class_2540 buf = ServerPlayNetworking.sent(other).get(ServerPlayNetworking.sent(other).size() - 1).buf();
        assertEquals(p.method_5667(), buf.method_10790());
        assertEquals(180f, buf.readFloat());
        // The player is turned, and after 20 ticks yaw and pitch read 180 and 0 again, so the
        // rotation is held while asleep.
        p.method_36456(37);
        p.method_36457(-50);
        g.tick(20);
        assertTrue(p.method_6113());
        assertEquals(180f, p.method_36454());
        assertEquals(0f, p.method_36455());
        // A packet sent while asleep wakes the player and sends one wake-up packet to each player.
        curl(p);
        assertFalse(p.method_6113());
        for (class_3222 r : new class_3222[] {p, other}) assertEquals(1, Game.packets(r, SYNC_WAKE_UP));
    }

    // refused by day without rain, in the air, as a human, and silently when disabled
    @Test
    void curlUpRefusedByDayInAirAsHumanOrWhenOff() {
        // At 6000 without rain the refusal key is day; off the ground it is not_ground; for a
        // human it is not_feral. With enableCurlUp off, the packet is dropped silently, so the
        // feral still has 2 messages.
        Game g = Game.start();
        g.timeOfDay(6000, false, false);
        class_3222 p = g.join("form_wolf_3"), h = g.join(null);
        curl(p);
        assertEquals("true-feral.message.curl_up.day", last(p));
        g.timeOfDay(18000, false, false);
        p.method_24830(false);
        curl(p);
        assertEquals("true-feral.message.curl_up.not_ground", last(p));
        curl(h);
        assertEquals("true-feral.message.curl_up.not_feral", last(h));
        p.method_24830(true);
        TrueFeralAddon.CONFIG.sleep.enableCurlUp = false;
        curl(p);
        assertEquals(2, p.messages.size());
        assertFalse(p.method_6113() || h.method_6113());
        assertEquals(0, Game.packets(p, SYNC_SLEEP_ROTATION));
    }

    // a curled-up hurt feral heals 1 every 40 world ticks and is woken at day
    @Test
    void curledUpFeralRegeneratesAndWakesAtDay() {
        Game g = Game.start();
        g.timeOfDay(18000, false, false);
        class_3222 p = g.join("form_wolf_3");
        // Health 10 holds for 39 ticks and becomes 11 on the 40th, then 12 after 40 more, so one
        // point is added every 40 ticks.
        p.method_6033(10);
        curl(p);
        g.tick(39);
        assertEquals(10f, p.method_6032());
        g.tick(1);
        assertEquals(11f, p.method_6032());
        g.tick(40);
        assertEquals(12f, p.method_6032());
        assertTrue(p.method_6113());
        // Moving to 6000 wakes the sleeper on the very next tick.
        g.timeOfDay(6000, false, false);
        g.tick(1);
        assertFalse(p.method_6113());
    }

    // enough sleepers, one asleep for 100 ticks, skip to dawn, rain stops, sleepers wake
    @Test
    void nightSkipsToDawnAfterOneSleeperHas100Ticks() {
        Game g = Game.start();
        // The sleep percentage rule is 50, and one sleeper out of two players meets it.
        g.world().method_8450().set(class_1928.field_28357, 50);
        g.timeOfDay(18000, true, false);
        class_3222 p = g.join("form_wolf_3");
        g.join(null);
        curl(p);
        // Curling at tick 5, then waking and curling again, restarts the count. After 99 more
        // ticks the time is 18104 and it still rains. The 100th tick jumps to 24000, stops the
        // rain and wakes the sleeper.
        g.tick(5);
        curl(p);
        curl(p); // curled up again: the sleep timer restarts
        g.tick(99);
        assertEquals(18104, g.world().method_8532());
        assertTrue(p.method_6113() && g.world().method_8419());
        g.tick(1);
        assertEquals(24000, g.world().method_8532());
        assertFalse(g.world().method_8419());
        assertFalse(p.method_6113());
    }

    // too few sleepers for the game rule: the night goes on
    @Test
    void nightGoesOnWithTooFewSleepers() {
        Game g = Game.start();
        // One sleeper among three players is a third, below 50 percent, so 120 ticks only advance
        // the time to 18120.
        g.world().method_8450().set(class_1928.field_28357, 50);
        g.timeOfDay(18000, false, false);
        class_3222 p = g.join("form_wolf_3");
        g.join(null);
        g.join(null);
        curl(p);
        g.tick(120);
        assertEquals(18120, g.world().method_8532());
        assertTrue(p.method_6113());
    }

    // by day in rain, every active player a feral asleep 100 ticks: next day, woken, weather reset
    @Test
    void rainyDaySkipsOnlyWhenEveryActivePlayerIsASleepingFeral() {
        Game g = Game.start();
        // Two ferals sleep past 100 ticks, but the day is not skipped while the human h is
        // connected. After h leaves, a thunderstorm still blocks the skip.
        g.timeOfDay(6000, true, false);
        class_3222 a = g.join("form_wolf_3"), b = g.join("form_snow_fox_3"), h = g.join(null);
        curl(a);
        curl(b);
        g.tick(110);
        assertEquals(6110, g.world().method_8532());
        assertTrue(a.method_6113() && b.method_6113() && g.world().method_8419());
        g.server.method_3760().disconnect(h);
        g.world().method_27910(0, 0, true, true);
        g.tick(1);
        assertTrue(a.method_6113() && b.method_6113()); // not in a thunderstorm
        // With plain rain, one tick moves the time to 24000, wakes both, clears rain and thunder,
        // and sets clear weather time to 6000.
        g.world().method_27910(0, 0, true, false);
        g.tick(1);
        assertEquals(24000, g.world().method_8532());
        assertFalse(a.method_6113() || b.method_6113());
        assertEquals(2, Game.packets(a, SYNC_WAKE_UP)); // one per sleeper
        assertFalse(g.world().method_8419() || g.world().method_8546());
        assertEquals(6000, ((class_31) g.world().method_8401()).getClearWeatherTime());
    }
}
