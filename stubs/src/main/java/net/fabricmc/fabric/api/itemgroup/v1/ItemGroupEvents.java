// Stand-in for Fabric API's ItemGroupEvents: one modify-entries event per tab.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1761;
import net.minecraft.class_5321;

public final class ItemGroupEvents {
    private static final Map<TabKey, Event<ModifyEntries>> EVENTS = new HashMap<>();

    private record TabKey(String id) {}

    private ItemGroupEvents() {}

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> key) {
        return EVENTS.computeIfAbsent(new TabKey(key.method_29177().toString()), k -> EventFactory.createArrayBacked(ModifyEntries.class, ls -> entries -> {
            for (ModifyEntries l : ls) l.modifyEntries(entries);
        }));
    }

    @FunctionalInterface
    public interface ModifyEntries { void modifyEntries(FabricItemGroupEntries entries); }
}
