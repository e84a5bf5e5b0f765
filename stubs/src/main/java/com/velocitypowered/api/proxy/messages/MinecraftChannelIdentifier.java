// Stand-in of the Velocity API: a channel named "namespace:name".
package com.velocitypowered.api.proxy.messages;

public final class MinecraftChannelIdentifier implements ChannelIdentifier {
    private final String id;

    private MinecraftChannelIdentifier(String id) {
        this.id = id;
    }

    /**
     * Unlike Velocity, namespace and name go unchecked here.
     */
    public static MinecraftChannelIdentifier create(String namespace, String name) {
        return new MinecraftChannelIdentifier(namespace + ":" + name);
    }

    @Override
    public String getId() {
        return id;
    }
}
