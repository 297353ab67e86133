// Stand-in for the Text Placeholder API: registered %namespace:path [argument]% placeholders,
// filled in every part of a text, with the library's own player:pos_x/pos_y/pos_z (argument:
// decimal places) and world:time (the in-game clock).
package eu.pb4.placeholders.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class Placeholders {
    private static final Pattern PLACEHOLDER = Pattern.compile("%([a-z0-9_.-]+):([a-z0-9_/.-]+)(?: ([^%]*))?%");
    private static final Map<class_2960, PlaceholderHandler> HANDLERS = new HashMap<>();

    static {
        // Only these four built-ins exist here; the library also registers many others, such as
        // player:name.
        registerPosition("pos_x", player -> player.x);
        registerPosition("pos_y", player -> player.y);
        registerPosition("pos_z", player -> player.z);
        register(class_2960.method_43902("world", "time"), (context, argument) -> {
            long time = context.server().method_30002().method_8532() % 24000;
            return text(String.format(Locale.ROOT, "%02d:%02d", (time / 1000 + 6) % 24, time % 1000 * 60 / 1000));
        });
    }

    private Placeholders() {
    }

    public static void register(class_2960 id, PlaceholderHandler handler) {
        HANDLERS.put(id, handler);
    }

    public static class_2561 parseText(class_2561 text, PlaceholderContext context) {
        String content = text.content();
        List<class_2561> siblings = new ArrayList<>();
        Matcher matcher = PLACEHOLDER.matcher(content);
        int last = 0;
        while (matcher.find()) {
            PlaceholderHandler handler = HANDLERS.get(class_2960.method_43902(matcher.group(1), matcher.group(2)));
            PlaceholderResult result = handler == null ? PlaceholderResult.invalid() : handler.onPlaceholderRequest(context, matcher.group(3));
            if (!result.isValid()) continue;
            siblings.add(class_2561.method_43470(content.substring(last, matcher.start())));
            siblings.add(result.text());
            last = matcher.end();
        }
        if (last > 0) {
            siblings.add(class_2561.method_43470(content.substring(last)));
            content = "";
        }
        text.siblings().forEach(sibling -> siblings.add(parseText(sibling, context)));
        return new class_2561(content, text.color(), siblings);
    }

    private static void registerPosition(String path, ToDoubleFunction<class_3222> axis) {
        register(class_2960.method_43902("player", path), (context, argument) -> {
            if (context.player() == null) return PlaceholderResult.invalid();
            try {
                int places = argument == null ? 2 : Integer.parseInt(argument.trim());
                return text(String.format(Locale.ROOT, "%." + places + "f", axis.applyAsDouble(context.player())));
            } catch (IllegalArgumentException e) {
                return PlaceholderResult.invalid();
            }
        });
    }

    private static PlaceholderResult text(String value) {
        return PlaceholderResult.value(class_2561.method_43470(value));
    }
}
