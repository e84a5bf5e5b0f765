// Replacement for Mojang's brigadier: a single word as the argument.
package com.mojang.brigadier.arguments;

public final class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    @Override
    public String parse(String word) {
        return word;
    }
}
