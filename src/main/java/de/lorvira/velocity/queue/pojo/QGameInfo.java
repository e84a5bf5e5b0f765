/*
 * Holds one game server's status as a plain value object: its name, phase, required, maximum and
 * online player counts, a time string, a queue-server flag and a list of extra info lines. Each
 * constructor fills only some fields. The rest keep Java defaults, so callers must allow for null
 * strings and zero counts.
 */
package de.lorvira.velocity.queue.pojo;

import java.util.ArrayList;
import java.util.List;

public class QGameInfo {
    private String serverName;
    private String phase;
    private int requiredPlayers, maxPlayers, onlinePlayers;
    private String timeString;
    private boolean isQueueServer;
    /**
     * Starts as an empty mutable list; the getter returns this same list, so callers can add lines
     * in place, and the setter swaps in the caller's list reference.
     */
    private List<String> additionalInfo = new ArrayList<>();

    public QGameInfo(String serverName, boolean isQueueServer) {
        this.serverName = serverName;
        this.isQueueServer = isQueueServer;
    }

    /**
     * With only a name, phase and timeString stay null, all three counts are 0 and isQueueServer
     * is false.
     */
    public QGameInfo(String serverName) {
        this.serverName = serverName;
    }

    public QGameInfo(String serverName, String phase) {
        this.serverName = serverName;
        this.phase = phase;
    }

    public QGameInfo(String serverName, String phase, int requiredPlayers, int maxPlayers, int onlinePlayers, String timeString, boolean isQueueServer) {
        this.serverName = serverName;
        this.phase = phase;
        this.requiredPlayers = requiredPlayers;
        this.maxPlayers = maxPlayers;
        this.onlinePlayers = onlinePlayers;
        this.timeString = timeString;
        this.isQueueServer = isQueueServer;
    }

    public boolean isQueueServer() {
        return isQueueServer;
    }

    public String getServerName() {
        return serverName;
    }

    public String getPhase() {
        return phase;
    }

    public int getRequiredPlayers() {
        return requiredPlayers;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public int getOnlinePlayers() {
        return onlinePlayers;
    }

    public String getTimeString() {
        return timeString;
    }

    public List<String> getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(List<String> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
