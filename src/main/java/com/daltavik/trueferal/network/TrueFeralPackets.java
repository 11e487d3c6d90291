/*
 * Defines four packet identifiers under the true-feral-addon namespace and the server-side code
 * around them. The only receiver registered here handles CURL_UP_PACKET from clients. The other
 * three identifiers are sent by the server: restriction state goes to every online player, while
 * sleep rotation and wake-up messages go only to players in the sender's world. Each outgoing
 * payload starts with the subject's UUID so a receiving client can tell which player it concerns.
 */
package com.daltavik.trueferal.network;

import com.daltavik.trueferal.handler.FeralSleepHandler;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class TrueFeralPackets {
    public static final class_2960 CURL_UP_PACKET = new class_2960("true-feral-addon", "curl_up");
    public static final class_2960 SYNC_FERAL_STATE = new class_2960("true-feral-addon", "sync_feral_state");
    public static final class_2960 SYNC_SLEEP_ROTATION = new class_2960("true-feral-addon", "sync_sleep_rotation");
    public static final class_2960 SYNC_WAKE_UP = new class_2960("true-feral-addon", "sync_wake_up");

    public static void registerS2CPackets() {
        // No server-to-client receivers are registered here
    }

    public static void registerC2SPackets() {
        // The payload is never read; receiving the packet alone toggles curl-up for the sending
        // player. server.execute hands the toggle to the server thread instead of running it on
        // the networking thread.
        ServerPlayNetworking.registerGlobalReceiver(CURL_UP_PACKET, (server, player, handler, buf, responseSender) -> {
            server.execute(() -> {
                FeralSleepHandler.toggleCurlUp(player);
            });
        });
    }

    public static void syncFeralState(class_3222 player, boolean restricted) {
        // Payload: subject UUID, then the restriction flag. It goes to every online player, the subject
        // included.
        class_2540 buf = PacketByteBufs.create();
        buf.method_10797(player.method_5667());
        buf.writeBoolean(restricted);
        for (class_3222 otherPlayer : player.method_5682().method_3760().method_14571()) {
            ServerPlayNetworking.send(otherPlayer, SYNC_FERAL_STATE, buf);
        }
    }

    /**
     * Sends one player the same UUID-then-flag layout that syncFeralState uses, so a single client
     * receiver can parse both.
     */
    public static void syncFeralStateTo(class_3222 target, UUID subjectUuid, boolean restricted) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10797(subjectUuid);
        buf.writeBoolean(restricted);
        ServerPlayNetworking.send(target, SYNC_FERAL_STATE, buf);
    }

    public static void syncSleepRotation(class_3222 player, float yaw, float pitch, double x, double y, double z) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10797(player.method_5667());
        buf.writeFloat(yaw);
        buf.writeFloat(pitch);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        // The trailing true is a constant flag. With 16 bytes of UUID, two 4-byte floats and three
        // 8-byte doubles, the payload comes to 49 bytes.
        buf.writeBoolean(true);

        for (class_3222 otherPlayer : player.method_5682().method_3760().method_14571()) {
            // Only send to players in the same world
            if (otherPlayer.method_37908() == player.method_37908()) {
                ServerPlayNetworking.send(otherPlayer, SYNC_SLEEP_ROTATION, buf);
            }
        }
    }

    public static void syncWakeUp(class_3222 player) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10797(player.method_5667());
        for (class_3222 otherPlayer : player.method_5682().method_3760().method_14571()) {
            // Worlds are compared by reference, so only players whose method_37908 returns the
            // very same object receive this UUID-only wake-up payload.
            if (otherPlayer.method_37908() == player.method_37908()) {
                ServerPlayNetworking.send(otherPlayer, SYNC_WAKE_UP, buf);
            }
        }
    }
}
