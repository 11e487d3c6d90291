// Stand-in for ShapeShifterCurse's RegPlayerFormComponent: the PLAYER_FORM key giving one form component per player UUID.
package net.onixary.shapeShifterCurseFabric.player_form.ability;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1657;

public final class RegPlayerFormComponent {
    public static final Key PLAYER_FORM = new Key();

    private RegPlayerFormComponent() {}

    /** Components are keyed by UUID, so the client and server objects of one player share the same form. */
    public static final class Key {
        private final Map<UUID, PlayerFormComponent> components = new ConcurrentHashMap<>();

        private Key() {}

        public PlayerFormComponent get(class_1657 player) {
            return components.computeIfAbsent(player.method_5667(), id -> new PlayerFormComponent());
        }
    }
}
