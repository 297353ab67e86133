// Stand-in for Minecraft's command manager: only its registration environment.
package net.minecraft;

public class class_2170 {
    public enum class_5364 {
        DEDICATED
    }
}
