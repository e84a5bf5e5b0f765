/*
 * Drops queues a player no longer needs, both after a server switch and on disconnect.
 */
package de.lorvira.velocity.queue.listener;

import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.connection.DisconnectEvent;
import com.velocitypowered.api.event.player.ServerPostConnectEvent;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import de.lorvira.velocity.queue.constants.QManager;
import de.lorvira.velocity.queue.util.ChatUtils;
import de.lorvira.velocity.queue.util.ServerUtils;

import java.util.Set;

public class QueueConnectListener {
    @Subscribe
    public void onServerPostConnect(ServerPostConnectEvent event) {
        Player player = event.getPlayer();
        if (player.getCurrentServer().isEmpty()) return;

        ServerConnection serverCon = player.getCurrentServer().get();
        Set<RegisteredServer> queuedServers = QManager.INSTANCE.getQueuedServers(player);
        // A player stays queued only while moving between global servers outside their queue.
        // Reaching a queued server or any non-global server drops every queue, and the notice is
        // sent only if something was removed.
        if (queuedServers.contains(serverCon.getServer()) || !ServerUtils.isGlobalServer(serverCon.getServer())) {
            if (QManager.INSTANCE.removeFromAllQ(player)) {
                ChatUtils.sendMessage(player, "queue.leaveCuzJoinedServer");
            }
        }
    }

    @Subscribe
    public void onDisconnect(DisconnectEvent event) {
        // Disconnect clears queues silently and publishes a leave only when the player had any.
        QManager.INSTANCE.removeFromAllQ(event.getPlayer());
    }
}
