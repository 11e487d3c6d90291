/*
 * Classifies an item stack as light, medium or heavy from its item and the path of the id that
 * class_7923.field_41178 gives for it, and maps each class to a description key. getWeightClass
 * tests the heavy rules before the medium rules, so an item matching both is heavy. Anything
 * matching neither, including an empty stack, is light. Matching is plain substring search on the
 * path, with no namespace check.
 */
package com.daltavik.trueferal.system;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class WeightSystem {
    /**
     * Each constant carries a slowness level and fractional speed and jump penalties; LIGHT is all
     * zero and HEAVY has the largest value of each.
     */
    public enum WeightClass {
        LIGHT(0, 0.0f, 0.0f),      // Nenhuma penalidade
        MEDIUM(1, 0.3f, 0.5f),
        HEAVY(3, 0.6f, 0.8f);
        
        public final int slownessLevel;
        public final float speedPenalty;
        public final float jumpPenalty;
        
        WeightClass(int slownessLevel, float speedPenalty, float jumpPenalty) {
            this.slownessLevel = slownessLevel;
            this.speedPenalty = speedPenalty;
            this.jumpPenalty = jumpPenalty;
        }
    }
    
    public static WeightClass getWeightClass(class_1799 stack) {
        // Empty stacks return here, before the id lookup, so an empty stack is always LIGHT.
        if (stack.method_7960()) return WeightClass.LIGHT;
        
        class_1792 item = stack.method_7909();
        class_2960 id = class_7923.field_41178.method_10221(item);
        String path = id.method_12832();
        
        // Itens pesados
        if (isHeavyItem(item, path)) {
            return WeightClass.HEAVY;
        }
        // Itens médios
        else if (isMediumItem(item, path)) {
            return WeightClass.MEDIUM;
        }
        // Itens leves
        else {
            return WeightClass.LIGHT;
        }
    }
    
    private static boolean isHeavyItem(class_1792 item, String path) {
        // Blocos pesados
        if (path.contains("block") && (path.contains("iron") || path.contains("gold") || 
                                      path.contains("diamond") || path.contains("netherite") ||
                                      path.contains("emerald"))) {
            return true;
        }
        
        // Itens específicos
        return item == class_1802.field_8782 || item == class_1802.field_8750 ||
               item == class_1802.field_8427 || item == class_1802.field_8106 ||
               item == class_1802.field_8247 || item == class_1802.field_8466 ||
               item == class_1802.field_16307 || item == class_1802.field_20399 ||
               item == class_1802.field_8281 || item == class_1802.field_22421;
    }
    
    private static boolean isMediumItem(class_1792 item, String path) {
        // Blocos médios
        if (path.contains("stone") || path.contains("cobblestone") || 
            path.contains("granite") || path.contains("diorite") || 
            path.contains("andesite")) {
            return true;
        }
        
        // Madeira
        if (path.contains("log") || path.contains("planks") || 
            (path.contains("wood") && !path.contains("sword"))) {
            return true;
        }
        
        // Ferramentas e armas de qualquer material
        if (path.contains("pickaxe") || path.contains("axe") || 
            path.contains("shovel") || path.contains("hoe") ||
            path.contains("sword")) {
            return true;
        }
        
        // Armaduras
        if (path.contains("helmet") || path.contains("chestplate") || 
            path.contains("leggings") || path.contains("boots")) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Returns one key string per class; a null argument makes the switch throw
     * NullPointerException.
     */
    public static String getWeightDescription(WeightClass weight) {
        return switch (weight) {
            case LIGHT -> "weight.light";
            case MEDIUM -> "weight.medium";
            case HEAVY -> "weight.heavy";
        };
    }
}
