// Stand-in for Minecraft's DrawContext (class_332): keeps every draw call as a record instead of drawing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** One draw: kind is "texture", "item", "count" (stack count text) or "tooltip". */
    public record Draw(String kind, class_2960 texture, int x, int y, int u, int v, int width, int height,
                       class_1799 stack, String text) {}

    private final class_310 client;
    public final List<Draw> draws = new ArrayList<>();

    public class_332(class_310 client) { this.client = client; }

    public int method_51421() { return client.method_22683().method_4486(); }

    public int method_51443() { return client.method_22683().method_4502(); }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        draws.add(new Draw("texture", texture, x, y, u, v, width, height, null, null));
    }

    public void method_51427(class_1799 item, int x, int y) {
        if (!item.method_7960()) draws.add(new Draw("item", null, x, y, 0, 0, 16, 16, item, null));
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        if (!stack.method_7960() && stack.method_7947() > 1)
            draws.add(new Draw("count", null, x, y, 0, 0, 16, 16, stack, String.valueOf(stack.method_7947())));
    }

    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
        draws.add(new Draw("tooltip", null, x, y, 0, 0, 0, 0, stack, null));
    }

    /** Host: the draws of one kind. */
    public List<Draw> drawsOf(String kind) { return draws.stream().filter(d -> d.kind().equals(kind)).toList(); }
}
