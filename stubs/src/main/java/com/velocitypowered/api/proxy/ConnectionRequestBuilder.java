// Stand-in of the Velocity API: a request to send a player to a server.
package com.velocitypowered.api.proxy;

public interface ConnectionRequestBuilder {
    void connect();
}
