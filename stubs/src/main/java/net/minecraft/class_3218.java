// Stand-in for Minecraft's server world: its time of day.
package net.minecraft;

public class class_3218 {
    public long timeOfDay;

    public long method_8532() {
        return timeOfDay;
    }
}
