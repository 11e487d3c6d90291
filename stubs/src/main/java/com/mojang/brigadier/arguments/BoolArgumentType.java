// Stand-in for Brigadier's BoolArgumentType: parses "true"/"false" and reads the value back from a context.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class BoolArgumentType implements ArgumentType<Boolean> {
    private BoolArgumentType() {}

    public static BoolArgumentType bool() {
        return new BoolArgumentType();
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    /**
     * Takes one whole token as a String, unlike Brigadier, whose parse reads from a StringReader.
     */
    @Override
    public Boolean parse(String token) throws CommandSyntaxException {
        if (token.equals("true")) return Boolean.TRUE;
        if (token.equals("false")) return Boolean.FALSE;
        throw new CommandSyntaxException("Invalid boolean, expected true or false but found '" + token + "'");
    }
}
