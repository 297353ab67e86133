// Stand-in for Brigadier's string reader: the command input and a cursor in it.
package com.mojang.brigadier;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return cursor < string.length();
    }

    public String getRemaining() {
        return string.substring(cursor);
    }

    /** Reads up to the next space, which is skipped. */
    public String readWord() {
        // Unlike Brigadier's reads, this skips the following space.
        int end = string.indexOf(' ', cursor);
        String word = string.substring(cursor, end < 0 ? string.length() : end);
        cursor = end < 0 ? string.length() : end + 1;
        return word;
    }
}
