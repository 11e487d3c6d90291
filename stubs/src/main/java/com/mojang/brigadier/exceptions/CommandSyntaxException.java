// Stand-in for Brigadier's CommandSyntaxException: a checked error for input that does not parse or match a command.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
