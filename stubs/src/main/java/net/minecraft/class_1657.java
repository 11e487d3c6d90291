// Stand-in for Minecraft's PlayerEntity (class_1657): inventory, messages, sleeping and its timer, poses, drops, menus.
package net.minecraft;

import com.mojang.datafixers.util.Either;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

/**
 * Creative and spectator are plain flags set by hand, unlike the game's game-mode checks, and sent
 * messages are only recorded.
 */
public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);
    private int field_7487;
    private final String name;
    private boolean creative, spectator;
    public final class_1723 field_7498;
    public class_1703 field_7512;
    /** Every message this player was sent, so a run can read it. */
    public final List<Received> messages = new ArrayList<>();

    public record Received(class_2561 text, boolean overlay) {}

    protected class_1657(class_1937 world, String name, UUID uuid) {
        super(class_1299.field_6097, world);
        this.name = name;
        this.uuid = uuid;
        this.field_7498 = new class_1723(inventory);
        this.field_7512 = field_7498;
    }

    public class_1661 method_31548() { return inventory; }
    public int method_7297() { return field_7487; }
    public boolean method_7337() { return creative; }
    public void setCreative(boolean creative) { this.creative = creative; }
    @Override public boolean method_7325() { return spectator; }
    public void setSpectator(boolean spectator) { this.spectator = spectator; }
    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
    @Override public boolean method_5681() { return !method_7325() && super.method_5681(); }

    public void method_7353(class_2561 message, boolean overlay) { messages.add(new Received(message, overlay)); }

    @Override public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : inventory.field_7544.get(0);
    }

    /**
     * Always succeeds; the game can refuse with a reason for daytime, distance, obstruction or
     * nearby monsters.
     */
    public Either<class_1657.class_1658, class_3902> method_7269(class_2338 pos) {
        method_18403(pos);
        field_7487 = 0;
        return Either.right(class_3902.field_17274);
    }

    public void method_7358(boolean skipSleepTimer, boolean updateSleepingPlayers) {
        super.method_18400();
        field_7487 = skipSleepTimer ? 0 : 100;
    }

    @Override public void method_18400() { method_7358(true, true); }

    @Override public boolean method_5643(class_1282 source, float amount) {
        if (amount == 0) return false;
        return super.method_5643(source, amount);
    }

    @Override protected void method_16078() {
        if (!method_37908().method_8450().method_8355(class_1928.field_19389)) inventory.method_7388();
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) { return method_7329(stack, false, retainOwnership); }

    /**
     * Ignores both flags, sets no velocity or thrower, and always drops from 1.32 above the feet,
     * where the game uses 0.3 below the eyes.
     */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + 1.32, method_23321(), stack);
        item.method_6982(40);
        method_37908().method_8649(item);
        return item;
    }

    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }

    protected void method_7318() {
        if (!method_20233(class_4050.field_18079)) return;
        class_4050 pose = method_6128() ? class_4050.field_18077
                : method_6113() ? class_4050.field_18078
                : method_5681() ? class_4050.field_18079
                : method_6123() ? class_4050.field_18080
                : method_5715() ? class_4050.field_18081
                : class_4050.field_18076;
        method_18380(method_7325() || method_20233(pose) ? pose : method_20233(class_4050.field_18081) ? class_4050.field_18081 : class_4050.field_18079);
    }

    @Override public void method_5773() {
        super.method_5773();
        if (method_6113()) {
            if (++field_7487 > 100) field_7487 = 100;
            if (!method_37908().field_9236) {
                if (!method_18398()) method_7358(true, true);
                else if (method_37908().method_8530()) method_7358(false, true);
            }
        } else if (field_7487 > 0 && ++field_7487 >= 110) {
            field_7487 = 0;
        }
        method_7318();
        inventory.method_7381();
        if (!method_37908().field_9236) {
            // Unlike the game, this also picks up as a spectator and grows the box 1 block
            // vertically instead of 0.5.
            for (class_1542 item : method_37908().method_8390(class_1542.class, method_5829().method_1014(1.0), e -> !e.method_31481())) {
                item.method_5694(this);
            }
        }
    }

    public enum class_1658 {
        field_7528(null), // NOT_POSSIBLE_HERE
        field_7529("block.minecraft.bed.no_sleep"), // NOT_POSSIBLE_NOW
        field_7530("block.minecraft.bed.too_far_away"), // TOO_FAR_AWAY
        field_18592("block.minecraft.bed.obstructed"), // OBSTRUCTED
        field_7531(null), // OTHER_PROBLEM
        field_7532("block.minecraft.bed.not_safe"); // NOT_SAFE

        private final String key;

        class_1658(String key) { this.key = key; }

        public class_2561 method_19206() { return key == null ? null : class_2561.method_43471(key); }
    }
}
