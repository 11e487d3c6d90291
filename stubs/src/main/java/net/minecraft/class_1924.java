// Stand-in for Minecraft's EntityView (class_1924): entity queries over a world's entities and players.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public interface class_1924 {
    List<? extends class_1657> method_18456();

    <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate);

    default class_1657 method_18470(UUID uuid) {
        for (class_1657 player : method_18456()) if (player.method_5667().equals(uuid)) return player;
        return null;
    }
}
