package dev.teldenex.playerheaddrops.hook;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

/** PlaceholderAPI bridge; PlaceholderAPI's classes are only touched while that plug-in is enabled. */
public final class PlaceholderHook {

    private PlaceholderHook() {
    }

    /** Resolves PlaceholderAPI placeholders for the player, or returns the text unchanged without it. */
    public static String apply(OfflinePlayer player, String text) {
        if (!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) return text;
        return PlaceholderAPI.setPlaceholders(player, text);
    }
}
