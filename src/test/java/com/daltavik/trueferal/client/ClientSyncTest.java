/*
 * Runs a started Game with one local client and server-side players and checks that feral state
 * set on the server shows up on the client. The first test follows the inventory-restriction flag
 * through form and phase changes and follows a curl-up of another player into the client's copy of
 * that player. It then counts packets sent to the local player and checks that disconnecting
 * clears client and server feral state. The second test drives client ticks directly and reads and
 * writes the sleep timer through PlayerEntityAccessor.
 */
package com.daltavik.trueferal.client;

import static org.junit.jupiter.api.Assertions.*;

import com.daltavik.trueferal.Game;
import com.daltavik.trueferal.data.FeralPlayerData;
import com.daltavik.trueferal.mixin.PlayerEntityAccessor;
import com.daltavik.trueferal.network.TrueFeralPackets;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_745;
import net.onixary.shapeShifterCurseFabric.player_form.PlayerFormPhase;
import org.junit.jupiter.api.Test;

class ClientSyncTest {
    /**
     * Feeds the server a CURL_UP_PACKET with an empty buffer as if sent by p; the test sends it
     * twice to the same player to turn it on and then off again.
     */
    private static void curlUp(class_3222 p) { ServerPlayNetworking.receive(p, TrueFeralPackets.CURL_UP_PACKET, PacketByteBufs.create()); }

    /**
     * Reads the private flag by reflection; getDeclaredField looks only at the entity's own class,
     * so it throws NoSuchFieldException if that class does not declare the field itself.
     */
    private static boolean synced(Object e) throws Exception {
        var f = e.getClass().getDeclaredField("trueFeral$hasSyncedRotation");
        f.setAccessible(true);
        return f.getBoolean(e);
    }

    // feral state, sleep rotation and wake-up reach the client world; leaving clears the client's state
    @Test
    void serverStateReachesTheClient() throws Exception {
        Game g = Game.start();
        g.timeOfDay(18000, false, false);
        // sp joins with no form and the other two as form_wolf_3, which is why only other is
        // restricted at first.
        class_3222 sp = g.joinLocal(null), other = g.join("form_wolf_3"), far = g.join("form_wolf_3");
        assertFalse(TrueFeralAddonClient.isPlayerInventoryRestricted(sp.method_5667()));
        assertTrue(TrueFeralAddonClient.isPlayerInventoryRestricted(other.method_5667()));
        // Phase 3 of form_snow_fox_3 turns restriction on and phase 2 turns it off again, and the
        // client sees each change only after one server tick.
        Game.setForm(sp, "form_snow_fox_3", PlayerFormPhase.PHASE_3);
        g.tick(1);
        assertTrue(TrueFeralAddonClient.isPlayerInventoryRestricted(sp.method_5667()));
        Game.setForm(sp, "form_snow_fox_3", PlayerFormPhase.PHASE_2);
        g.tick(1);
        assertFalse(TrueFeralAddonClient.isPlayerInventoryRestricted(sp.method_5667()));

        // These values are set on the server before the curl-up so they can be compared with the
        // client's copy afterwards.
        other.method_23327(10.25, 70, -4.5);
        other.method_36456(-170f);
        other.method_36457(20f);
        class_1297 seen = g.client.field_1687.method_18470(other.method_5667());
        assertInstanceOf(class_745.class, seen);
        curlUp(other);
        assertTrue(other.method_6113());
        // The client copy is expected to report -180 and 0, not the -170 and 20 set above, while
        // x, y and z match exactly.
        assertEquals(-180f, seen.method_36454());
        assertEquals(0f, seen.method_36455());
        assertEquals(10.25, seen.method_23317());
        assertEquals(70, seen.method_23318());
        assertEquals(-4.5, seen.method_23321());
        assertTrue(synced(seen));
        // The second curl-up clears the state again, and the client copy's synced flag goes back
        // to false.
        curlUp(other);
        assertFalse(other.method_6113());
        assertFalse(synced(seen));

        // far is removed from the client world before its curl-up, so the client has no copy of it
        // when the packet is handled.
        g.client.field_1687.removePlayer(far.method_5667());
        curlUp(far);
        assertTrue(far.method_6113());
        // Three curl-ups ran above (two on other and one on far), and the test expects exactly two
        // sleep-rotation packets at sp.
        assertEquals(2, Game.packets(sp, TrueFeralPackets.SYNC_SLEEP_ROTATION));

        g.client.disconnect();
        assertFalse(TrueFeralAddonClient.isPlayerInventoryRestricted(other.method_5667()));
        assertFalse(FeralPlayerData.get(other).isFeral());
    }

    // a feral local player that is awake has its sleep timer zeroed each client tick
    @Test
    void sleepTimerIsResetForAwakeFerals() {
        Game g = Game.start();
        class_3222 sp = g.joinLocal("form_wolf_3");
        // The client player is cast to the accessor so the test can set the timer to 50 and read
        // back what one client tick did to it.
        PlayerEntityAccessor timer = (PlayerEntityAccessor) g.client.field_1724;
        timer.setSleepTimer(50);
        g.client.tick();
        assertEquals(0, timer.getSleepTimer());
        // After method_18403 the timer is no longer zeroed and goes from 50 to 51 in one tick.
        g.client.field_1724.method_18403(new class_2338(0, 64, 0));
        timer.setSleepTimer(50);
        g.client.tick();
        assertEquals(51, timer.getSleepTimer());
        g.client.field_1724.method_18400();
        // With the form cleared and one server tick run, the player is not feral, so the timer
        // again advances to 51 instead of resetting.
        Game.setForm(sp, null, null);
        g.tick(1);
        timer.setSleepTimer(50);
        g.client.tick();
        assertEquals(51, timer.getSleepTimer());
    }
}
