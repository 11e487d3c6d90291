// Stand-in for Minecraft's CraftingScreenHandler (class_1714): a result slot, a 3x3 grid and the player's inventory.
package net.minecraft;

public class class_1714 extends class_1729 {
    private final class_3914 context;

    public class_1714(int syncId, class_1661 playerInventory, class_3914 context) {
        super(syncId);
        this.context = context;
        class_1277 grid = new class_1277(10);
        for (int i = 0; i < 10; i++) method_7621(new class_1735(grid, i, 30 + (i % 3) * 18, 17 + (i / 3) * 18));
        for (int i = 0; i < 36; i++) method_7621(new class_1735(playerInventory, i, 8 + (i % 9) * 18, 84 + (i / 9) * 18));
    }

    /** Usable while a crafting table is still there and the player within 8 blocks. */
    @Override public boolean method_7597(class_1657 player) {
        class_2338 pos = context.pos();
        return context.world().method_8320(pos).method_26204() instanceof class_2304
                && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0;
    }
}
