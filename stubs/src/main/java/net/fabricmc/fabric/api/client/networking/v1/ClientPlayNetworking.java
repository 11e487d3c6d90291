// Stand-in for Fabric API's ClientPlayNetworking: channel receivers on the client, and sending to the integrated server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_2960 channel, class_2540 buf) {
        class_310 client = class_310.method_1551();
        if (client == null || client.method_1562() == null) throw new IllegalStateException("Cannot send packets when not in game");
        ServerPlayNetworking.receive(client.method_1562().serverPlayer(), channel, buf.copy());
    }

    /** A packet the server sent to this player reaches the client, when the client is that player. */
    public static void deliver(class_3222 to, class_2960 channel, class_2540 buf) {
        class_310 client = class_310.method_1551();
        if (client == null || client.method_1562() == null || client.method_1562().serverPlayer() != to) return;
        PlayChannelHandler handler = RECEIVERS.get(channel);
        // The handler runs at once on the thread that sent the packet, whereas Fabric API calls
        // client play receivers on the network thread.
        if (handler != null) handler.receive(client, client.method_1562(), buf, (c, b) -> send(c, b));
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
