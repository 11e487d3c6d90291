// Stand-in for Fabric API's ServerPlayConnectionEvents: JOIN and DISCONNECT.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class, ls -> (h, s, server) -> {
        for (Join l : ls) l.onPlayReady(h, s, server);
    });
    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class, ls -> (h, server) -> {
        for (Disconnect l : ls) l.onPlayDisconnect(h, server);
    });

    private ServerPlayConnectionEvents() {}

    @FunctionalInterface
    public interface Join { void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server); }

    @FunctionalInterface
    public interface Disconnect { void onPlayDisconnect(class_3244 handler, MinecraftServer server); }
}
