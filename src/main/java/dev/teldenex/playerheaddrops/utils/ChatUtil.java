/*
 * Turns text that may hold MiniMessage tags into a chat message, an Adventure component or a
 * section-coded string, trying MiniMessage first and falling back to translating '&' color codes
 * whenever parsing throws.
 */
package dev.teldenex.playerheaddrops.utils;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class ChatUtil {
    /**
     * One parser instance shared by every method here.
     */
    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();

    public static void sendMessage(CommandSender sender, String message) {
        // A null sender or message sends nothing.
        if (sender == null || message == null) return;
        
        try {
            Component component = MINI_MESSAGE.deserialize(message);
            sender.sendMessage(component);
        } catch (Exception e) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
        }
    }
    
    public static Component parseComponent(String message) {
        // Null yields an empty component rather than throwing.
        if (message == null) return Component.empty();
        
        try {
            return MINI_MESSAGE.deserialize(message);
        } catch (Exception e) {
            return Component.text(ChatColor.translateAlternateColorCodes('&', message));
        }
    }
    
    public static String colorize(String message) {
        if (message == null) return "";
        
        try {
            Component component = MINI_MESSAGE.deserialize(message);
            // Renders with section codes, so "<red>Hi" becomes "§cHi".
            return LegacyComponentSerializer.legacySection().serialize(component);
        } catch (Exception e) {
            return ChatColor.translateAlternateColorCodes('&', message);
        }
    }
}
