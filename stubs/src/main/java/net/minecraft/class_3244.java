// Stand-in for Minecraft's play network handler: it only holds its player.
package net.minecraft;

public class class_3244 {
    public final class_3222 field_14140;

    public class_3244(class_3222 player) {
        field_14140 = player;
    }
}
