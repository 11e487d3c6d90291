/*
 * Supplies a title and a menu for the hollow log block: the title is the translatable key
 * "container.true-feral.hollow_log", and createMenu builds a class_1714 menu tied to this block's
 * world and position. The menu's method_7597 override keeps it usable only while the block is
 * still a HollowLogBlock and the player's method_5649 value for the block centre is at most 64.0.
 */
package com.daltavik.trueferal.block.entity;

import com.daltavik.trueferal.block.HollowLogBlock;
import com.daltavik.trueferal.block.TrueFeralBlocks;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3914;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity for Hollow Log
 */
public class HollowLogBlockEntity extends class_2586 implements class_3908 {
    
    public HollowLogBlockEntity(class_2338 pos, class_2680 state) {
        super(TrueFeralBlocks.HOLLOW_LOG_BLOCK_ENTITY, pos, state);
    }
    
    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("container.true-feral.hollow_log");
    }
    
    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // class_3914.method_17392 gets this entity's world and position, so the menu is tied to
        // the block and not to the player.
        return new class_1714(syncId, playerInventory, class_3914.method_17392(field_11863, field_11867)) {
            // The +0.5 offsets measure to the centre of the block, not to its corner.
            @Override
            public boolean method_7597(class_1657 player) {
                // Check if the block at this position is still a hollow log
                return field_11863.method_8320(field_11867).method_26204() instanceof HollowLogBlock &&
                       player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) <= 64.0;
            }
        };
    }
}
