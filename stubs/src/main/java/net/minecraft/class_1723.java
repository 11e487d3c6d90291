// Stand-in for Minecraft's PlayerScreenHandler (class_1723): the player's own inventory screen, one slot per inventory index.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        super(0);
        for (int i = 0; i < inventory.method_5439(); i++) method_7621(new class_1735(inventory, i, 8 + (i % 9) * 18, 84 + (i / 9) * 18));
    }

    @Override public boolean method_7597(class_1657 player) { return true; }

    /** Shift-click moves between the hotbar (0-8) and the main inventory (9-35). */
    @Override public class_1799 method_7601(class_1657 player, int slot) {
        class_1799 stack = field_7761.get(slot).method_7677();
        if (slot < 9) method_7616(stack, 9, 36, false);
        else if (slot < 36) method_7616(stack, 0, 9, false);
        return stack;
    }
}
