// Stand-in of the Velocity API: a player's connection to a backend server.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.proxy.messages.ChannelMessageSource;
import com.velocitypowered.api.proxy.server.RegisteredServer;

public interface ServerConnection extends ChannelMessageSource {
    RegisteredServer getServer();

    Player getPlayer();
}
