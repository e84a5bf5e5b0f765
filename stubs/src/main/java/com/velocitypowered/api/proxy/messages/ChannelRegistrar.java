// Stand-in of the Velocity API: the channels whose plugin messages reach the plug-ins.
package com.velocitypowered.api.proxy.messages;

public interface ChannelRegistrar {
    void register(ChannelIdentifier... identifiers);
}
