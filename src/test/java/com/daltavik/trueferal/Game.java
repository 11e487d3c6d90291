package com.daltavik.trueferal;

import com.daltavik.trueferal.config.TrueFeralConfig;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_1041;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.onixary.shapeShifterCurseFabric.player_form.PlayerFormBase;
import net.onixary.shapeShifterCurseFabric.player_form.PlayerFormPhase;
import net.onixary.shapeShifterCurseFabric.player_form.ability.RegPlayerFormComponent;

/**
 * Test fixture. The stand-in loader boots once per JVM (Surefire forks one JVM per test class) and
 * runs the mod's entrypoints; each test then gets a fresh integrated server, client and players.
 */
public final class Game {
    public static Path gameDir;
    private static int names;
    public final MinecraftServer server = new MinecraftServer();
    public final class_310 client = new class_310(new class_1041(854, 480, 2));

    private Game() {
        server.start();
    }

    /** Boots the loader on a fresh game directory, which {@code prepare} may fill first. */
    public static void boot(Consumer<Path> prepare) {
        if (gameDir != null) return;
        try {
            gameDir = Files.createTempDirectory("game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        prepare.accept(gameDir);
        Knot.init(gameDir);
    }

    /** A fresh server and client on the default config. */
    public static Game start() {
        boot(dir -> {});
        TrueFeralConfig defaults = new TrueFeralConfig(), config = TrueFeralAddon.CONFIG;
        config.feralMode = defaults.feralMode;
        config.weightSystem = defaults.weightSystem;
        config.sleep = defaults.sleep;
        config.combat = defaults.combat;
        config.items = defaults.items;
        config.communication = defaults.communication;
        config.snout = defaults.snout;
        config.client = defaults.client;
        return new Game();
    }

    /** A new, not yet connected player with a unique name; a form path gives it that phase-3 form. */
    public class_3222 create(String formPath) {
        class_3222 player = server.createPlayer("P" + ++names);
        if (formPath != null) setForm(player, formPath, PlayerFormPhase.PHASE_3);
        player.method_24830(true);
        return player;
    }

    /** A connected player; a form path gives it that phase-3 form before it joins. */
    public class_3222 join(String formPath) {
        class_3222 player = create(formPath);
        server.method_3760().connect(player);
        return player;
    }

    /** The local player of the client, joined to the server. */
    public class_3222 joinLocal(String formPath) {
        return client.joinIntegrated(server, create(formPath));
    }

    public static void setForm(class_1657 player, String path, PlayerFormPhase phase) {
        RegPlayerFormComponent.PLAYER_FORM.get(player).setCurrentForm(
                path == null ? null : new PlayerFormBase(new class_2960("shape-shifter-curse", path), phase));
    }

    public void op(class_3222 player) { server.method_3760().addToOperators(player, 4); }

    public int command(class_3222 source, String command) { return server.method_3734().method_44252(source.method_5671(), command); }

    public void tick(int times) { for (int i = 0; i < times; i++) server.tick(); }

    public class_3218 world() { return server.method_30002(); }

    public void timeOfDay(long time, boolean raining, boolean thundering) {
        world().method_29199(time);
        world().method_27910(0, 0, raining, thundering);
    }

    public static List<String> messages(class_1657 player) {
        return player.messages.stream().map(m -> m.text().getString()).toList();
    }

    public static long packets(class_3222 player, class_2960 channel) {
        return ServerPlayNetworking.sent(player).stream().filter(s -> s.channel().equals(channel)).count();
    }

    public static class_1799 stack(String id, int count) {
        return new class_1799(item(id), count);
    }

    public static class_1792 item(String id) { return class_7923.field_41178.method_10223(new class_2960(id)); }

    public static class_2248 block(String id) { return class_7923.field_41175.method_10223(new class_2960(id)); }

    public void place(class_2338 pos, String blockId) { world().method_8501(pos, block(blockId).method_9564()); }
}
