// Stand-in of the Velocity API: a player on the proxy.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandSource;
import com.velocitypowered.api.proxy.messages.ChannelMessageSource;
import com.velocitypowered.api.proxy.player.PlayerSettings;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import java.util.Optional;
import java.util.UUID;

public interface Player extends CommandSource, ChannelMessageSource {
    UUID getUniqueId();

    String getUsername();

    Optional<ServerConnection> getCurrentServer();

    PlayerSettings getPlayerSettings();

    /**
     * Velocity's builder returns a future from connect(); this one returns nothing.
     */
    ConnectionRequestBuilder createConnectionRequest(RegisteredServer server);
}
