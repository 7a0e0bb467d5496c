package dev.teldenex.playerheaddrops.util;

import org.bukkit.ChatColor;

/** Colour-code helper. */
public final class Colors {

    private Colors() {
    }

    /** Turns {@code &} colour codes into section-sign codes. */
    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
