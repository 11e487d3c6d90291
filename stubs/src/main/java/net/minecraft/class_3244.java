// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): a connected player's side of the connection; chat arrives here.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public class_3222 field_14140;
    private final MinecraftServer server;

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    /** A chat message from this player, broadcast by the player manager as a signed message. */
    public void chat(String text) {
        server.method_3760().method_44791(new class_7471(class_2561.method_43470(text)), p -> false, field_14140,
                new class_2556.class_7602(field_14140.method_5477()));
    }
}
