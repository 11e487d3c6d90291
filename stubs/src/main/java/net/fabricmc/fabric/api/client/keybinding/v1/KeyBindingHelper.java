// Stand-in for Fabric API's KeyBindingHelper: the mod's key bindings, kept in registration order.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> MOD_KEYS = new ArrayList<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        MOD_KEYS.add(keyBinding);
        return keyBinding;
    }

    public static List<class_304> registered() { return MOD_KEYS; }
}
