// Stand-in for Minecraft's ScreenHandler (class_1703): slots, the cursor stack, clicks and the game's insertItem.
package net.minecraft;

/**
 * Tracks no revision or listeners, unlike the game's handler, so changes are never synced to
 * anyone.
 */
public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    private class_1799 cursorStack = class_1799.field_8037;
    public final int field_7763;

    protected class_1703(int syncId) { this.field_7763 = syncId; }

    protected class_1735 method_7621(class_1735 slot) { field_7761.add(slot); return slot; }

    public class_1799 method_34255() { return cursorStack; }
    public void method_34254(class_1799 stack) { cursorStack = stack; }

    public abstract boolean method_7597(class_1657 player);

    /** Shift-click: the game's screens move the stack to their other section. */
    public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }

    /**
     * Treats every click as a left-click pickup: the button is ignored, so there are no half-stack
     * or single-item moves, and outside clicks drop nothing, unlike the game.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
        if (actionType == class_1713.field_7794) { method_7601(player, slotIndex); return; }
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 inSlot = slot.method_7677();
        class_1799 cursor = method_34255();
        if (inSlot.method_7960()) {
            slot.method_7673(cursor);
            method_34254(class_1799.field_8037);
        } else if (cursor.method_7960()) {
            method_34254(inSlot);
            slot.method_7673(class_1799.field_8037);
        } else if (class_1799.method_31577(inSlot, cursor)) {
            int moved = Math.min(cursor.method_7947(), inSlot.method_7914() - inSlot.method_7947());
            inSlot.method_7933(moved);
            cursor.method_7934(moved);
        } else {
            slot.method_7673(cursor);
            method_34254(inSlot);
        }
    }

    /** Merges the stack into the slots from startIndex to endIndex, then fills the first empty one; protected in the game, public here so a run can call it. */
    public boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        boolean moved = false;
        for (int i = startIndex; i < endIndex && !stack.method_7960(); i++) {
            class_1799 target = field_7761.get(fromLast ? endIndex - 1 - (i - startIndex) : i).method_7677();
            if (!target.method_7960() && class_1799.method_31577(target, stack)) {
                int n = Math.min(stack.method_7947(), target.method_7914() - target.method_7947());
                if (n > 0) { target.method_7933(n); stack.method_7934(n); moved = true; }
            }
        }
        // Fills an empty slot without the game's canInsert or per-slot limit checks.
        for (int i = startIndex; i < endIndex && !stack.method_7960(); i++) {
            class_1735 slot = field_7761.get(fromLast ? endIndex - 1 - (i - startIndex) : i);
            if (slot.method_7677().method_7960()) {
                slot.method_7673(stack.method_7972());
                stack.method_7939(0);
                moved = true;
            }
        }
        return moved;
    }
}
