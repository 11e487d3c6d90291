// Stand-in for Minecraft's Window (class_1041): framebuffer size and GUI scale, no real window.
package net.minecraft;

public class class_1041 {
    /**
     * Scale is whole here; the game's window keeps a double scale factor.
     */
    private final int framebufferWidth, framebufferHeight, scaleFactor;

    public class_1041(int framebufferWidth, int framebufferHeight, int scaleFactor) {
        this.framebufferWidth = framebufferWidth;
        this.framebufferHeight = framebufferHeight;
        this.scaleFactor = scaleFactor;
    }

    public int method_4489() { return framebufferWidth; }

    public int method_4506() { return framebufferHeight; }

    public int method_4486() { return (framebufferWidth + scaleFactor - 1) / scaleFactor; }

    public int method_4502() { return (framebufferHeight + scaleFactor - 1) / scaleFactor; }

    public double method_4495() { return scaleFactor; }
}
