// Stand-in for Minecraft's HandledScreen (class_465): finds the slot under the mouse and draws its tooltip.
package net.minecraft;

public class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected class_1735 field_2787;

    public class_465(T handler, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    /** render: screen origin 0,0; each slot covers 16x16 from its x, y. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        field_2787 = null;
        for (class_1735 slot : field_2797.field_7761) {
            if (slot.field_7873 <= mouseX && mouseX < slot.field_7873 + 16
                    && slot.field_7872 <= mouseY && mouseY < slot.field_7872 + 16) field_2787 = slot;
        }
        method_2380(context, mouseX, mouseY);
    }

    protected void method_2380(class_332 context, int x, int y) {
        if (field_2797.method_34255().method_7960() && field_2787 != null && field_2787.method_7681())
            context.method_51446(field_22793, field_2787.method_7677(), x, y);
    }

    public T getScreenHandler() { return field_2797; }

    public class_1735 getFocusedSlot() { return field_2787; }
}
