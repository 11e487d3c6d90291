// Stand-in for Minecraft's Entity (class_1297): position, rotation, movement flags, pose and its world.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 implements class_5568, class_1275, class_2165 {
    private final class_1299<?> type;
    private class_1937 world;
    private double x, y, z;
    public double field_6014, field_6036, field_5969;
    private float yaw, pitch;
    public float field_5982, field_6004;
    public float field_6017;
    private boolean onGround, removed, sneaking, sprinting, swimming;
    private class_4050 pose = class_4050.field_18076;
    protected UUID uuid = UUID.randomUUID();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public void setWorld(class_1937 world) { this.world = world; }
    public net.minecraft.server.MinecraftServer method_5682() { return world.method_8503(); }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public void method_23327(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public void method_5847(float headYaw) {}

    @Override public UUID method_5667() { return uuid; }
    public String method_5845() { return uuid.toString(); }
    @Override public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    /**
     * Ignores pose; the game's entity sizes its box by its current pose.
     */
    @Override public class_238 method_5829() {
        return new class_238(x - type.width / 2, y, z - type.width / 2, x + type.width / 2, y + type.height, z + type.width / 2);
    }
    /**
     * Always 0.85 of the type's height: a player gets 1.8 × 0.85 = 1.53, the game's standing
     * player 1.62.
     */
    public float method_5751() { return type.height * 0.85f; }

    public boolean method_24828() { return onGround; }
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public boolean method_5681() { return swimming; }
    public void method_5796(boolean swimming) { this.swimming = swimming; }
    public boolean method_7325() { return false; }
    public boolean method_5805() { return !removed; }
    public boolean method_31481() { return removed; }
    public void method_31472() { removed = true; world.removeEntity(this); }

    public class_4050 method_18376() { return pose; }
    public void method_18380(class_4050 pose) { this.pose = pose; }
    /** The stand-in's blocks have no collision shapes, so no pose is blocked. */
    public boolean method_20233(class_4050 pose) { return true; }

    public float method_5739(class_1297 entity) {
        return (float) Math.sqrt(method_5649(entity.x, entity.y, entity.z));
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Always at the block position in one fixed category; the game's entity uses its exact
     * position and own category, and stays quiet when silent.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_8396(null, method_24515(), sound, class_3419.field_15254, volume, pitch);
    }

    @Override public class_2561 method_5477() { return class_2561.method_43470(type.toString()); }
    @Override public void method_43496(class_2561 message) {}

    public void method_5773() {
        field_6014 = x; field_6036 = y; field_5969 = z;
        field_5982 = yaw; field_6004 = pitch;
    }
}
