// Stand-in for Minecraft's LevelProperties (class_31): time, time of day and weather.
package net.minecraft;

public class class_31 implements class_5268 {
    private long time, timeOfDay;
    private boolean raining, thundering;
    private int clearWeatherTime, rainTime, thunderTime;

    @Override public long method_188() { return time; }
    public void setTime(long time) { this.time = time; }
    @Override public long method_217() { return timeOfDay; }
    @Override public void method_165(long timeOfDay) { this.timeOfDay = timeOfDay; }
    @Override public boolean method_156() { return raining; }
    @Override public void method_157(boolean raining) { this.raining = raining; }
    @Override public boolean method_203() { return thundering; }
    @Override public void method_147(boolean thundering) { this.thundering = thundering; }
    public int getClearWeatherTime() { return clearWeatherTime; }
    @Override public void method_167(int clearWeatherTime) { this.clearWeatherTime = clearWeatherTime; }
    /**
     * Rain and thunder times are stored but, unlike Minecraft's LevelProperties, cannot be read
     * back here.
     */
    @Override public void method_173(int rainTime) { this.rainTime = rainTime; }
    @Override public void method_172(int thunderTime) { this.thunderTime = thunderTime; }
}
