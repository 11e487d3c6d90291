// Stand-in for Minecraft's OtherClientPlayerEntity (class_745): another player as the client sees it.
package net.minecraft;

import java.util.UUID;

public class class_745 extends class_742 {
    public class_745(class_638 world, String name, UUID uuid) { super(world, name, uuid); }
}
