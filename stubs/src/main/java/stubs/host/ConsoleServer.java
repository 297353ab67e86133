// Stand-in for a Minecraft server with Fabric Loader: a console host. It loads every
// fabric.mod.json on the classpath and calls its entrypoints, fires the command registration, then
// plays the game from typed lines (see README.md). Players print each action-bar message they get.
package stubs.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

public class ConsoleServer {
    public final MinecraftServer server = new MinecraftServer();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public ConsoleServer(Path gameDir) {
        FabricLoader.getInstance().setGameDir(gameDir);
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer host = new ConsoleServer(Path.of("run"));
        host.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
        } while (host.run(line == null ? "stop" : line));
    }

    /** Calls the main, then the server entrypoints of every mod, then registers the commands. */
    public void start() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        for (String kind : List.of("main", "server")) {
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has(kind)) continue;
                for (JsonElement entrypoint : entrypoints.getAsJsonArray(kind)) {
                    Object instance = instantiate(entrypoint, loader);
                    if (kind.equals("main")) ((ModInitializer) instance).onInitialize();
                    else ((DedicatedServerModInitializer) instance).onInitializeServer();
                }
            }
        }
        // No SERVER_STARTING or SERVER_STARTED event fires here, unlike a Fabric server, which
        // fires both around its start.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.DEDICATED);
    }

    /** A Kotlin object through the kotlin adapter, else a new instance of the class. */
    private static Object instantiate(JsonElement entrypoint, ClassLoader loader) throws Exception {
        JsonObject entry = entrypoint.isJsonObject() ? entrypoint.getAsJsonObject() : new JsonObject();
        // Only a class name is read, unlike Fabric Loader, which also accepts a Class::member
        // reference as the value.
        String value = entrypoint.isJsonObject() ? entry.get("value").getAsString() : entrypoint.getAsString();
        Class<?> type = Class.forName(value, true, loader);
        boolean kotlin = entry.has("adapter") && entry.get("adapter").getAsString().equals("kotlin");
        return kotlin ? type.getField("INSTANCE").get(null) : type.getConstructor().newInstance();
    }

    public class_3222 player(String name) {
        return server.method_3760().method_14571().stream().filter(player -> player.name.equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No player " + name));
    }

    /** Runs one typed line; false once the server has stopped. */
    public boolean run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join" -> {
                    UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes(StandardCharsets.UTF_8));
                    class_3222 player = new class_3222(words[1], uuid, server);
                    server.method_3760().method_14571().add(player);
                    ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), new PacketSender() { }, server);
                }
                case "leave" -> {
                    class_3222 player = player(words[1]);
                    ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(player), server);
                    server.method_3760().method_14571().remove(player);
                }
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        // Only START_SERVER_TICK fires each tick; END_SERVER_TICK, which Fabric
                        // fires at the end of every server tick, never fires here.
                        ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(server);
                        server.ticks++;
                        server.method_30002().timeOfDay++;
                    }
                }
                case "tp" -> {
                    class_3222 player = player(words[1]);
                    player.x = Double.parseDouble(words[2]);
                    player.y = Double.parseDouble(words[3]);
                    player.z = Double.parseDouble(words[4]);
                    if (words.length > 5) player.yaw = Float.parseFloat(words[5]);
                }
                case "time" -> server.method_30002().timeOfDay = Long.parseLong(words[1]);
                case "stop" -> {
                    // Only SERVER_STOPPED fires, without the SERVER_STOPPING that Fabric fires
                    // first, and online players get no disconnect event.
                    ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
                    return false;
                }
                case "" -> { }
                default -> {
                    int slash = line.indexOf('/');
                    if (slash < 0) throw new IllegalArgumentException("Unknown input: " + line.trim());
                    class_3222 player = slash == 0 ? null : player(line.substring(0, slash).trim());
                    dispatcher.execute(line.substring(slash + 1).trim(), new class_2168(player));
                }
            }
        } catch (CommandSyntaxException | RuntimeException e) {
            System.out.println("Error: " + e.getMessage());
        }
        return true;
    }
}
