// Stand-in of the Velocity API: the proxy as the plug-in sees it.
package com.velocitypowered.api.proxy;

import com.velocitypowered.api.command.CommandManager;
import com.velocitypowered.api.event.EventManager;
import com.velocitypowered.api.proxy.messages.ChannelRegistrar;
import com.velocitypowered.api.proxy.server.RegisteredServer;

import java.util.Optional;
import java.util.UUID;

public interface ProxyServer {
    EventManager getEventManager();

    ChannelRegistrar getChannelRegistrar();

    CommandManager getCommandManager();

    Optional<RegisteredServer> getServer(String name);

    Optional<Player> getPlayer(UUID uuid);
}
