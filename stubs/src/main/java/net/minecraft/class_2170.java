// Stand-in for Minecraft's CommandManager (class_2170): the dispatcher, Fabric API's registration event, and running typed commands.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(class_5364 environment, class_7157 registryAccess) {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return LiteralArgumentBuilder.literal(literal); }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<class_2168> method_9235() { return dispatcher; }

    /** Runs a typed command; a syntax error or a failure is shown to the source, as the game does. */
    public int method_44252(class_2168 source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }

    public enum class_5364 {
        field_25419, // ALL
        field_25420, // DEDICATED
        field_25421  // INTEGRATED
    }
}
