/*
 * Joining and leaving both update the map and announce the change on Redis. A join publishes a
 * JSON QPlayerInfo on queue-join, and a leave publishes the bare UUID on queue-leave.
 * teleportToServer is driven from the move channel and needs setProxy to have been called first.
 */
package de.lorvira.velocity.queue.constants;

import com.google.common.collect.Sets;
import com.velocitypowered.api.proxy.Player;
import com.velocitypowered.api.proxy.ProxyServer;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import de.lorvira.velocity.queue.Queue;
import de.lorvira.velocity.queue.jedis.JedisManager;
import de.lorvira.velocity.queue.pojo.QPlayerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Tracks, by UUID, every server each player is queued for; one player can wait for several
 * servers. The Redis subscriber thread and the proxy's event threads both call it, so the methods
 * that touch the map are synchronized.
 */
public final class QManager {
    public static final QManager INSTANCE = new QManager();
    private final Map<UUID, Set<RegisteredServer>> playerQueues;
    private ProxyServer proxy;

    private QManager() {
        this.playerQueues = new HashMap<>();
    }

    public synchronized void addToQ(Player player, RegisteredServer server) {
        // Because each player has a set, queuing twice for the same server keeps one entry. The
        // join is still published on every call.
        if (playerQueues.containsKey(player.getUniqueId())) {
            playerQueues.get(player.getUniqueId()).add(server);
        } else {
            playerQueues.put(player.getUniqueId(), Sets.newHashSet(server));
        }
        QPlayerInfo playerInfo = new QPlayerInfo(player.getUsername(), player.getUniqueId().toString(), server.getServerInfo().getName());
        JedisManager.publish(QChannels.QUEUE_JOIN.get(), Queue.GSON.toJson(playerInfo, QPlayerInfo.class));
    }

    public synchronized boolean removeFromQServer(Player player, RegisteredServer server) {
        // The fallback set is never stored, so asking about a player with no queues leaves the map
        // unchanged and returns false.
        Set<RegisteredServer> queues = playerQueues.getOrDefault(player.getUniqueId(), new HashSet<>());
        if (queues.remove(server)) {
            // A player whose last queue is gone has no entry left.
            if (queues.isEmpty()) playerQueues.remove(player.getUniqueId());
            // A leave is published for each removed server, even when the player still waits for
            // others.
            JedisManager.publish(QChannels.QUEUE_LEAVE.get(), player.getUniqueId().toString());
            return true;
        }
        return false;
    }

    public boolean removeFromAllQ(Player player) {
        return removeFromAllQ(player.getUniqueId());
    }

    public synchronized boolean removeFromAllQ(UUID uuid) {
        if (playerQueues.containsKey(uuid)) {
            playerQueues.remove(uuid);
            JedisManager.publish(QChannels.QUEUE_LEAVE.get(), uuid.toString());
            return true;
        }
        return false;
    }

    public synchronized Set<RegisteredServer> getQueuedServers(Player player) {
        // This returns the stored set itself, not a copy, so callers see later changes, and edits
        // to it change the queue.
        return playerQueues.getOrDefault(player.getUniqueId(), new HashSet<>());
    }

    public synchronized void teleportToServer(RegisteredServer server) {
        // UUIDs are gathered first and removed after the loop, because removing from the map while
        // iterating its keySet would throw ConcurrentModificationException.
        List<UUID> teleportedPlayers = new ArrayList<>();
        for (UUID uuid : playerQueues.keySet()) {
            if (!playerQueues.get(uuid).contains(server)) continue;
            // Offline players are dropped too. A connected player leaves every queue, not just
            // this one. For example, with A queued for s1 and s2 and B for s2, a move for s1
            // connects A and clears both of A's entries, while B keeps waiting.
            proxy.getPlayer(uuid).ifPresentOrElse(player -> {
                player.createConnectionRequest(server).connect();
                teleportedPlayers.add(player.getUniqueId());
            }, () -> {
                teleportedPlayers.add(uuid);
            });
        }
        teleportedPlayers.forEach(this::removeFromAllQ);
    }

    public void setProxy(ProxyServer proxy) {
        this.proxy = proxy;
    }
}
