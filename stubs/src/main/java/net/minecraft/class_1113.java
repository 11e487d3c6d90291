// Stand-in for Minecraft's SoundInstance (class_1113): what a played sound exposes to a run.
package net.minecraft;

public interface class_1113 {
    class_2960 getId();

    float getVolume();

    float getPitch();
}
