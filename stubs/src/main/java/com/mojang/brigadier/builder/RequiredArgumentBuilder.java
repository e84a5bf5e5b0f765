// Replacement for Mojang's brigadier: an argument of a command, with its suggestions and what it runs.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

public final class RequiredArgumentBuilder<S, T> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> suggestionsProvider;
    private Command<S> command;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestionsProvider = provider;
        return this;
    }

    public RequiredArgumentBuilder<S, T> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /** Parses the word as this argument and runs the command with it. */
    public int run(S source, String word) {
        return command.run(new CommandContext<>(source, Map.of(name, type.parse(word))));
    }

    /**
     * With no suggests() call this throws, whereas brigadier falls back to the argument type's own
     * suggestions.
     */
    public CompletableFuture<Suggestions> listSuggestions(S source) {
        return suggestionsProvider.getSuggestions(new CommandContext<>(source, Map.of()), new SuggestionsBuilder());
    }
}
