// Stand-in for Minecraft's InGameHud (class_329): the vanilla hotbar and experience bar, drawn into a DrawContext.
package net.minecraft;

public class class_329 {
    private static final class_2960 WIDGETS_TEXTURE = new class_2960("textures/gui/widgets.png");
    private static final class_2960 ICONS = new class_2960("textures/gui/icons.png");

    private final class_310 field_2035;

    public class_329(class_310 client) { this.field_2035 = client; }

    /** render: the part of the HUD the mod hooks. */
    public void method_1753(class_332 context, float tickDelta) {
        if (field_2035.field_1724 == null) return;
        method_1759(tickDelta, context);
        method_1754(context, context.method_51421() / 2 - 91);
    }

    public void method_1759(float tickDelta, class_332 context) {
        class_746 player = field_2035.field_1724;
        if (player == null) return;
        int w = context.method_51421(), h = context.method_51443();
        class_1661 inv = player.method_31548();
        context.method_25302(WIDGETS_TEXTURE, w / 2 - 91, h - 22, 0, 0, 182, 22);
        context.method_25302(WIDGETS_TEXTURE, w / 2 - 91 - 1 + inv.field_7545 * 20, h - 22 - 1, 0, 22, 24, 22);
        for (int i = 0; i < 9; i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960()) continue;
            int x = w / 2 - 90 + i * 20 + 2, y = h - 16 - 3;
            context.method_51427(stack, x, y);
            context.method_51431(field_2035.field_1772, stack, x, y);
        }
    }

    public void method_1754(class_332 context, int x) {
        // Only the empty background of the experience bar is drawn; Minecraft also draws the
        // filled progress and the level number.
        context.method_25302(ICONS, x, context.method_51443() - 32 + 3, 0, 64, 182, 5);
    }
}
