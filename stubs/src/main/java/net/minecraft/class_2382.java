// Stand-in for Minecraft's Vec3i (class_2382): three integer coordinates.
package net.minecraft;

public class class_2382 {
    private final int x, y, z;

    public class_2382(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }

    @Override public boolean equals(Object o) { return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    /**
     * Prints [x, y, z]; the game's toString labels each axis.
     */
    @Override public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
