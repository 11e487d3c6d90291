// Stand-in for Minecraft's Item (class_1792) and Item.Settings: max count, rarity, food, use and eating.
package net.minecraft;

/**
 * Settings carry only max count, rarity and food; the game's durability, recipe remainder and
 * fireproof settings are absent.
 */
public class class_1792 implements class_1935 {
    private final int maxCount;
    private final class_1814 rarity;
    private final class_4174 foodComponent;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.rarity = settings.rarity;
        this.foodComponent = settings.foodComponent;
    }

    @Override public class_1792 method_8389() { return this; }
    public int method_7882() { return maxCount; }
    public class_1814 method_7932() { return rarity; }
    public class_4174 method_19264() { return foodComponent; }
    public boolean method_19263() { return foodComponent != null; }
    public boolean method_31568() { return true; }
    public boolean method_7886(class_1799 stack) { return stack.method_7969() != null && stack.method_7969().method_10545("Enchantments"); }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public class_2561 method_7848() { return class_2561.method_43471(method_7876()); }
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7876()); }

    /** Food starts being eaten; anything else passes. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Food always starts without checking hunger or setting the active hand, unlike the game.
        class_1799 stack = user.method_5998(hand);
        return method_19263() ? class_1271.method_22428(stack) : class_1271.method_22430(stack);
    }

    /** Eating ends: one piece of food is used up, unless in creative mode. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Restores no hunger and plays no eating sound.
        if (method_19263() && !(user instanceof class_1657 p && p.method_7337())) stack.method_7934(1);
        return stack;
    }

    public static class class_1793 {
        private int maxCount = 64;
        private class_1814 rarity = class_1814.field_8906;
        private class_4174 foodComponent;

        public class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; }
        public class_1793 method_7894(class_1814 rarity) { this.rarity = rarity; return this; }
        public class_1793 method_19265(class_4174 foodComponent) { this.foodComponent = foodComponent; return this; }
    }
}
