// Replacement for Mojang's brigadier: turns a typed word into an argument's value.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);
}
