// Stand-in for Mojang's RenderSystem: no GL; it keeps the current render state so a run can read it.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5944;
import net.minecraft.class_8251;
import org.joml.Matrix4f;

public final class RenderSystem {
    private static class_4587 modelViewStack;
    private static Matrix4f modelViewMatrix, projectionMatrix;
    private static class_8251 vertexSorter;
    private static boolean blend, cull, depthTest, defaultBlendFunc;
    private static class_5944 shader;
    private static class_2960[] shaderTextures;
    private static float[] shaderColor;

    static { resetState(); }

    private RenderSystem() {}

    /** Host: back to the start state (cull and depth test on, blend off, identity matrices, fresh model-view stack). */
    public static void resetState() {
        modelViewStack = new class_4587();
        modelViewMatrix = new Matrix4f();
        projectionMatrix = new Matrix4f();
        vertexSorter = class_8251.field_43360;
        blend = false; cull = true; depthTest = true; defaultBlendFunc = false;
        shader = null;
        shaderTextures = new class_2960[12];
        shaderColor = new float[] {1, 1, 1, 1};
    }

    public static class_4587 getModelViewStack() { return modelViewStack; }

    public static void applyModelViewMatrix() { modelViewMatrix = new Matrix4f(modelViewStack.method_23760().method_23761()); }

    public static void setProjectionMatrix(Matrix4f matrix, class_8251 sorter) {
        projectionMatrix = new Matrix4f(matrix);
        vertexSorter = sorter;
    }

    /**
     * Only sets a field here; Minecraft's RenderSystem also switches GL blending, which this stub
     * never touches.
     */
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() { defaultBlendFunc = true; }
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
    public static void enableDepthTest() { depthTest = true; }
    public static void disableDepthTest() { depthTest = false; }

    public static void setShaderColor(float r, float g, float b, float a) { shaderColor = new float[] {r, g, b, a}; }

    public static void setShader(Supplier<class_5944> program) { shader = program.get(); }

    public static void setShaderTexture(int unit, class_2960 id) {
        if (unit >= 0 && unit < shaderTextures.length) shaderTextures[unit] = id;
    }

    // Readable state (matrices and colour are copies).
    public static Matrix4f getModelViewMatrix() { return new Matrix4f(modelViewMatrix); }
    /**
     * Hands out a copy, while Minecraft's RenderSystem returns its stored matrix object itself.
     */
    public static Matrix4f getProjectionMatrix() { return new Matrix4f(projectionMatrix); }
    public static class_8251 getVertexSorter() { return vertexSorter; }
    public static boolean isBlendEnabled() { return blend; }
    public static boolean isDefaultBlendFuncSet() { return defaultBlendFunc; }
    public static boolean isCullEnabled() { return cull; }
    public static boolean isDepthTestEnabled() { return depthTest; }
    public static class_5944 getShader() { return shader; }
    public static class_2960 getShaderTexture(int unit) { return shaderTextures[unit]; }
    public static float[] getShaderColor() { return shaderColor.clone(); }
}
