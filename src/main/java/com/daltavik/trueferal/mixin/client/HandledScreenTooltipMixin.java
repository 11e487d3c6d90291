/*
 * Suppresses the hover tooltip in class_465 screens when the slot in field_2787 holds an item that
 * InventoryPlaceholderItem.isPlaceholder accepts, by cancelling drawMouseoverTooltip before it
 * starts.
 */
package com.daltavik.trueferal.mixin.client;

import com.daltavik.trueferal.item.InventoryPlaceholderItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
public abstract class HandledScreenTooltipMixin {

    @Shadow protected class_1735 field_2787;

    @Inject(method = "drawMouseoverTooltip", at = @At("HEAD"), cancellable = true)
    private void hideTooltipForPlaceholders(class_332 context, int x, int y, CallbackInfo ci) {
        // A null slot or a false method_7681 leaves the original tooltip logic to run, so
        // non-placeholder stacks keep their tooltips.
        if (this.field_2787 == null || !this.field_2787.method_7681()) return;

        class_1799 stack = this.field_2787.method_7677();
        if (InventoryPlaceholderItem.isPlaceholder(stack)) {
            ci.cancel();
        }
    }
}
