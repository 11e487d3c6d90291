// Stand-in for Minecraft's VertexConsumer (class_4588): the vertex-emitting calls the mod chains.
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    /** vertex: the position is transformed by the matrix. */
    class_4588 method_22918(Matrix4f matrix, float x, float y, float z);

    class_4588 method_22913(float u, float v);

    class_4588 method_1336(int red, int green, int blue, int alpha);

    void method_1344();
}
