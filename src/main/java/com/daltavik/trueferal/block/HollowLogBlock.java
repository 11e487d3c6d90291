package com.daltavik.trueferal.block;

import com.daltavik.trueferal.block.entity.HollowLogBlockEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * A log made hollow by a feral player. Using it opens its block entity's crafting menu.
 */
public class HollowLogBlock extends class_2237 {

    public HollowLogBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new HollowLogBlockEntity(pos, state);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The menu is opened on the server only
        if (!world.field_9236 && world.method_8321(pos) instanceof HollowLogBlockEntity hollowLog) {
            player.method_17355(hollowLog);
        }
        return class_1269.field_5812;
    }
}
