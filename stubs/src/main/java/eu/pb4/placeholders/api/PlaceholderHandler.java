// Stand-in for the Text Placeholder API's handler: a placeholder's value for a context and an
// optional argument.
package eu.pb4.placeholders.api;

@FunctionalInterface
public interface PlaceholderHandler {
    PlaceholderResult onPlaceholderRequest(PlaceholderContext context, String argument);
}
