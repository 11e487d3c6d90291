package com.daltavik.trueferal.mixin;

import com.daltavik.trueferal.handler.FeralCombatHandler;

import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Handles special damage logic for sleeping players
 */
@Mixin(class_1657.class)
public abstract class PlayerDamageMixin {

    /**
     * Intercepts incoming damage
     * For server players, the amount is passed through the sleeping-damage handler.
     */
    @ModifyVariable(method = "damage", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float modifyDamageIfSleeping(float amount, class_1282 source) {
        class_1657 player = (class_1657) (Object) this;
        
        // Only server players reach the handler, which also gets the source. Whatever it returns
        // becomes the amount the rest of the damage method uses.
        if (player instanceof class_3222 serverPlayer) {
            return FeralCombatHandler.handleSleepingDamage(serverPlayer, source, amount);
        }
        
        return amount;
    }
}
