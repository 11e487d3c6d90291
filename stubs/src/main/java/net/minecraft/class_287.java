// Stand-in for Minecraft's BufferBuilder (class_287): keeps the vertices of the current batch instead of uploading them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector4f;

public class class_287 implements class_4588 {
    /** One emitted vertex: position after its matrix, UV, colour. */
    public record Vertex(float x, float y, float z, float u, float v, int r, int g, int b, int a) {}

    private boolean building;
    private class_293.class_5596 drawMode;
    private class_293 format;
    private final List<Vertex> vertices = new ArrayList<>();
    private float x, y, z, u, v;
    private int r = 255, g = 255, b = 255, a = 255;

    public void method_1328(class_293.class_5596 drawMode, class_293 format) {
        if (building) throw new IllegalStateException("Already building!");
        building = true;
        this.drawMode = drawMode;
        this.format = format;
        vertices.clear();
    }

    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector4f p = matrix.transform(new Vector4f(x, y, z, 1.0F));
        this.x = p.x; this.y = p.y; this.z = p.z;
        return this;
    }

    @Override
    public class_4588 method_22913(float u, float v) { this.u = u; this.v = v; return this; }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) { r = red; g = green; b = blue; a = alpha; return this; }

    @Override
    public void method_1344() {
        if (!building) throw new IllegalStateException("Not building!");
        vertices.add(new Vertex(x, y, z, u, v, r, g, b, a));
        // Fills UV and colour with 0 and white when a vertex skips them, while the game throws on
        // a vertex with unwritten elements of its format.
        u = v = 0; r = g = b = a = 255;
    }

    /** Host: ends the batch and hands back its vertices (used by the Tessellator's draw). */
    public List<Vertex> end() {
        if (!building) throw new IllegalStateException("Not building!");
        building = false;
        List<Vertex> out = List.copyOf(vertices);
        vertices.clear();
        return out;
    }

    public class_293.class_5596 getDrawMode() { return drawMode; }
    public class_293 getFormat() { return format; }
}
