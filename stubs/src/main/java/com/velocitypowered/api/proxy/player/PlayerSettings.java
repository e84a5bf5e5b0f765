// Stand-in of the Velocity API: what a player's client reports.
package com.velocitypowered.api.proxy.player;

import java.util.Locale;

public interface PlayerSettings {
    Locale getLocale();
}
