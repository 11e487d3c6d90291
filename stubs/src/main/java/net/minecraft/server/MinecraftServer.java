// Stand-in for Minecraft's integrated server: its worlds, players and commands, and its tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2165;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2966;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer implements class_2165 {
    private final List<class_3218> worlds = new ArrayList<>();
    private final class_3324 playerManager;
    private class_2170 commandManager;
    /** What was shown on the server console. */
    public final List<class_2561> consoleMessages = new ArrayList<>();

    public MinecraftServer() {
        class_2966.method_12851();
        worlds.add(new class_3218(this));
        playerManager = new class_3324(this);
    }

    /** The server starts: the command manager is made, and with it Fabric API's command registration runs. */
    public void start() {
        commandManager = new class_2170(class_2170.class_5364.field_25421, new net.minecraft.class_7157() {});
    }

    public class_3218 method_30002() { return worlds.get(0); }
    public Iterable<class_3218> method_3738() { return worlds; }
    public class_3324 method_3760() { return playerManager; }
    public class_2170 method_3734() { return commandManager; }
    public class_2168 method_3739() { return new class_2168(this, null, this, 4, "Server"); }
    public void execute(Runnable task) { task.run(); }
    @Override public void method_43496(class_2561 message) { consoleMessages.add(message); }

    /** A new player in the overworld, not yet connected. */
    public class_3222 createPlayer(String name) { return new class_3222(this, method_30002(), name); }

    /** One server tick: every world, then every player, then Fabric API's END_SERVER_TICK. */
    public void tick() {
        for (class_3218 world : worlds) world.method_18765(() -> true);
        for (class_3222 player : new ArrayList<>(playerManager.method_14571())) player.method_5773();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
