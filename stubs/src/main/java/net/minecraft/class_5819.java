// Stand-in for Minecraft's Random (class_5819).
package net.minecraft;

/**
 * An interface in the game.
 */
public class class_5819 {
    private final java.util.Random random;

    public class_5819(long seed) { random = new java.util.Random(seed); }

    public double method_43058() { return random.nextDouble(); }
    public double method_43059() { return random.nextGaussian(); }
}
