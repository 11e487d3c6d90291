// Stand-in for Minecraft's SlotActionType (class_1713).
package net.minecraft;

public enum class_1713 {
    field_7790, // PICKUP
    field_7794  // QUICK_MOVE
}
