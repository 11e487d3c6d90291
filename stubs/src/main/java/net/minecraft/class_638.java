// Stand-in for Minecraft's ClientWorld (class_638): the players the client sees.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Adding a player also adds its entity; removing by UUID clears both lists.
 */
public class class_638 extends class_1937 {
    private final List<class_742> players = new ArrayList<>();

    public class_638() { super(true, new class_1928()); }

    @Override public net.minecraft.server.MinecraftServer method_8503() { return null; }
    @Override public List<class_742> method_18456() { return players; }

    public void addPlayer(class_742 player) { players.add(player); method_8649(player); }
    public void removePlayer(java.util.UUID uuid) { players.removeIf(p -> p.method_5667().equals(uuid)); getEntities().removeIf(e -> e.method_5667().equals(uuid)); }
}
