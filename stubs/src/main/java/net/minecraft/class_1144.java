// Stand-in for Minecraft's SoundManager (class_1144): keeps every sound it is asked to play.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    public final List<class_1113> played = new ArrayList<>();

    public void method_4873(class_1113 sound) { played.add(sound); }
}
