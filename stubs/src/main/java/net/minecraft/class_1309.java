// Stand-in for Minecraft's LivingEntity (class_1309): health, damage and death, status effects, sleeping.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private float health = 20.0f;
    private float headYaw;
    public float field_6259;
    private class_2338 sleepingPosition;
    private boolean fallFlying, usingRiptide;
    private final Map<class_1291, class_1293> effects = new HashMap<>();

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }

    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = Math.max(0, Math.min(method_6063(), health)); }
    /**
     * Fixed at 20; the game reads the max-health attribute.
     */
    public float method_6063() { return 20.0f; }
    /** The game's isAlive: not removed and health above 0. */
    @Override public boolean method_5805() { return super.method_5805() && health > 0; }
    public void method_6025(float amount) { if (health > 0) method_6033(health + amount); }
    public float getHeadYaw() { return headYaw; }
    @Override public void method_5847(float headYaw) { this.headYaw = headYaw; }

    /**
     * No armor, resistance or hurt cooldown, so each hit takes its full amount; the game, just
     * after a hit, applies only what exceeds that hit.
     */
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || health <= 0) return false;
        if (method_6113()) method_18400();
        if (amount <= 0) return false;
        method_6033(health - amount);
        if (health <= 0) method_6078(source);
        return true;
    }

    /** Death: the drops, then Fabric API's AFTER_DEATH event, which Fabric fires at the end of onDeath. */
    public void method_6078(class_1282 source) {
        method_16078();
        net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
    }

    protected void method_16078() {}

    /**
     * A weaker effect is dropped; the game keeps it hidden to resume later.
     */
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.method_5579());
        if (old != null && old.method_5578() > effect.method_5578()) return false;
        if (old != null && old.method_5578() == effect.method_5578() && old.method_5584() >= effect.method_5584()) return false;
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public class_1293 method_6112(class_1291 effect) { return effects.get(effect); }
    public boolean method_6059(class_1291 effect) { return effects.containsKey(effect); }

    public boolean method_6113() { return sleepingPosition != null; }
    public class_2338 getSleepingPosition() { return sleepingPosition; }

    public void method_18403(class_2338 pos) {
        method_23327(pos.method_10263() + 0.5, pos.method_10264() + 0.6875, pos.method_10260() + 0.5);
        method_18380(class_4050.field_18078);
        sleepingPosition = pos;
    }

    public void method_18400() {
        sleepingPosition = null;
        method_18380(class_4050.field_18076);
    }

    public boolean method_18398() {
        return sleepingPosition != null && method_37908().method_8320(sleepingPosition).method_26204() instanceof class_2244;
    }

    public boolean method_6128() { return fallFlying; }
    public void setFallFlying(boolean fallFlying) { this.fallFlying = fallFlying; }
    public boolean method_6123() { return usingRiptide; }
    public void setUsingRiptide(boolean usingRiptide) { this.usingRiptide = usingRiptide; }

    /**
     * Always empty; held items aren't kept here.
     */
    public class_1799 method_5998(class_1268 hand) { return class_1799.field_8037; }
    public void method_6103(class_1297 item, int count) {}

    @Override public void method_5773() {
        super.method_5773();
        field_6259 = headYaw;
        effects.values().removeIf(e -> !e.tick());
    }
}
