// Stand-in for Minecraft's PositionedSoundInstance (class_1109): a sound event with pitch and volume.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_3414 sound;
    private final float volume, pitch;

    public class_1109(class_3414 sound, float volume, float pitch) {
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** master: note the order, pitch before volume. */
    public static class_1109 method_4757(class_3414 sound, float pitch, float volume) {
        return new class_1109(sound, volume, pitch);
    }

    public class_3414 getSound() { return sound; }

    @Override
    public class_2960 getId() { return sound.method_14833(); }

    @Override
    public float getVolume() { return volume; }

    @Override
    public float getPitch() { return pitch; }
}
