// Stand-in for Fabric API's ServerPlayNetworking: channel receivers, and sending to a player (kept, and delivered to its client).
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();
    private static final Map<UUID, List<Sent>> SENT = new HashMap<>();

    private ServerPlayNetworking() {}

    /** A packet the server sent to a player: its channel and a copy of its bytes. */
    public record Sent(class_2960 channel, class_2540 buf) {}

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        SENT.computeIfAbsent(player.method_5667(), k -> new ArrayList<>()).add(new Sent(channel, buf.copy()));
        ClientPlayNetworking.deliver(player, channel, buf.copy());
    }

    /** What the server sent to this player so far. */
    public static List<Sent> sent(class_3222 player) { return SENT.computeIfAbsent(player.method_5667(), k -> new ArrayList<>()); }

    /** A packet from a player's client arrives on the server. */
    public static void receive(class_3222 player, class_2960 channel, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(channel);
        if (handler != null) handler.receive(player.method_5682(), player, player.field_13987, buf, (c, b) -> send(player, c, b));
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
