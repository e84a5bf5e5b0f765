/*
 * Immutable record of one player: name, UUID as text and the server name they are tied to, set
 * once through the constructor.
 */
package de.lorvira.velocity.queue.pojo;

public class QPlayerInfo {
    private String playerName;
    private String uuid;
    private String serverName;

    public QPlayerInfo(String playerName, String uuid, String serverName) {
        this.playerName = playerName;
        this.uuid = uuid;
        this.serverName = serverName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getServerName() {
        return serverName;
    }
}
