// Stand-in for Minecraft's MessageType (class_2556) and its Parameters (class_7602): chat decorated as "<name> text".
package net.minecraft;

public class class_2556 {
    public record class_7602(class_2561 name) {
        public class_2561 applyChatDecoration(class_2561 content) {
            return class_2561.method_43470("<" + name.getString() + "> ").method_10852(content);
        }
    }
}
