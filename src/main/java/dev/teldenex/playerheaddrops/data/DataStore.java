/*
 * Keeps two per-player records in memory, the UUIDs that have already dropped a head and the last
 * cooldown start in epoch milliseconds, and mirrors them to a YAML file under the plugin data
 * folder. The constructor loads the file once, and each change then calls saveAsync, which writes
 * a full snapshot of both collections through saveNow.
 */
package dev.teldenex.playerheaddrops.data;

import dev.teldenex.playerheaddrops.PlayerHeadDrops;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Persistent storage backing two features:
 * <ul>
 *   <li><b>one-time drop</b> – set of player UUIDs that already dropped a head;</li>
 *   <li><b>cooldown</b> – last death timestamp (ms) per player UUID.</li>
 * </ul>
 * Stored in {@code data/dropped_heads.yml}. Loaded once on start, mutations are
 * kept in memory and flushed asynchronously on every change.
 */
public class DataStore {

    private final PlayerHeadDrops plugin;
    private final File file;
    /**
     * Concurrent collections let the async save task iterate while event handlers keep adding
     * entries.
     */
    private final Set<UUID> dropped = ConcurrentHashMap.newKeySet();
    private final Map<UUID, Long> cooldowns = new ConcurrentHashMap<>();

    public DataStore(PlayerHeadDrops plugin) {
        this.plugin = plugin;
        File dir = new File(plugin.getDataFolder(), "data");
        // A failed mkdirs is only logged, and construction continues with the same file path.
        if (!dir.exists() && !dir.mkdirs()) {
            plugin.getLogger().warning("Could not create data directory.");
        }
        this.file = new File(dir, "dropped_heads.yml");
        load();
    }

    private void load() {
        // With no file yet, both collections stay empty.
        if (!file.exists()) return;
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);

        for (String s : yaml.getStringList("dropped")) {
            try {
                dropped.add(UUID.fromString(s));
            } catch (IllegalArgumentException e) {
                plugin.getLogger().warning("Skipping invalid UUID in dropped_heads.yml: " + s);
            }
        }

        ConfigurationSection cd = yaml.getConfigurationSection("cooldowns");
        if (cd != null) {
            // Each direct child of cooldowns is one UUID key; keys that are not UUIDs are skipped
            // without a log entry, unlike bad entries in the dropped list.
            for (String key : cd.getKeys(false)) {
                try {
                    cooldowns.put(UUID.fromString(key), cd.getLong(key));
                } catch (IllegalArgumentException ignored) { }
            }
        }
        plugin.getLogger().info("Loaded " + dropped.size() + " one-time record(s) and "
                + cooldowns.size() + " cooldown(s).");
    }

    // ---------------- One-time drop ----------------

    public boolean hasDropped(UUID id) {
        return dropped.contains(id);
    }

    public void markDropped(UUID id) {
        // add returns false for a UUID already present, so repeated marks do not trigger a write.
        if (dropped.add(id)) {
            saveAsync();
        }
    }

    // ---------------- Cooldown ----------------

    /** @return true if the player is still on cooldown and cannot drop again. */
    public boolean isOnCooldown(UUID id, long cooldownSeconds) {
        if (cooldownSeconds <= 0) return false;
        Long last = cooldowns.get(id);
        if (last == null) return false;
        // Example: with cooldownSeconds 60 and the last entry set 30,000 ms ago, 30000 < 60000, so
        // the player is still on cooldown; at 60,000 ms or more it ends.
        return System.currentTimeMillis() - last < cooldownSeconds * 1000L;
    }

    public void setCooldownNow(UUID id) {
        cooldowns.put(id, System.currentTimeMillis());
        saveAsync();
    }

    // ---------------- Persistence ----------------

    public void saveAsync() {
        // The scheduler refuses tasks from a disabled plugin, so the write runs on the calling
        // thread instead.
        if (!plugin.isEnabled()) {
            saveNow();
            return;
        }
        plugin.getServer().getScheduler().runTaskAsynchronously(plugin, this::saveNow);
    }

    /**
     * Synchronized so overlapping async tasks write the file one at a time; each rebuilds the
     * whole document from current memory, so the last write holds every earlier change.
     */
    public synchronized void saveNow() {
        YamlConfiguration yaml = new YamlConfiguration();

        List<String> list = new ArrayList<>();
        for (UUID id : dropped) {
            list.add(id.toString());
        }
        yaml.set("dropped", list);

        for (Map.Entry<UUID, Long> e : cooldowns.entrySet()) {
            yaml.set("cooldowns." + e.getKey(), e.getValue());
        }

        try {
            yaml.save(file);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save dropped_heads.yml: " + e.getMessage());
        }
    }
}
