// Stand-in for Fabric API's ClientTickEvents: END_CLIENT_TICK.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;

/**
 * Only END_CLIENT_TICK exists here; Fabric API also has START_CLIENT_TICK.
 */
public final class ClientTickEvents {
    public static final Event<EndTick> END_CLIENT_TICK = EventFactory.createArrayBacked(EndTick.class, ls -> client -> {
        for (EndTick l : ls) l.onEndTick(client);
    });

    private ClientTickEvents() {}

    @FunctionalInterface
    public interface EndTick { void onEndTick(class_310 client); }
}
