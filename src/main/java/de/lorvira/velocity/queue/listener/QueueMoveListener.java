/*
 * Receives Redis messages whose body is a server name. Each queue-move message sends everyone
 * queued for that server there through QManager.
 */
package de.lorvira.velocity.queue.listener;

import com.velocitypowered.api.proxy.ProxyServer;

import de.lorvira.velocity.queue.constants.QChannels;
import de.lorvira.velocity.queue.constants.QManager;

import redis.clients.jedis.JedisPubSub;

public class QueueMoveListener extends JedisPubSub {
    private final ProxyServer proxy;

    public QueueMoveListener(ProxyServer proxy) {
        this.proxy = proxy;
    }

    @Override
    public void onMessage(String channel, String message) {
        if (channel.equalsIgnoreCase(QChannels.QUEUE_MOVE.get())) {
            // Names the proxy does not know are ignored.
            proxy.getServer(message).ifPresent(QManager.INSTANCE::teleportToServer);
        }
    }
}
