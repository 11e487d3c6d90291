// Stand-in for Minecraft's ItemGroup (class_1761): a creative tab and the stacks it shows.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1761 {
    private final List<class_1799> displayStacks = new ArrayList<>();

    public List<class_1799> method_47313() { return displayStacks; }

    public interface class_7704 {
        void method_45421(class_1935 item);
    }
}
