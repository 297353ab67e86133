// Stand-in for the Text Placeholder API's result: a text, or invalid (the placeholder stays as written).
package eu.pb4.placeholders.api;

import net.minecraft.class_2561;

public record PlaceholderResult(class_2561 text, boolean isValid) {
    public static PlaceholderResult value(class_2561 text) {
        return new PlaceholderResult(text, true);
    }

    public static PlaceholderResult invalid() {
        return new PlaceholderResult(null, false);
    }
}
