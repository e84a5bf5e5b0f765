// Stand-in of the Velocity API: a backend server known to the proxy.
package com.velocitypowered.api.proxy.server;

public interface RegisteredServer {
    ServerInfo getServerInfo();
}
