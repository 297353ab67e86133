// Stand-in for Minecraft's text codecs: a text to and from JSON ({"text", "color", "extra"}, a
// plain string, or an array whose first element holds the rest as siblings).
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.List;

public class class_8824 {
    /** Works on JSON elements, the only ops there are here. */
    @SuppressWarnings("unchecked")
    public static final Codec<class_2561> field_46597 = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_2561 input) {
            // The ops argument is ignored and the result is always JSON, unlike Minecraft's codec,
            // which works through any ops.
            return DataResult.success((T) toJson(input));
        }

        @Override
        public <T> DataResult<class_2561> parse(DynamicOps<T> ops, T input) {
            try {
                return DataResult.success(fromJson((JsonElement) input));
            } catch (RuntimeException e) {
                return DataResult.error(e.getMessage());
            }
        }
    };

    private static JsonElement toJson(class_2561 text) {
        JsonObject object = new JsonObject();
        object.addProperty("text", text.content());
        if (text.color() != null) object.addProperty("color", text.color());
        if (!text.siblings().isEmpty()) {
            JsonArray extra = new JsonArray();
            text.siblings().forEach(sibling -> extra.add(toJson(sibling)));
            object.add("extra", extra);
        }
        return object;
    }

    private static class_2561 fromJson(JsonElement json) {
        if (json.isJsonPrimitive()) return class_2561.method_43470(json.getAsString());
        List<class_2561> siblings = new ArrayList<>();
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            if (array.isEmpty()) throw new IllegalArgumentException("Empty text array");
            array.asList().subList(1, array.size()).forEach(element -> siblings.add(fromJson(element)));
            class_2561 first = fromJson(array.get(0));
            siblings.addAll(0, first.siblings());
            return new class_2561(first.content(), first.color(), siblings);
        }
        JsonObject object = json.getAsJsonObject();
        // Only literal text is read here, while Minecraft also reads translate, score and other
        // content keys.
        if (!object.has("text")) throw new IllegalArgumentException("No text in " + object);
        if (object.has("extra")) object.getAsJsonArray("extra").forEach(element -> siblings.add(fromJson(element)));
        // The colour is not validated and other style keys are dropped, unlike Minecraft.
        String color = object.has("color") ? object.get("color").getAsString() : null;
        return new class_2561(object.get("text").getAsString(), color, siblings);
    }
}
