// Stand-in for Minecraft's ItemGroups (class_7706): the tabs the mod adds to; their contents are built with Fabric API's event.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public final class class_7706 {
    public static final class_5321<class_1761> field_41060 = class_5321.of(new class_2960("minecraft", "tools_and_utilities"));
    public static final class_5321<class_1761> field_41061 = class_5321.of(new class_2960("minecraft", "food_and_drinks"));
    private static final Map<class_5321<class_1761>, class_1761> GROUPS = new LinkedHashMap<>();

    static {
        GROUPS.put(field_41060, new class_1761());
        GROUPS.put(field_41061, new class_1761());
    }

    private class_7706() {}

    public static class_1761 get(class_5321<class_1761> key) { return GROUPS.get(key); }

    /** Builds every tab's contents, firing Fabric API's modify-entries event for each, as the game does when the creative screen opens. */
    public static void method_47330() {
        GROUPS.forEach((key, group) -> {
            FabricItemGroupEntries entries = new FabricItemGroupEntries();
            ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(entries);
            group.method_47313().clear();
            group.method_47313().addAll(entries.getStacks());
        });
    }
}
