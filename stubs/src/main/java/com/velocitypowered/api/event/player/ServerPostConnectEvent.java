// Stand-in of the Velocity API: fired when a player has reached a server.
package com.velocitypowered.api.event.player;

import com.velocitypowered.api.proxy.Player;

public final class ServerPostConnectEvent {
    private final Player player;

    public ServerPostConnectEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
