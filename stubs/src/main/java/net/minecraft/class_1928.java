// Stand-in for Minecraft's GameRules (class_1928): the rules the mod reads, with their vanilla defaults.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Changing a rule here calls no change callback, unlike the game's rules, and keys carry no
 * category.
 */
public class class_1928 {
    public static final class_4313<Boolean> field_19389 = new class_4313<>("keepInventory", false);
    public static final class_4313<Boolean> field_19396 = new class_4313<>("doDaylightCycle", true);
    public static final class_4313<Boolean> field_19406 = new class_4313<>("doWeatherCycle", true);
    public static final class_4313<Integer> field_28357 = new class_4313<>("playersSleepingPercentage", 100);

    private final Map<class_4313<?>, Object> values = new HashMap<>();

    public boolean method_8355(class_4313<Boolean> rule) { return (Boolean) values.getOrDefault(rule, rule.defaultValue); }
    public int method_8356(class_4313<Integer> rule) { return (Integer) values.getOrDefault(rule, rule.defaultValue); }
    /** What /gamerule does. */
    public <T> void set(class_4313<T> rule, T value) { values.put(rule, value); }

    public static final class class_4313<T> {
        private final String name;
        private final T defaultValue;

        class_4313(String name, T defaultValue) { this.name = name; this.defaultValue = defaultValue; }

        public String method_20771() { return name; }
    }
}
