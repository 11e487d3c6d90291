// Example run of the stand-in host: boots the loader, starts both entrypoints and the integrated server,
// connects a feral and a human player, and prints what the mod's own code did.
package example;

import java.nio.file.Path;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.class_1041;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.onixary.shapeShifterCurseFabric.player_form.PlayerFormBase;
import net.onixary.shapeShifterCurseFabric.player_form.PlayerFormPhase;
import net.onixary.shapeShifterCurseFabric.player_form.ability.RegPlayerFormComponent;

public final class FeralExample {
    public static void main(String[] args) {
        Knot.init(Path.of(""));
        class_310 client = new class_310(new class_1041(854, 480, 2));
        MinecraftServer server = new MinecraftServer();
        server.start();

        class_3222 fox = server.createPlayer("Fox");
        RegPlayerFormComponent.PLAYER_FORM.get(fox).setCurrentForm(
                new PlayerFormBase(new class_2960("shape-shifter-curse", "form_snow_fox_3"), PlayerFormPhase.PHASE_3));
        client.joinIntegrated(server, fox);
        class_3222 steve = server.createPlayer("Steve");
        server.method_3760().connect(steve);
        server.method_3760().addToOperators(steve, 4);
        server.tick();
        client.tick();

        server.method_3734().method_44252(steve.method_5671(), "/trueferal info Fox");
        fox.field_13987.chat("Hello everyone, nice to meet you all!");

        for (class_3222 player : server.method_3760().method_14571()) {
            System.out.println("== " + player.method_5477().getString() + " received:");
            for (class_1657.Received m : player.messages) System.out.println("   " + m.text().getString() + (m.overlay() ? "   (action bar)" : ""));
            System.out.println("   packets: " + ServerPlayNetworking.sent(player).stream().map(s -> s.channel().toString()).toList());
        }
        System.out.println("== Fox's inventory: slot 0 " + fox.method_31548().method_5438(0) + ", slot 1 " + fox.method_31548().method_5438(1)
                + ", offhand " + fox.method_31548().method_5438(40) + ", selected slot " + fox.method_31548().field_7545);
        class_332 frame = client.renderFrame(0f);
        System.out.println("== One HUD frame drew:");
        frame.draws.forEach(d -> System.out.println("   " + d));
    }
}
