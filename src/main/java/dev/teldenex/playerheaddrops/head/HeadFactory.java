package dev.teldenex.playerheaddrops.head;

import dev.teldenex.playerheaddrops.PlayerHeadDrops;
import dev.teldenex.playerheaddrops.hook.PlaceholderHook;
import dev.teldenex.playerheaddrops.util.Colors;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds the custom head items. All display values (name format, lore, colour)
 * come from config; every text line is passed through {@link Colors} so
 * <code>&amp;</code> colour codes work.
 */
public class HeadFactory {

    /**
     * Both patterns format LocalDateTime.now(), so dates and times follow the server's local time
     * zone.
     */
    private static final DateTimeFormatter DATE_FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME_FMT = DateTimeFormatter.ofPattern("HH:mm");

    private final PlayerHeadDrops plugin;

    public HeadFactory(PlayerHeadDrops plugin) {
        this.plugin = plugin;
    }

    // ---------------- Player heads ----------------

    public ItemStack createPlayerHead(Player victim, Player killer) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        // Without item meta the plain head is returned, with no owner, name or lore.
        if (meta == null) return head;
        meta.setOwningPlayer(victim);
        applyPlayerNameLore(meta, victim,
                victim.getName(),
                killer == null ? "—" : killer.getName(),
                victim.getWorld().getName());
        head.setItemMeta(meta);
        return head;
    }

    /** Head of the given player without killer or world information. */
    public ItemStack createPlayerHeadFor(OfflinePlayer player) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        if (meta == null) return head;
        meta.setOwningPlayer(player);
        // An offline player that has never been seen can have a null name.
        String name = player.getName() == null ? "Unknown" : player.getName();
        applyPlayerNameLore(meta, player, name, "—", "—");
        head.setItemMeta(meta);
        return head;
    }

    // ---------------- Mob heads ----------------

    public ItemStack createMobHead(Material material, String mobName, Player killer, String world) {
        ItemStack head = new ItemStack(material);
        ItemMeta meta = head.getItemMeta();
        if (meta == null) return head;

        // The mob name takes the player slot, so both %player% and %mob% resolve to it.
        Map<String, String> ph = basePlaceholders(mobName, killer == null ? "—" : killer.getName(), world);

        String fmt = plugin.config().getMobNameFormat();
        // A blank mob name format keeps the item's default name. The lore is still applied.
        if (fmt != null && !fmt.trim().isEmpty()) {
            // Mob name: optional colour + optional italic (null papiTarget → no %papi% in mob names)
            meta.setDisplayName(buildLine(fmt, plugin.config().getNameColor(),
                    plugin.config().isNameItalic(), ph, null));
        }
        applyLore(meta, ph, null);
        head.setItemMeta(meta);
        return head;
    }

    // ---------------- Shared name/lore application ----------------

    private void applyPlayerNameLore(SkullMeta meta, OfflinePlayer papiTarget,
                                     String player, String killer, String world) {
        Map<String, String> ph = basePlaceholders(player, killer, world);
        meta.setDisplayName(buildLine(plugin.config().getNameFormat(),
                plugin.config().getNameColor(), plugin.config().isNameItalic(), ph, papiTarget));
        applyLore(meta, ph, papiTarget);
    }

    /** Applies configured lore lines (no-op if the list is empty). */
    private void applyLore(ItemMeta meta, Map<String, String> ph, OfflinePlayer papiTarget) {
        List<String> loreLines = plugin.config().getLore();
        // With no configured lore, any lore already on the meta is left as it is.
        if (loreLines == null || loreLines.isEmpty()) return;

        List<String> lore = new ArrayList<>();
        for (String line : loreLines) {
            // Lore lines: plain format, no forced colour/italic
            lore.add(buildLine(line, null, false, ph, papiTarget));
        }
        meta.setLore(lore);
    }

    // ---------------- Text pipeline ----------------

    /**
     * Applies placeholders, optional PlaceholderAPI, then colour/italic prefix,
     * and finally {@code &} colour codes. The configured colour/italic is only
     * added when the line contains no {@code &} code.
     *
     * @param papiTarget player to resolve %papi% placeholders with, or
     *                   {@code null} to leave PlaceholderAPI placeholders untouched.
     */
    private String buildLine(String text, String color, boolean italic,
                             Map<String, String> ph, OfflinePlayer papiTarget) {
        // Built-in placeholders are replaced first, so PlaceholderAPI sees text that is already
        // substituted.
        String resolved = apply(text, ph);
        if (papiTarget != null && plugin.isPlaceholderApiPresent()) {
            resolved = PlaceholderHook.apply(papiTarget, resolved);
        }

        String prefix = "";
        // Only prepend configured colour/italic if no explicit & colour is present.
        if (resolved.indexOf('&') < 0) {
            ChatColor named = colorByName(color);
            if (named != null) prefix += named.toString();
            if (italic) prefix += ChatColor.ITALIC.toString();
        }
        // The prefix is already in section-sign form, so Colors.color only converts the line's own
        // '&' codes.
        return Colors.color(prefix + resolved);
    }

    private ChatColor colorByName(String name) {
        // A null colour adds no prefix. Any name that is not a ChatColor constant falls back to
        // yellow.
        if (name == null) return null;
        try {
            return ChatColor.valueOf(name.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return ChatColor.YELLOW;
        }
    }

    private Map<String, String> basePlaceholders(String player, String killer, String world) {
        // One timestamp feeds both %date% and %time%, so the two always agree.
        LocalDateTime now = LocalDateTime.now();
        Map<String, String> ph = new HashMap<>();
        ph.put("%player%", player == null ? "Unknown" : player);
        // For player heads %mob% holds the player name; for mob heads both keys hold the mob name.
        ph.put("%mob%", player == null ? "Unknown" : player);
        ph.put("%killer%", killer == null ? "—" : killer);
        // world may be "—" for heads built without a location.
        ph.put("%world%", world);
        ph.put("%date%", now.format(DATE_FMT));
        ph.put("%time%", now.format(TIME_FMT));
        return ph;
    }

    /**
     * Keys are replaced in HashMap order, so a value that itself contains a placeholder key may or
     * may not be expanded.
     */
    private String apply(String text, Map<String, String> ph) {
        String result = text;
        for (Map.Entry<String, String> e : ph.entrySet()) {
            result = result.replace(e.getKey(), e.getValue());
        }
        return result;
    }
}
