// Stand-in for Minecraft's Screen (class_437): a titled screen with a text renderer.
package net.minecraft;

public class class_437 {
    protected final class_2561 field_22785;
    protected class_327 field_22793;

    public class_437(class_2561 title) {
        this.field_22785 = title;
        class_310 client = class_310.method_1551();
        this.field_22793 = client != null && client.field_1772 != null ? client.field_1772 : new class_327();
    }

    public class_2561 method_25440() { return field_22785; }
}
