// Stand-in for Minecraft's LivingEntityRenderer (class_922): keeps the matrix each entity's model would be drawn with.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

public class class_922<T extends class_1309> {
    /** One render call: the entity and a copy of its model's position matrix. */
    public record Rendered(class_1309 entity, Matrix4f matrix) {}

    public final List<Rendered> rendered = new ArrayList<>();

    public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        matrices.method_22903();
        rendered.add(new Rendered(entity, new Matrix4f(matrices.method_23760().method_23761())));
        matrices.method_22909();
    }
}
