// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the client's end of the connection to the integrated server.
package net.minecraft;

public class class_634 {
    private final class_3222 serverPlayer;

    public class_634(class_3222 serverPlayer) { this.serverPlayer = serverPlayer; }

    /** The player this connection belongs to, on the server's side. */
    public class_3222 serverPlayer() { return serverPlayer; }
}
