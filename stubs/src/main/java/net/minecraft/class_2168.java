// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, at which permission level, and where feedback goes.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final class_2165 output;
    private final class_1297 entity;
    private final MinecraftServer server;
    private final int level;
    private final String name;

    public class_2168(class_2165 output, class_1297 entity, MinecraftServer server, int level, String name) {
        this.output = output;
        this.entity = entity;
        this.server = server;
        this.level = level;
        this.name = name;
    }

    @Override public boolean method_9259(int level) { return this.level >= level; }
    public MinecraftServer method_9211() { return server; }
    public class_1297 method_9228() { return entity; }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** Sends the feedback to the source and, when asked, to the other operators as "[name: feedback]". */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        // Unlike the game, no silent flag or feedback game rule is checked, the op copy is
        // unstyled, and ops are chosen by permission level rather than the operator list.
        class_2561 feedback = feedbackSupplier.get();
        output.method_43496(feedback);
        if (!broadcastToOps) return;
        class_2561 admin = class_2561.method_43470("[" + name + ": ").method_10852(feedback).method_27693("]");
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player != entity && server.method_3760().getPermissionLevel(player) >= 2) player.method_43496(admin);
        }
    }

    public void method_9213(class_2561 message) {
        output.method_43496(class_2561.method_43473().method_10852(message).method_27694(s -> s.method_36139(0xFF5555)));
    }
}
