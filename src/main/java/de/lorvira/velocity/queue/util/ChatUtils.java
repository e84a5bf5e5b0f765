/*
 * Sends localized plain-text chat messages, looking up the text for a key in the receiving
 * player's own locale.
 */
package de.lorvira.velocity.queue.util;

import com.velocitypowered.api.proxy.Player;

import de.lorvira.utils.localization.Localization;

import java.util.Map;

import net.kyori.adventure.text.Component;

public final class ChatUtils {
    private ChatUtils() {
    }

    public static void sendMessage(Player player, String key) {
        player.sendMessage(Component.text(Localization.t(key, player.getPlayerSettings().getLocale())));
    }

    /**
     * Same as the single-key form, but passes the values map to Localization.t along with the key.
     */
    public static void sendMessage(Player player, String key, Map<String, String> values) {
        player.sendMessage(Component.text(Localization.t(key, values, player.getPlayerSettings().getLocale())));
    }
}
