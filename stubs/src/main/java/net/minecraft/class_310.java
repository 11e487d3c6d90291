// Stand-in for Minecraft's MinecraftClient (class_310): the local player and world, options, window, sound, input and one frame.
package net.minecraft;

import java.util.ArrayList;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window;
    private final class_1144 soundManager = new class_1144();
    public final class_329 field_1705;
    public final class_309 field_1774;
    public final class_312 field_1729;
    public final class_922<class_1309> entityRenderer = new class_922<>();
    private class_634 networkHandler;
    private MinecraftServer server;
    private boolean paused;

    public class_310(class_1041 window) {
        instance = this;
        this.window = window;
        this.field_1705 = new class_329(this);
        this.field_1774 = new class_309(this);
        this.field_1729 = new class_312(this);
    }

    public static class_310 method_1551() { return instance; }
    public class_1041 method_22683() { return window; }
    public class_1144 method_1483() { return soundManager; }
    public boolean method_1493() { return paused; }
    public void setPaused(boolean paused) { this.paused = paused; }
    public class_634 method_1562() { return networkHandler; }
    public void execute(Runnable task) { task.run(); }

    /** Joins the integrated server as the given (not yet connected) player, which becomes the local player. */
    public class_3222 joinIntegrated(MinecraftServer server, class_3222 serverPlayer) {
        this.server = server;
        field_1687 = new class_638();
        field_1724 = new class_746(field_1687, serverPlayer.method_5477().getString(), serverPlayer.method_5667());
        field_1724.method_23327(serverPlayer.method_23317(), serverPlayer.method_23318(), serverPlayer.method_23321());
        field_1687.addPlayer(field_1724);
        for (class_3222 other : server.method_3760().method_14571()) onPlayerJoined(other);
        networkHandler = new class_634(serverPlayer);
        server.method_3760().connect(serverPlayer);
        return serverPlayer;
    }

    /** The local player's server-side self, while connected. */
    public class_3222 serverPlayer() { return networkHandler == null ? null : networkHandler.serverPlayer(); }

    public void onPlayerJoined(class_3222 player) {
        if (field_1687 != null && field_1724 != null && !player.method_5667().equals(field_1724.method_5667())) {
            class_745 other = new class_745(field_1687, player.method_5477().getString(), player.method_5667());
            other.method_23327(player.method_23317(), player.method_23318(), player.method_23321());
            field_1687.addPlayer(other);
        }
    }

    public void onPlayerLeft(class_3222 player) {
        if (field_1687 != null && field_1724 != null && !player.method_5667().equals(field_1724.method_5667())) field_1687.removePlayer(player.method_5667());
    }

    /** Leaves the server: Fabric API's client DISCONNECT fires, then the server lets the player go. */
    public void disconnect() {
        if (networkHandler == null) return;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        class_3222 serverPlayer = serverPlayer();
        networkHandler = null;
        field_1724 = null;
        field_1687 = null;
        server.method_3760().disconnect(serverPlayer);
    }

    /** One client tick: the hotbar keys select their slot, the player ticks, then Fabric API's END_CLIENT_TICK. */
    public void tick() {
        if (field_1724 != null) {
            for (int i = 0; i < 9; i++) {
                while (field_1690.field_1852[i].method_1436()) field_1724.method_31548().field_7545 = i;
            }
            field_1724.method_5773();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame: every player in the client world is rendered, then the HUD; what it drew is returned. */
    public class_332 renderFrame(float tickDelta) {
        if (field_1687 != null) {
            for (class_742 player : new ArrayList<>(field_1687.method_18456())) {
                entityRenderer.method_4054(player, player.method_36454(), tickDelta, new class_4587(), null, 0xF000F0);
            }
        }
        class_332 context = new class_332(this);
        field_1705.method_1753(context, tickDelta);
        return context;
    }
}
