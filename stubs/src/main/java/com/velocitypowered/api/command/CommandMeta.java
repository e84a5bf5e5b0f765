// Stand-in of the Velocity API: the names a command is typed by.
package com.velocitypowered.api.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Velocity declares CommandMeta and its Builder as interfaces; here they are concrete.
 */
public final class CommandMeta {
    private final List<String> aliases;

    private CommandMeta(List<String> aliases) {
        this.aliases = aliases;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public static final class Builder {
        private final List<String> aliases = new ArrayList<>();

        public Builder(String name) {
            aliases.add(name);
        }

        public Builder aliases(String... aliases) {
            this.aliases.addAll(Arrays.asList(aliases));
            return this;
        }

        public CommandMeta build() {
            return new CommandMeta(aliases);
        }
    }
}
