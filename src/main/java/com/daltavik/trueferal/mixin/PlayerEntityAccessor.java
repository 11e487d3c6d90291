/*
 * Generates a getter and setter for the player's private sleepTimer field, so other code can read
 * or overwrite it directly.
 */
package com.daltavik.trueferal.mixin;

import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessor for PlayerEntity private fields
 */
@Mixin(class_1657.class)
public interface PlayerEntityAccessor {
    @Accessor("sleepTimer")
    void setSleepTimer(int value);
    
    @Accessor("sleepTimer")
    int getSleepTimer();
}
