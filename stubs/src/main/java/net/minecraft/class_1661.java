// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main, 4 armor and 1 offhand slot under one index, the selected slot.
package net.minecraft;

import java.util.List;

/**
 * Lays out 41 slots as the game does (main 0-35, armor 36-39, offhand 40), but keeps no change
 * counter and sets no pickup bobbing time on stacks.
 */
public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7548 = class_2371.method_10213(4, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    private final List<class_2371<class_1799>> combined = List.of(field_7547, field_7548, field_7544);
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) { this.field_7546 = player; }

    public class_1799 method_7391() { return field_7545 >= 0 && field_7545 < 9 ? field_7547.get(field_7545) : class_1799.field_8037; }

    @Override public int method_5439() { return 41; }

    @Override public class_1799 method_5438(int slot) {
        for (class_2371<class_1799> list : combined) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return class_1799.field_8037;
    }

    @Override public void method_5447(int slot, class_1799 stack) {
        for (class_2371<class_1799> list : combined) {
            if (slot < list.size()) { list.set(slot, stack); return; }
            slot -= list.size();
        }
    }

    @Override public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960()) return class_1799.field_8037;
        method_5447(slot, class_1799.field_8037);
        return stack;
    }

    public boolean method_7394(class_1799 stack) { return method_7367(-1, stack); }

    /**
     * The game first puts a damaged stack whole into an empty slot; this stub has only the merge
     * loop.
     */
    public boolean method_7367(int slot, class_1799 stack) {
        if (stack.method_7960()) return false;
        int before;
        do {
            before = stack.method_7947();
            stack.method_7939(slot == -1 ? insertAnywhere(stack) : addStack(slot, stack));
        } while (!stack.method_7960() && stack.method_7947() < before);
        if (stack.method_7947() == before && field_7546.method_7337()) { stack.method_7939(0); return true; }
        return stack.method_7947() < before;
    }

    private int insertAnywhere(class_1799 stack) {
        int slot = -1;
        if (canStackAddMore(method_5438(field_7545), stack)) slot = field_7545;
        else if (canStackAddMore(method_5438(40), stack)) slot = 40;
        else for (int i = 0; i < field_7547.size() && slot < 0; i++) if (canStackAddMore(field_7547.get(i), stack)) slot = i;
        for (int i = 0; i < field_7547.size() && slot < 0; i++) if (field_7547.get(i).method_7960()) slot = i;
        return slot < 0 ? stack.method_7947() : addStack(slot, stack);
    }

    private static boolean canStackAddMore(class_1799 existing, class_1799 stack) {
        return !existing.method_7960() && class_1799.method_31577(existing, stack) && existing.method_7947() < existing.method_7914();
    }

    /** Moves what fits of the stack into the slot and returns the count left over. */
    private int addStack(int slot, class_1799 stack) {
        class_1799 existing = method_5438(slot);
        if (existing.method_7960()) {
            existing = stack.method_7972();
            existing.method_7939(0);
            method_5447(slot, existing);
        } else if (!class_1799.method_31577(existing, stack)) {
            return stack.method_7947();
        }
        int moved = Math.min(stack.method_7947(), stack.method_7914() - existing.method_7947());
        existing.method_7933(moved);
        return stack.method_7947() - moved;
    }

    public void method_7373(double scrollAmount) {
        field_7545 -= (int) Math.signum(scrollAmount);
        while (field_7545 < 0) field_7545 += 9;
        while (field_7545 >= 9) field_7545 -= 9;
    }

    public void method_7388() {
        for (class_2371<class_1799> list : combined) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960()) {
                    field_7546.method_7329(stack, true, false);
                    list.set(i, class_1799.field_8037);
                }
            }
        }
    }

    /** The game ticks the items here; the stand-in's items have nothing to tick. */
    public void method_7381() {}
}
