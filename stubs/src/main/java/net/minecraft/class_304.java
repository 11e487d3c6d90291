// Stand-in for Minecraft's KeyBinding (class_304): press state and count, plus a static registry by key code.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
    private static final Map<Integer, List<class_304>> BY_KEY = new HashMap<>();

    private final String translationKey, category;
    private final class_3675.class_307 type;
    private final int code;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
        // Every binding on a code is kept, and each of them counts presses, unlike Minecraft,
        // where a later binding on the same key replaces the earlier one in this lookup.
        BY_KEY.computeIfAbsent(code, k -> new ArrayList<>()).add(this);
    }

    public String method_1431() { return translationKey; }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        --timesPressed;
        return true;
    }

    public boolean method_1434() { return pressed; }

    public String getCategory() { return category; }
    public class_3675.class_307 getType() { return type; }
    public int getKeyCode() { return code; }
    public int getTimesPressed() { return timesPressed; }

    public static List<class_304> getByKey(int keyCode) { return List.copyOf(BY_KEY.getOrDefault(keyCode, List.of())); }

    public static void onKeyPressed(int keyCode) { for (class_304 k : getByKey(keyCode)) ++k.timesPressed; }

    public static void setKeyPressed(int keyCode, boolean pressed) { for (class_304 k : getByKey(keyCode)) k.pressed = pressed; }
}
