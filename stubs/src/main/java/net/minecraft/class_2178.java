// Stand-in for Minecraft's text command argument: the rest of the input, read as a JSON text.
package net.minecraft;

import com.google.gson.JsonParser;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.JsonOps;

public class class_2178 implements ArgumentType<class_2561> {
    public static class_2178 method_9281(class_7157 registryAccess) {
        return new class_2178();
    }

    public static class_2561 method_67414(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2561.class);
    }

    @Override
    public class_2561 parse(StringReader reader) throws CommandSyntaxException {
        // Takes all remaining input as one JSON value; Minecraft's text argument reads one value
        // and stops after it.
        String json = reader.getRemaining();
        try {
            class_2561 text = class_8824.field_46597.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).getOrThrow();
            reader.setCursor(reader.getString().length());
            return text;
        } catch (RuntimeException e) {
            throw new CommandSyntaxException("Invalid chat component: " + e.getMessage());
        }
    }
}
