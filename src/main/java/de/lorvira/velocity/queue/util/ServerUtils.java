/*
 * Static helpers on the Velocity proxy: connecting a player to a server by name, checking a server
 * against the configured global chat list, and building plugin channel identifiers.
 */
package de.lorvira.velocity.queue.util;

import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.messages.MinecraftChannelIdentifier;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import de.lorvira.velocity.queue.Queue;
import de.lorvira.velocity.queue.pojo.Identifier;

public final class ServerUtils {
    /**
     * Read once when the class is first loaded, so Queue must already hold its proxy before any
     * helper here is used.
     */
    private static final ProxyServer proxyServer = Queue.getProxy();

    private ServerUtils() {
    }

    public static void connect(Player player, String serverName) {
        // An unknown name does nothing; the returned future is discarded, so this returns before
        // the connection attempt finishes.
        proxyServer.getServer(serverName).ifPresent(server -> player.createConnectionRequest(server).connect());
    }

    public static boolean isGlobalServer(RegisteredServer server) {
        // Matches the server's registered name against the configured list.
        return Queue.getConfig().getGlobalChatServers().contains(server.getServerInfo().getName());
    }

    public static MinecraftChannelIdentifier create(Identifier identifier) {
        return MinecraftChannelIdentifier.create(identifier.getNamespace(), identifier.getName());
    }
}
