// Stand-in for Minecraft's Tessellator (class_289): draw() keeps each finished batch with the render state of that moment.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;

public class class_289 {
    /** A drawn batch and the render state it was drawn with. */
    public record Batch(class_293.class_5596 drawMode, class_293 format, List<class_287.Vertex> vertices,
                        class_5944 shader, class_2960 texture, float[] shaderColor, Matrix4f projection,
                        class_8251 vertexSorter, Matrix4f modelView, boolean blend, boolean cull, boolean depthTest) {}

    private static final class_289 INSTANCE = new class_289();
    private final class_287 buffer = new class_287();
    private final List<Batch> drawn = new ArrayList<>();

    public static class_289 method_1348() { return INSTANCE; }

    public class_287 method_1349() { return buffer; }

    /**
     * Keeps the batch and the current render state rather than uploading and drawing it as the
     * game does.
     */
    public void method_1350() {
        class_293.class_5596 mode = buffer.getDrawMode();
        class_293 format = buffer.getFormat();
        List<class_287.Vertex> vs = buffer.end();
        drawn.add(new Batch(mode, format, vs, RenderSystem.getShader(), RenderSystem.getShaderTexture(0),
                RenderSystem.getShaderColor(), RenderSystem.getProjectionMatrix(), RenderSystem.getVertexSorter(),
                RenderSystem.getModelViewMatrix(), RenderSystem.isBlendEnabled(), RenderSystem.isCullEnabled(),
                RenderSystem.isDepthTestEnabled()));
    }

    public List<Batch> getDrawnBatches() { return List.copyOf(drawn); }

    public void clearDrawnBatches() { drawn.clear(); }
}
