// Stand-in for Brigadier's syntax error: unknown or incomplete input, or an argument that won't parse.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
