// Replacement for Mojang's brigadier: builds a command's node from its name, requirement and argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.function.Predicate;

public final class LiteralArgumentBuilder<S> {
    private final String literal;
    private Predicate<S> requirement = source -> true;
    private RequiredArgumentBuilder<S, ?> argument;

    private LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public LiteralArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    /**
     * Keeps one argument, a later call replacing it; brigadier adds each call's node as another
     * child.
     */
    public LiteralArgumentBuilder<S> then(RequiredArgumentBuilder<S, ?> argument) {
        this.argument = argument;
        return this;
    }

    public LiteralCommandNode<S> build() {
        return new LiteralCommandNode<>(literal, requirement, argument);
    }
}
