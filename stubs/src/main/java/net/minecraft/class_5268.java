// Stand-in for Minecraft's ServerWorldProperties (class_5268).
package net.minecraft;

public interface class_5268 extends class_5269 {
    void method_147(boolean thundering);
    void method_167(int clearWeatherTime);
    void method_173(int rainTime);
    void method_172(int thunderTime);
}
