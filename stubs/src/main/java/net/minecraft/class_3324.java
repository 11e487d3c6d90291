// Stand-in for Minecraft's PlayerManager (class_3324): the online players and operators, joining and leaving, broadcasts.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, Integer> operators = new HashMap<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    public List<class_3222> method_14571() { return players; }

    public class_3222 method_14566(String name) {
        for (class_3222 p : players) if (p.method_5477().getString().equalsIgnoreCase(name)) return p;
        return null;
    }

    public void addToOperators(class_3222 player, int level) { operators.put(player.method_5667(), level); }
    public int getPermissionLevel(class_3222 player) { return operators.getOrDefault(player.method_5667(), 0); }

    /** A player joins: it enters its world and the list, a client sees it, then Fabric API's JOIN fires. */
    public class_3244 connect(class_3222 player) {
        class_3244 handler = new class_3244(server, player);
        player.field_13987 = handler;
        players.add(player);
        player.method_51469().addPlayer(player);
        class_310 client = class_310.method_1551();
        if (client != null) client.onPlayerJoined(player);
        PacketSender sender = (channel, buf) -> net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking.send(player, channel, buf);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, sender, server);
        return handler;
    }

    /** A player leaves: Fabric API's DISCONNECT fires, then it leaves the list and its world. */
    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        players.remove(player);
        player.method_51469().removePlayer(player);
        class_310 client = class_310.method_1551();
        if (client != null) client.onPlayerLeft(player);
    }

    public void method_43514(class_2561 message, boolean overlay) {
        // Minecraft also logs the message to the server console; nothing is logged here.
        for (class_3222 player : players) player.method_7353(message, overlay);
    }

    public void method_44791(class_7471 message, Predicate<class_3222> shouldSendFiltered, class_3222 sender, class_2556.class_7602 params) {
        class_2561 decorated = params.applyChatDecoration(message.method_46291());
        // shouldSendFiltered is never consulted here, while Minecraft uses it to choose which
        // players receive the filtered text.
        for (class_3222 player : players) player.method_7353(decorated, false);
    }
}
