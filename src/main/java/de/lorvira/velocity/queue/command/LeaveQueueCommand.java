/*
 * Builds the Brigadier tree for leaving queues: a queueleave literal (also registered as qleave,
 * leaveq and leavequeue) with one word argument. That argument names a single queued server or
 * ALL. Suggestions and execution both read the player's queues from QManager, so the player is
 * offered only the servers they actually wait for.
 */
package de.lorvira.velocity.queue.command;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import de.lorvira.velocity.queue.Queue;
import de.lorvira.velocity.queue.constants.QManager;
import de.lorvira.velocity.queue.util.ChatUtils;

import java.util.Set;

public class LeaveQueueCommand {
    private final ProxyServer proxy;
    public LeaveQueueCommand() {
        this.proxy = Queue.getProxy();
    }

    public LiteralCommandNode<CommandSource> enable() {
        // Only players can see or run the node, which lets the executor and the suggestion
        // provider cast the source to Player without a check.
        return LiteralArgumentBuilder.<CommandSource>literal("queueleave").requires(commandSource -> commandSource instanceof Player)
                .then(this.getQueuesArgument().executes(context -> {
                    Player player = (Player) context.getSource();
                    String serverName = context.getArgument("queues", String.class);
                    // ALL matches in any letter case and clears every queue at once. The success
                    // or empty message tells the player whether there was anything to leave.
                    if (serverName.equalsIgnoreCase("ALL")) {
                        if (QManager.INSTANCE.removeFromAllQ(player)) {
                            ChatUtils.sendMessage(player, "command.leavequeue.success");
                        } else {
                            ChatUtils.sendMessage(player, "command.leavequeue.empty");
                        }
                        return Command.SINGLE_SUCCESS;
                    }
                    // An unknown server name sends no message but still returns success. The same
                    // holds for the NO_QUEUES hint unless a server has that name.
                    proxy.getServer(serverName).ifPresent(server -> {
                        if (QManager.INSTANCE.removeFromQServer(player, server)) {
                            ChatUtils.sendMessage(player, "command.leavequeue.success");
                        } else {
                            ChatUtils.sendMessage(player, "command.leavequeue.empty");
                        }
                    });
                    return Command.SINGLE_SUCCESS;
                }))
                .build();
    }

    public RequiredArgumentBuilder<CommandSource, String> getQueuesArgument() {
        return RequiredArgumentBuilder.<CommandSource, String>argument("queues", StringArgumentType.word())
                .suggests((context, builder) -> {
                    Player source = (Player) context.getSource();
                    Set<RegisteredServer> queues = QManager.INSTANCE.getQueuedServers(source);
                    // With nothing queued, the only hint is NO_QUEUES. Otherwise ALL comes first,
                    // followed by one name per queued server.
                    if (queues.isEmpty()) return builder.suggest("NO_QUEUES").buildFuture();
                    builder.suggest("ALL");
                    queues.stream()
                            .map(queue -> queue.getServerInfo().getName())
                            .forEach(builder::suggest);
                    return builder.buildFuture();
                });
    }
}
