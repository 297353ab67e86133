// Stand-in for Fabric API's play connection events: a player joins or leaves.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/**
 * Fabric API's class also has an INIT event, which this stub lacks.
 */
public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN =
            new Event<>(listeners -> (handler, sender, server) -> listeners.forEach(l -> l.onPlayReady(handler, sender, server)));
    public static final Event<Disconnect> DISCONNECT =
            new Event<>(listeners -> (handler, server) -> listeners.forEach(l -> l.onPlayDisconnect(handler, server)));

    @FunctionalInterface
    public interface Join {
        void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server);
    }

    @FunctionalInterface
    public interface Disconnect {
        void onPlayDisconnect(class_3244 handler, MinecraftServer server);
    }
}
