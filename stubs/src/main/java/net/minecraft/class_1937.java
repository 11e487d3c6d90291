// Stand-in for Minecraft's World (class_1937): its dimension, block states by position, entities, time, day and night, weather, game rules, sounds.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Its random is seeded with 0, unlike the game's unseeded world random, so runs repeat its draws.
 */
public abstract class class_1937 implements class_1936 {
    public final class_5819 field_9229 = new class_5819(0);
    public final boolean field_9236;
    protected final class_31 properties = new class_31();
    private final class_1928 gameRules;
    protected class_5321<class_1937> dimension = class_5321.of(new class_2960("minecraft", "overworld"));
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    /** Every sound played in this world, so a run can read it. */
    public final List<PlayedSound> playedSounds = new ArrayList<>();

    public record PlayedSound(class_3414 sound, class_2338 pos, float volume, float pitch) {}

    protected class_1937(boolean isClient, class_1928 gameRules) {
        this.field_9236 = isClient;
        this.gameRules = gameRules;
    }

    public abstract net.minecraft.server.MinecraftServer method_8503();
    public class_5321<class_1937> method_27983() { return dimension; }

    @Override public boolean method_8608() { return field_9236; }
    public class_1928 method_8450() { return gameRules; }
    @Override public class_5217 method_8401() { return properties; }

    public long method_8510() { return properties.method_188(); }
    public long method_8532() { return properties.method_217(); }
    public boolean method_8419() { return properties.method_156(); }
    public boolean method_8546() { return properties.method_203(); }

    /** The game's ambient darkness from the sun's angle, dimmed by rain and thunder; below 4 is day. */
    public int ambientDarkness() {
        double d = (properties.method_217() / 24000.0 - 0.25) % 1.0;
        if (d < 0) d += 1.0;
        float skyAngle = (float) (d * 2.0 + (0.5 - Math.cos(d * Math.PI) / 2.0)) / 3.0f;
        // Rain and thunder are fully on or off; the game fades them through gradients.
        double rain = 1.0 - (method_8419() ? 1 : 0) * 5.0 / 16.0;
        double thunder = 1.0 - (method_8419() && method_8546() ? 1 : 0) * 5.0 / 16.0;
        double f = 0.5 + 2.0 * Math.max(-0.25, Math.min(0.25, Math.cos(skyAngle * Math.PI * 2)));
        return (int) ((1.0 - f * rain * thunder) * 11.0);
    }

    /**
     * Ignores the dimension; in the game a fixed-time one such as the Nether is never day.
     */
    public boolean method_8530() { return ambientDarkness() < 4; }
    public boolean method_23886() { return !method_8530(); }

    @Override public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    /**
     * Always returns true and updates no neighbors, unlike the game.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 blockEntity = provider.method_10123(pos, state);
            blockEntity.method_31662(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    @Override public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        entities.add(entity);
        return true;
    }

    public void removeEntity(class_1297 entity) { entities.remove(entity); }
    public List<class_1297> getEntities() { return entities; }

    @Override public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : new ArrayList<>(entities)) {
            if (entityClass.isInstance(e) && e.method_5829().method_994(box) && predicate.test(entityClass.cast(e))) found.add(entityClass.cast(e));
        }
        return found;
    }

    @Override public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound, pos, volume, pitch));
    }
}
