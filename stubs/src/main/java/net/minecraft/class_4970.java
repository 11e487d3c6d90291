// Stand-in for Minecraft's AbstractBlock (class_4970), its Settings (class_2251) and AbstractBlockState (class_4971).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public abstract class class_4970 {
    protected final Set<class_6862<class_2248>> tags;

    protected class_4970(class_2251 settings) { this.tags = settings.tags; }

    /** The game's plain block use: nothing happens. */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public static class class_2251 {
        final Set<class_6862<class_2248>> tags = new HashSet<>();

        public static class_2251 method_9637() { return new class_2251(); }
        /** Tags are data in the game; the stand-in keeps them on the settings. */
        public class_2251 tag(class_6862<class_2248> tag) { tags.add(tag); return this; }
    }

    public abstract static class class_4971 {
        public abstract class_2248 method_26204();

        public boolean method_26164(class_6862<class_2248> tag) { return method_26204().tags.contains(tag); }

        public class_1269 method_26174(class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return method_26204().method_9534((class_2680) this, world, hit.method_17777(), player, hand, hit);
        }
    }
}
