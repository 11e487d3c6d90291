// Stand-in for Minecraft's Mouse (class_312): the scroll callback, scrolling the hotbar in game.
package net.minecraft;

public class class_312 {
    private final class_310 field_1779;

    public class_312(class_310 client) { this.field_1779 = client; }

    public void method_1598(long window, double horizontal, double vertical) {
        if (field_1779.field_1755 == null && field_1779.field_1724 != null)
            field_1779.field_1724.method_31548().method_7373(vertical);
    }
}
