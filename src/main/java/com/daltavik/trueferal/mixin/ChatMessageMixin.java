package com.daltavik.trueferal.mixin;

import com.daltavik.trueferal.data.FeralPlayerData;
import com.daltavik.trueferal.handler.FeralChatHandler;
import com.daltavik.trueferal.item.TranslationCoreItem;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_7471;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Handles chat message modification for Feral players
 * Cancels original message and sends animal sounds to non-Feral players
 */
@Mixin(class_3324.class)
public abstract class ChatMessageMixin {
    
    @Shadow
    public abstract List<class_3222> method_14571();
    
    /**
     * For Feral senders, this cancels the normal broadcast and sends each listed player their own
     * line instead. The filtering predicate and params are not used.
     */
    @Inject(method = "broadcast(Lnet/minecraft/network/message/SignedMessage;Ljava/util/function/Predicate;Lnet/minecraft/server/network/ServerPlayerEntity;Lnet/minecraft/network/message/MessageType$Parameters;)V",
            at = @At("HEAD"), cancellable = true)
    private void onChatMessage(class_7471 message, Predicate<class_3222> shouldSendFiltered, 
                               class_3222 sender, class_2556.class_7602 params, CallbackInfo ci) {
        // A message with no sender player goes through the normal broadcast.
        if (sender == null) return;
        
        FeralPlayerData senderData = FeralPlayerData.get(sender);
        if (!senderData.isFeral()) return; // Non-feral players chat normally
        
        // Get the original message content
        String originalMessage = message.method_46291().getString();
        
        // Don't modify commands
        if (FeralChatHandler.isCommand(originalMessage)) return;
        
        // Cancel the original message broadcast
        ci.cancel();
        
        // Generate animal sounds
        String animalSound = FeralChatHandler.processFeralChat(sender, originalMessage);
        // The sound and its varied form are computed once per message, so every receiver who can't
        // understand sees the same text.
        String variedSound = FeralChatHandler.getVariedSound(sender, originalMessage, animalSound);
        
        // Send appropriate message to each player
        String senderName = sender.method_5477().getString();
        
        // A Feral sender in this list counts as understanding, so they see their own original
        // text.
        for (class_3222 receiver : method_14571()) {
            FeralPlayerData receiverData = FeralPlayerData.get(receiver);
            
            // Check if receiver can understand Feral (another Feral player OR has active translation core)
            boolean canUnderstand = receiverData.isFeral() 
                    || TranslationCoreItem.hasActiveTranslationCore(receiver);
            
                    class_2561 messageToSend;
            
                    // Colours are RGB ints: 0x55FF55 (green) for understood text, 0xFFAA00
                    // (orange) for sounds.
                    if (canUnderstand) {
                        // Send original message with special formatting to indicate it's understood
                        // Using green color to indicate "understood Feral"
                        messageToSend = class_2561.method_43470("<" + senderName + "> ")
                                .method_10852(class_2561.method_43470(originalMessage)
                                        .method_27694(style -> style.method_36139(0x55FF55)));
                    } else {
                        // Send animal sounds with orange color
                        messageToSend = class_2561.method_43470("<" + senderName + "> ")
                                .method_10852(class_2561.method_43470(variedSound)
                                        .method_27694(style -> style.method_36139(0xFFAA00)));
                    }
            
            receiver.method_7353(messageToSend, false);
        }
    }
}
