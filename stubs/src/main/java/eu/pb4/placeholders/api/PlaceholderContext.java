// Stand-in for the Text Placeholder API's context: the server and the player a text is parsed for.
package eu.pb4.placeholders.api;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public record PlaceholderContext(MinecraftServer server, class_3222 player) {
    public static PlaceholderContext of(class_3222 player) {
        return new PlaceholderContext(player.method_5682(), player);
    }
}
