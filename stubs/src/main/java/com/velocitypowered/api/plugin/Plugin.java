// Stand-in of the Velocity API: marks the plug-in's main class.
package com.velocitypowered.api.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Plugin {
    String id();

    String name();

    String version();
}
