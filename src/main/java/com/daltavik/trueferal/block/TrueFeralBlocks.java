package com.daltavik.trueferal.block;

import com.daltavik.trueferal.block.entity.HollowLogBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * Calling initialize() loads this class, so the hollow log and its block entity type are
 * registered through the static fields.
 */
public class TrueFeralBlocks {

    // Hollow Log
    public static final class_2248 HOLLOW_LOG = class_2378.method_10230(class_7923.field_41175,
            new class_2960("true-feral-addon", "hollow_log"),
            new HollowLogBlock(class_4970.class_2251.method_9637()));

    public static final class_2591<HollowLogBlockEntity> HOLLOW_LOG_BLOCK_ENTITY = class_2378.method_10230(class_7923.field_41181,
            new class_2960("true-feral-addon", "hollow_log"),
            FabricBlockEntityTypeBuilder.create(HollowLogBlockEntity::new, HOLLOW_LOG).build());

    public static void initialize() {
    }
}
