// Stand-in for Brigadier's ArgumentType: turns one whitespace-free input token into a typed value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface ArgumentType<T> {
    /** Parses a single token; throws with a readable message when the token is not valid. */
    T parse(String token) throws CommandSyntaxException;
}
