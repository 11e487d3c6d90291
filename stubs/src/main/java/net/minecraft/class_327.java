// Stand-in for Minecraft's TextRenderer (class_327): an empty marker; text draws are kept by DrawContext.
package net.minecraft;

public class class_327 {}
