// Stand-in for Minecraft's ItemEntity (class_1542): a stack lying in the world, with its pickup delay and the game's pickup.
package net.minecraft;

/**
 * Ticking only counts the pickup delay down; the game's item entity also moves, merges, despawns
 * and never counts down 32767.
 */
public class class_1542 extends class_1297 {
    private class_1799 stack;
    private int pickupDelay;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.field_6052, world);
        method_23327(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() { return stack; }
    public void method_6979(class_1799 stack) { this.stack = stack; }
    public boolean method_6977() { return pickupDelay > 0; }
    public void method_6982(int pickupDelay) { this.pickupDelay = pickupDelay; }

    public void method_5694(class_1657 player) {
        if (method_37908().field_9236) return;
        class_1799 itemStack = method_6983();
        int count = itemStack.method_7947();
        if (pickupDelay == 0 && player.method_31548().method_7394(itemStack)) {
            player.method_6103(this, count);
            if (itemStack.method_7960()) {
                method_31472();
                itemStack.method_7939(count);
            }
        }
    }

    @Override public void method_5773() {
        super.method_5773();
        if (pickupDelay > 0) pickupDelay--;
    }
}
