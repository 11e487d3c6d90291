/*
 * Registers the two key bindings polled by the client tick: curl up, with X as default, and snout
 * toggle, with K as default, both in "category.true-feral". The static fields stay null until
 * register runs, so it must be called before the tick loop reads them.
 */
package com.daltavik.trueferal.client;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class TrueFeralKeys {
    public static class_304 curlUpKey;
    public static class_304 snoutToggleKey;

    public static void register() {
        curlUpKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.true-feral.curl_up",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_X,
                "category.true-feral"
        ));
        
        snoutToggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.true-feral.toggle_snout",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_K,
                "category.true-feral"
        ));
    }
}
