// Stand-in for Minecraft's StatusEffect (class_1291).
package net.minecraft;

public record class_1291(String name) {}
