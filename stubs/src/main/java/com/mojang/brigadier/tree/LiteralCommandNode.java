// Replacement for Mojang's brigadier: a command's name, who may use it and its argument.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import java.util.function.Predicate;

public final class LiteralCommandNode<S> {
    private final String name;
    private final Predicate<S> requirement;
    private final RequiredArgumentBuilder<S, ?> argument;

    public LiteralCommandNode(String name, Predicate<S> requirement, RequiredArgumentBuilder<S, ?> argument) {
        this.name = name;
        this.requirement = requirement;
        this.argument = argument;
    }

    public String getName() {
        return name;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    /**
     * Brigadier nodes have no such getter; they expose children through getChildren().
     */
    public RequiredArgumentBuilder<S, ?> getArgument() {
        return argument;
    }
}
