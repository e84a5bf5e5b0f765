// Replacement for Mojang's brigadier: the values offered for an argument.
package com.mojang.brigadier.suggestion;

import java.util.List;

public final class Suggestions {
    private final List<String> list;

    public Suggestions(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }
}
