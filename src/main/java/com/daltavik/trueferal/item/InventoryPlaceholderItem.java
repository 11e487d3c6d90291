package com.daltavik.trueferal.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

/**
 * Placeholder item used to visually disable inventory slots
 * These are not real items and are removed on death
 */
public class InventoryPlaceholderItem extends class_1792 {
    
    /**
     * A stack size of 1 makes each placeholder fill exactly one slot.
     */
    public InventoryPlaceholderItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1).method_7894(class_1814.field_8904));
    }
    
    /**
     * Using it hands back the held stack unchanged, so nothing happens.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Prevent interaction
        return class_1271.method_22431(user.method_5998(hand));
    }
    
    @Override
    public boolean method_31568() {
        return false;
    }
    
    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43473(); // No name
    }
    
    @Override
    public class_2561 method_7848() {
        return class_2561.method_43473(); // No name
    }
    
    /**
     * Check if an item stack is a placeholder
     */
    public static boolean isPlaceholder(class_1799 stack) {
        // Matches by item class, so subclasses of this item also count as placeholders.
        return stack.method_7909() instanceof InventoryPlaceholderItem;
    }
    
    @Override
    public boolean method_7886(class_1799 stack) {
        return false; // No enchantment glint
    }
}
