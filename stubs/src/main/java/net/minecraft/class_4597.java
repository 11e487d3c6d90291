// Stand-in for Minecraft's VertexConsumerProvider (class_4597): a marker interface, nothing inside.
package net.minecraft;

public interface class_4597 {}
