// Stand-in for Minecraft's ServerWorld (class_3218): its players, its tick, weather and time setters, particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final List<class_3222> field_18261 = new ArrayList<>();
    private int idleTimeout;
    /** Every particle spawned, so a run can read it. */
    public final List<Particles> spawnedParticles = new ArrayList<>();

    public record Particles(class_2394 particle, double x, double y, double z, int count) {}

    public class_3218(MinecraftServer server) {
        super(false, new class_1928());
        this.server = server;
    }

    /** A world of another dimension, such as the Nether. */
    public class_3218(MinecraftServer server, class_5321<class_1937> dimension) {
        this(server);
        this.dimension = dimension;
    }

    @Override public MinecraftServer method_8503() { return server; }
    @Override public List<class_3222> method_18456() { return field_18261; }

    public void method_18765(BooleanSupplier shouldKeepTicking) {
        properties.setTime(properties.method_188() + 1);
        if (method_8450().method_8355(class_1928.field_19396)) properties.method_165(properties.method_217() + 1);
        if (!field_18261.isEmpty()) method_14197();
        for (class_1297 entity : new ArrayList<>(getEntities())) if (!(entity instanceof class_1657)) entity.method_5773();
    }

    public void method_14197() { idleTimeout = 0; }

    public void method_29199(long timeOfDay) { properties.method_165(timeOfDay); }

    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) {
        properties.method_167(clearDuration);
        properties.method_173(rainDuration);
        properties.method_172(rainDuration);
        properties.method_157(raining);
        properties.method_147(thundering);
    }

    public void method_14195() {
        properties.method_173(0);
        properties.method_157(false);
        properties.method_172(0);
        properties.method_147(false);
    }

    public void method_23660() {
        for (class_3222 player : new ArrayList<>(field_18261)) if (player.method_6113()) player.method_7358(false, false);
    }

    public int method_14199(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        // Particles are only recorded, not sent, and every player counts as a receiver whatever
        // its distance; Minecraft sends to and counts only players close enough.
        spawnedParticles.add(new Particles(particle, x, y, z, count));
        return field_18261.size();
    }

    public void addPlayer(class_3222 player) { field_18261.add(player); method_8649(player); }
    public void removePlayer(class_3222 player) { field_18261.remove(player); removeEntity(player); }
}
