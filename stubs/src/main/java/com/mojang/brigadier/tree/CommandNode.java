// Stand-in for Brigadier's CommandNode: one node of the command tree with its children, requirement and command.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    private final String name;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final Predicate<S> requirement;
    private Command<S> command;

    protected CommandNode(String name, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.command = command;
        this.requirement = requirement == null ? s -> true : requirement;
    }

    public String getName() {
        return name;
    }

    public Command<S> getCommand() {
        return command;
    }

    /** A node whose requirement fails is invisible to that source. */
    public boolean canUse(S source) {
        return requirement.test(source);
    }

    public Collection<CommandNode<S>> getChildren() {
        return Collections.unmodifiableCollection(children.values());
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    /** Adds a child, merging it into an existing child of the same name. */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.get(node.getName());
        if (existing == null || existing.getClass() != node.getClass()) {
            children.put(node.getName(), node);
            return;
        }
        if (node.command != null) existing.command = node.command;
        for (CommandNode<S> grandchild : node.getChildren()) existing.addChild(grandchild);
    }

    /** Returns the parsed value of one token (a literal returns its name), or null on no match. */
    public abstract Object match(String token) throws CommandSyntaxException;
}
