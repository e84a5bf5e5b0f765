// Stand-in of the Velocity API: fired by the proxy.
package com.velocitypowered.api.event.proxy;

public final class ProxyInitializeEvent {
}
