// Stand-in of the Velocity API: a command built as a brigadier node.
package com.velocitypowered.api.command;

import com.mojang.brigadier.tree.LiteralCommandNode;

public final class BrigadierCommand {
    private final LiteralCommandNode<CommandSource> node;

    public BrigadierCommand(LiteralCommandNode<CommandSource> node) {
        this.node = node;
    }

    public LiteralCommandNode<CommandSource> getNode() {
        return node;
    }
}
