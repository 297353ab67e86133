// Stand-in for Minecraft's server player: a name, a uuid, a position and a yaw; the messages it
// gets are kept and printed, the way the host would show them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public class class_3222 {
    private static final class_2350[] HORIZONTAL = {class_2350.SOUTH, class_2350.WEST, class_2350.NORTH, class_2350.EAST};

    public final String name;
    public final List<class_2561> actionBar = new ArrayList<>();
    public double x, y, z;
    public float yaw;
    private final UUID uuid;
    private final MinecraftServer server;

    public class_3222(String name, UUID uuid, MinecraftServer server) {
        this.name = name;
        this.uuid = uuid;
        this.server = server;
    }

    public UUID method_5667() {
        return uuid;
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public float method_36454() {
        return yaw;
    }

    /** The horizontal facing: yaw 0 looks south, 90 west. */
    public class_2350 method_5735() {
        return HORIZONTAL[(int) Math.floor(yaw / 90.0 + 0.5) & 3];
    }

    public void method_7353(class_2561 message, boolean overlay) {
        if (overlay) actionBar.add(message);
        System.out.println(name + (overlay ? " action bar: " : ": ") + message.getString());
    }
}
