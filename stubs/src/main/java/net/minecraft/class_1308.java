// Stand-in for Minecraft's MobEntity (class_1308): a living entity with a target.
package net.minecraft;

public abstract class class_1308 extends class_1309 implements class_8152 {
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) { super(type, world); }

    @Override public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
}
