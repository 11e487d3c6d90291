// Stand-in for Minecraft's ServerPlayerEntity (class_3222): the server's player, with the host's use-block and use-item flow.
package net.minecraft;

import com.mojang.datafixers.util.Either;
import java.nio.charset.StandardCharsets;
import java.util.OptionalInt;
import java.util.UUID;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public class_3244 field_13987;
    private int syncId;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.field_13995 = server;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); }
    @Override public MinecraftServer method_5682() { return field_13995; }
    @Override public void method_43496(class_2561 message) { method_7353(message, false); }

    public class_2168 method_5671() {
        return new class_2168(this, this, field_13995, field_13995.method_3760().getPermissionLevel(this), method_5477().getString());
    }

    @Override public void method_5773() {
        super.method_5773();
        // Unlike Minecraft, the unusable handler is dropped without being closed, so its close
        // handling never runs.
        if (!field_7512.method_7597(this)) field_7512 = field_7498;
    }

    @Override public Either<class_1657.class_1658, class_3902> method_7269(class_2338 pos) {
        // Only these checks are made; Minecraft also refuses a bed that is too far, a dimension
        // without working beds, or nearby monsters.
        if (method_6113() || !method_5805()) return Either.left(class_1657.class_1658.field_7531);
        if (method_37908().method_8530()) return Either.left(class_1657.class_1658.field_7529);
        return super.method_7269(pos);
    }

    @Override public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) {
        super.method_7358(skipSleepTimer, updateSleepingPlayers);
    }

    @Override public OptionalInt method_17355(class_3908 factory) {
        // The id grows without wrapping and a null handler is stored as is, while Minecraft cycles
        // ids from 1 to 100 and closes the open screen first.
        field_7512 = factory.createMenu(++syncId, method_31548(), this);
        return OptionalInt.of(syncId);
    }

    /** The player uses the block it looks at: Fabric API's UseBlockCallback first, then the block's own use on PASS. */
    public class_1269 interactBlock(class_1268 hand, class_3965 hit) {
        class_1269 result = UseBlockCallback.EVENT.invoker().interact(this, method_37908(), hand, hit);
        if (result != class_1269.field_5811) return result;
        return method_37908().method_8320(hit.method_17777()).method_26174(method_37908(), this, hand, hit);
    }

    /** The player uses the item in a hand: Fabric API's UseItemCallback first, then the item; food is eaten at once. */
    public class_1271<class_1799> interactItem(class_1268 hand) {
        class_1271<class_1799> result = UseItemCallback.EVENT.invoker().interact(this, method_37908(), hand);
        if (result.method_5467() != class_1269.field_5811) return result;
        class_1799 stack = method_5998(hand);
        result = stack.method_7913(method_37908(), this, hand);
        if (result.method_5467() == class_1269.field_21466 && stack.method_7909().method_19263()) stack.method_7910(method_37908(), this);
        return result;
    }
}
