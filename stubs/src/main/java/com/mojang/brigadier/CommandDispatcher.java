// Stand-in for Brigadier's CommandDispatcher: holds the command tree and runs whitespace-split input against it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() {
        return root;
    }

    /** Builds the literal and merges it into the root; returns the node now stored in the tree. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    /** Parses the input against the tree and runs the matched node's command, returning its result. */
    public int execute(String input, S source) throws CommandSyntaxException {
        String trimmed = input == null ? "" : input.trim();
        String[] tokens = trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
        Map<String, Object> args = new LinkedHashMap<>();
        Object[] failure = new Object[2];
        CommandNode<S> target = tokens.length == 0 ? null : walk(root, tokens, 0, source, args, failure);
        if (target == null) {
            if (failure[0] != null) throw (CommandSyntaxException) failure[0];
            throw new CommandSyntaxException("Unknown or incomplete command: '" + trimmed + "'");
        }
        return target.getCommand().run(new CommandContext<>(source, trimmed, args));
    }

    /** Depth-first search, literals before arguments; returns the executable node matching all tokens, or null. */
    private CommandNode<S> walk(CommandNode<S> node, String[] tokens, int index, S source, Map<String, Object> args, Object[] failure) {
        if (index == tokens.length) return node.getCommand() != null ? node : null;
        for (int pass = 0; pass < 2; pass++) {
            for (CommandNode<S> child : node.getChildren()) {
                if ((child instanceof LiteralCommandNode) != (pass == 0) || !child.canUse(source)) continue;
                Object value;
                try {
                    value = child.match(tokens[index]);
                } catch (CommandSyntaxException e) {
                    // keep the error from the deepest token: it is the most specific problem
                    if (failure[0] == null || (int) failure[1] < index) { failure[0] = e; failure[1] = index; }
                    continue;
                }
                if (value == null) continue;
                boolean isArgument = child instanceof ArgumentCommandNode;
                if (isArgument) args.put(child.getName(), value);
                CommandNode<S> found = walk(child, tokens, index + 1, source, args, failure);
                if (found != null) return found;
                if (isArgument) args.remove(child.getName());
            }
        }
        return null;
    }
}
