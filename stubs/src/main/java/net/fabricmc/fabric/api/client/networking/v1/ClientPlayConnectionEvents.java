// Stand-in for Fabric API's ClientPlayConnectionEvents: DISCONNECT.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayConnectionEvents {
    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class, ls -> (h, c) -> {
        for (Disconnect l : ls) l.onPlayDisconnect(h, c);
    });

    private ClientPlayConnectionEvents() {}

    @FunctionalInterface
    public interface Disconnect { void onPlayDisconnect(class_634 handler, class_310 client); }
}
