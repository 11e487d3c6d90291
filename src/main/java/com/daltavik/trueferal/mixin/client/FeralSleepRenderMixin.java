/*
 * Lays feral sleeping players flat when class_922 renders them, by wrapping its render call in an
 * extra transform on the matrix stack. The head hook pushes a new entry, then translates and
 * rotates it from the client config, and the return hook pops it. Both hooks decide with
 * trueFeral$shouldLieDown, so the push and pop stay paired only while its answer is the same at
 * both ends of one render call.
 */
package com.daltavik.trueferal.mixin.client;

import com.daltavik.trueferal.TrueFeralAddon;
import com.daltavik.trueferal.config.TrueFeralConfig;
import com.daltavik.trueferal.data.FeralPlayerData;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7833;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_922.class)
public class FeralSleepRenderMixin {

    @Unique
    private static boolean trueFeral$shouldLieDown(class_1309 entity) {
        // Only class_1657 entities with method_6113 true are considered. Any exception from the
        // feral lookup is treated as not feral, so rendering carries on.
        if (!((Object) entity instanceof class_1657 player)) return false;
        if (!player.method_6113()) return false;
        try {
            FeralPlayerData data = FeralPlayerData.get(player);
            return data.isFeral();
        } catch (Exception e) {
            return false;
        }
    }

    @Inject(
        method = "render(Lnet/minecraft/entity/LivingEntity;FFLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V",
        at = @At("HEAD")
    )
    private void trueFeral$lieDownStart(class_1309 entity, float entityYaw, float tickDelta, class_4587 matrices,
                                    class_4597 vertexConsumers, int light, CallbackInfo ci) {
        if (!trueFeral$shouldLieDown(entity)) return;

        TrueFeralConfig.ClientSettings settings = TrueFeralAddon.CONFIG.client;
        // Popped again in trueFeral$lieDownEnd
        matrices.method_22903();

        if (settings.sleepOffsetY != 0) {
            // sleepOffsetY is scaled by 0.05, so a setting of 4 moves the model 0.2 on the second
            // axis. A setting of 0 skips the translate entirely.
            matrices.method_22904(0.0, settings.sleepOffsetY * 0.05, 0.0);
        }

        // The three degree settings apply in X, Y, Z order. Rotations do not commute, so
        // reordering these lines changes the resulting pose.
        matrices.method_22907(class_7833.field_40714.rotationDegrees(settings.sleepRotateX));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(settings.sleepRotateY));
        matrices.method_22907(class_7833.field_40718.rotationDegrees(settings.sleepRotateZ));
    }

    @Inject(
        method = "render(Lnet/minecraft/entity/LivingEntity;FFLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V",
        at = @At("RETURN")
    )
    private void trueFeral$lieDownEnd(class_1309 entity, float entityYaw, float tickDelta, class_4587 matrices,
                                  class_4597 vertexConsumers, int light, CallbackInfo ci) {
        if (!trueFeral$shouldLieDown(entity)) return;
        matrices.method_22909();
    }
}
