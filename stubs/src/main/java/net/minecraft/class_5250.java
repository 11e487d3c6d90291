// Stand-in for Minecraft's MutableText (class_5250): literal or translatable content, siblings and a style.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) { siblings.add(text); return this; }
    public class_5250 method_27693(String text) { return method_10852(class_2561.method_43470(text)); }
    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) { style = styleUpdater.apply(style); return this; }
    @Override public class_2583 method_10866() { return style; }
    public List<class_2561> getSiblings() { return siblings; }
    public String getKey() { return key; }

    /** The content alone, translated through the language files as the client does. */
    public String contentString() {
        if (key == null) return literal;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i]);
        return class_2477.format(key, shown);
    }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(contentString());
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    /**
     * Gives the plain string here, unlike the game's MutableText, whose toString gives a debug
     * form with content, style and siblings.
     */
    @Override public String toString() { return getString(); }
}
