// Stand-in of the Velocity API: where listeners are registered.
package com.velocitypowered.api.event;

public interface EventManager {
    void register(Object plugin, Object listener);
}
