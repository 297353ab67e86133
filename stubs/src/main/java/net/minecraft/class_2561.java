// Stand-in for Minecraft's text (a literal with a colour and siblings): only what the mod and the
// other stand-ins call.
package net.minecraft;

import java.util.List;

/**
 * Immutable here, unlike Minecraft's mutable text, which siblings can be appended to.
 */
public class class_2561 {
    private final String content;
    private final String color;
    private final List<class_2561> siblings;

    public class_2561(String content, String color, List<class_2561> siblings) {
        this.content = content;
        this.color = color;
        this.siblings = List.copyOf(siblings);
    }

    public static class_2561 method_43470(String content) {
        return new class_2561(content, null, List.of());
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public String content() {
        return content;
    }

    /** A colour name or #RRGGBB; null inherits the parent's. */
    public String color() {
        return color;
    }

    public List<class_2561> siblings() {
        return siblings;
    }

    /** The text as shown: its content, then its siblings'. */
    public String getString() {
        StringBuilder out = new StringBuilder(content);
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @Override
    public String toString() {
        return "literal{" + content + "}[color=" + color + ", siblings=" + siblings + "]";
    }
}
