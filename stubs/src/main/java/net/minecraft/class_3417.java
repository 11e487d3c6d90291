// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sounds the mod plays, under their real ids.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14703 = of("block.beacon.activate");
    public static final class_3414 field_19344 = of("block.beacon.deactivate");
    public static final class_3414 field_15215 = of("block.wood.break");
    public static final class_3414 field_28293 = of("entity.axolotl.swim");
    public static final class_3414 field_15009 = of("entity.bat.ambient");
    public static final class_3414 field_15051 = of("entity.cat.ambient");
    public static final class_3414 field_14741 = of("entity.cat.purr");
    public static final class_3414 field_14589 = of("entity.cat.purreow");
    public static final class_3414 field_18056 = of("entity.fox.ambient");
    public static final class_3414 field_18060 = of("entity.fox.eat");
    public static final class_3414 field_18063 = of("entity.fox.sniff");
    public static final class_3414 field_16437 = of("entity.ocelot.ambient");
    public static final class_3414 field_14709 = of("entity.player.levelup");
    public static final class_3414 field_14937 = of("entity.polar_bear.warning");
    public static final class_3414 field_15170 = of("entity.spider.ambient");
    public static final class_3414 field_14760 = of("entity.spider.step");
    public static final class_3414 field_14724 = of("entity.wolf.ambient");
    public static final class_3414 field_14575 = of("entity.wolf.growl");
    public static final class_3414 field_15117 = of("entity.wolf.howl");
    public static final class_3414 field_14922 = of("entity.wolf.pant");
    public static final class_3414 field_15042 = of("entity.wolf.shake");

    private class_3417() {}

    private static class_3414 of(String name) {
        // None of these sounds is registered, unlike Minecraft, where each is added to the sound
        // event registry when the class loads.
        return new class_3414(new class_2960("minecraft", name));
    }
}
