// Stand-in for Minecraft's BlockPos (class_2338).
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
}
