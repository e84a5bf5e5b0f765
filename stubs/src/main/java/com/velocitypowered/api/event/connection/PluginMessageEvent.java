// Stand-in of the Velocity API: fired when a backend server sends a plugin message.
package com.velocitypowered.api.event.connection;

import com.velocitypowered.api.proxy.ServerConnection;
import com.velocitypowered.api.proxy.messages.ChannelIdentifier;

public final class PluginMessageEvent {
    private final ServerConnection source;
    private final ChannelIdentifier identifier;
    private final byte[] data;

    public PluginMessageEvent(ServerConnection source, ChannelIdentifier identifier, byte[] data) {
        this.source = source;
        this.identifier = identifier;
        this.data = data;
    }

    public ServerConnection getSource() {
        return source;
    }

    public ChannelIdentifier getIdentifier() {
        return identifier;
    }

    public byte[] getData() {
        return data;
    }
}
