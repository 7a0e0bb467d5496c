// Stand-in for PlaceholderAPI: resolves %player_name% and leaves other text as it is.
package me.clip.placeholderapi;

import org.bukkit.OfflinePlayer;

public final class PlaceholderAPI {
    private PlaceholderAPI() {
    }

    public static String setPlaceholders(OfflinePlayer player, String text) {
        return text.replace("%player_name%", String.valueOf(player.getName()));
    }
}
