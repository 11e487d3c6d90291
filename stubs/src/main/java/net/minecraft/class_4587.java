// Stand-in for Minecraft's MatrixStack (class_4587): a stack of position/normal matrices, applied with JOML.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.add(new class_4665(new Matrix4f(), new Matrix3f())); }

    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }

    public void method_46416(float x, float y, float z) { stack.getLast().position.translate(x, y, z); }

    public void method_22905(float x, float y, float z) {
        class_4665 e = stack.getLast();
        e.position.scale(x, y, z);
        if (x == y && y == z) {
            if (x > 0.0F) return;
            e.normal.scale(-1.0F);
        }
        float f = 1.0F / x, g = 1.0F / y, h = 1.0F / z;
        // An exact inverse cube root is used where Minecraft uses a fast approximation, so normal
        // scales can differ slightly in the last digits.
        float i = (float) (1.0 / Math.cbrt(f * g * h));
        e.normal.scale(i * f, i * g, i * h);
    }

    public void method_22907(Quaternionf q) {
        class_4665 e = stack.getLast();
        e.position.rotate(q);
        e.normal.rotate(q);
    }

    public void method_22903() {
        class_4665 e = stack.getLast();
        stack.addLast(new class_4665(new Matrix4f(e.position), new Matrix3f(e.normal)));
    }

    public void method_22909() {
        if (stack.size() <= 1) throw new IllegalStateException("MatrixStack pop below the base entry");
        stack.removeLast();
    }

    public class_4665 method_23760() { return stack.getLast(); }

    /** isEmpty: true when only the base entry is left. */
    public boolean method_22911() { return stack.size() == 1; }

    /** Host helper: number of entries, base included. */
    public int depth() { return stack.size(); }

    public static final class class_4665 {
        final Matrix4f position;
        final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) { this.position = position; this.normal = normal; }

        public Matrix4f method_23761() { return position; }

        public Matrix3f method_23762() { return normal; }
    }
}
