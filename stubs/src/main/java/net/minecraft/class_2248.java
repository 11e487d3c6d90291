// Stand-in for Minecraft's Block (class_2248).
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_4970.class_2251 settings) { super(settings); }

    public class_2680 method_9564() { return defaultState; }
    /**
     * Matches the item by id, unlike the game's block-to-item map.
     */
    @Override public class_1792 method_8389() { return class_7923.field_41178.method_10223(class_7923.field_41175.method_10221(this)); }
}
