// Stand-in of the Velocity API: where commands are registered.
package com.velocitypowered.api.command;

public interface CommandManager {
    CommandMeta.Builder metaBuilder(BrigadierCommand command);

    void register(CommandMeta meta, BrigadierCommand command);
}
