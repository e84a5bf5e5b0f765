/*
 * Turns a queue-join plugin message sent by a backend server into a queue entry for the player on
 * that connection. The entry is then published to Redis through QManager.
 */
package de.lorvira.velocity.queue.listener;

import com.velocitypowered.api.event.Subscribe;
import com.velocitypowered.api.event.connection.PluginMessageEvent;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.ServerConnection;

import de.lorvira.velocity.queue.Queue;
import de.lorvira.velocity.queue.constants.QChannels;
import de.lorvira.velocity.queue.constants.QManager;
import de.lorvira.velocity.queue.pojo.QGameInfo;
import de.lorvira.velocity.queue.util.ChatUtils;
import de.lorvira.velocity.queue.util.ServerUtils;

import java.util.Map;

public class QueueJoinListener {
    private final ProxyServer proxy;

    public QueueJoinListener(ProxyServer proxy) {
        this.proxy = proxy;
    }

    @Subscribe
    public void onPluginMessage(PluginMessageEvent event) {
        // Only plugin messages from a backend server connection are handled, not those of a
        // player's client; the player is the one on that connection.
        if (!(event.getSource() instanceof ServerConnection server)) return;
        Player player = server.getPlayer();
        String identifier = event.getIdentifier().getId();
        // The channel id is compared without regard to letter case.
        if (identifier.equalsIgnoreCase(QChannels.QUEUE_JOIN.get())) {
            // The payload is decoded with the platform's default charset and parsed as JSON into
            // QGameInfo.
            QGameInfo gameInfo = Queue.GSON.fromJson(new String(event.getData()), QGameInfo.class);

            // A server name the proxy does not know is ignored, and no message is sent.
            proxy.getServer(gameInfo.getServerName()).ifPresent(qServer -> {
                // When isQueueServer is true, the player is first sent to the server named lobby
                // and queued afterwards.
                if (gameInfo.isQueueServer()) {
                    ServerUtils.connect(player, "lobby");
                }
                QManager.INSTANCE.addToQ(player, qServer);
                // The chat text gets the requested server's name as its server placeholder.
                ChatUtils.sendMessage(player, "queue.enter", Map.of("server", gameInfo.getServerName()));
            });
        }
    }
}
