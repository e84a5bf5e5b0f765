// Stand-in of the Velocity API: a plugin-message channel.
package com.velocitypowered.api.proxy.messages;

public interface ChannelIdentifier {
    String getId();
}
