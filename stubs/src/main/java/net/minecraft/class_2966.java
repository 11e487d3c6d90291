// Stand-in for Minecraft's Bootstrap (class_2966): loads the vanilla registries once.
package net.minecraft;

public final class class_2966 {
    private static boolean initialized;

    private class_2966() {}

    public static synchronized void method_12851() {
        if (initialized) return;
        initialized = true;
        class_2246.field_10124.method_9564();
        class_1802.field_8162.method_8389();
    }
}
