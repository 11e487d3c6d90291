// Stand-in for Minecraft's BlockEntity (class_2586).
package net.minecraft;

public abstract class class_2586 {
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private final class_2591<?> type;

    /**
     * The state is dropped; the game keeps it as the cached state.
     */
    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
    }

    public class_2591<?> method_11017() { return type; }
    public class_1937 method_10997() { return field_11863; }
    public void method_31662(class_1937 world) { this.field_11863 = world; }
}
