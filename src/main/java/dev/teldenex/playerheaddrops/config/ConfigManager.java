/*
 * Gives the rest of the plug-in typed values from config.yml, one getter per setting. Nothing is
 * copied out, so a value changed with getConfig().set(...) takes effect on the next check, and the
 * tests use this to switch filters between deaths. Paths are dotted and nest, so
 * effects.sound.name is the key name under sound under effects. When a path holds nothing usable
 * and no default supplies a value, booleans read as false, numbers as 0 and strings as null.
 */
package dev.teldenex.playerheaddrops.config;

import dev.teldenex.playerheaddrops.PlayerHeadDrops;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

/** Typed access to config.yml; values are read from the plug-in's config on each call. */
public class ConfigManager {

    private final FileConfiguration cfg;

    public ConfigManager(PlayerHeadDrops plugin) {
        // Keeps the object getConfig() returned at construction, so this must be built after
        // saveDefaultConfig has put config.yml in place.
        this.cfg = plugin.getConfig();
    }

    public boolean isWorldAllowed(String world) {
        // An unset list reads as empty, so every world is allowed. Matching is exact and
        // case-sensitive: listing world blocks world but not World.
        return !cfg.getStringList("disabled-worlds").contains(world);
    }

    public boolean isOnlyPvp() {
        return cfg.getBoolean("only-pvp");
    }

    public boolean isIgnoreVoid() {
        return cfg.getBoolean("ignore-void");
    }

    public boolean isIgnoreSuicide() {
        return cfg.getBoolean("ignore-suicide");
    }

    public boolean isIgnoreSelfKill() {
        return cfg.getBoolean("ignore-self-kill");
    }

    public boolean isOneTimeDrop() {
        return cfg.getBoolean("one-time-drop");
    }

    public long getCooldownSeconds() {
        // The value is in seconds. With 60, as in the tests, a kill soon after a drop gives
        // nothing.
        return cfg.getLong("cooldown-seconds");
    }

    public double getDropChance() {
        // The chance is returned as written, with no clamping. The tests treat 0.0 as never and
        // 1.0 as always, and the boosts can lift a low value to 1.
        return cfg.getDouble("drop-chance");
    }

    public boolean isPermissionBoostEnabled() {
        return cfg.getBoolean("permission-boost.enabled");
    }

    public double getPermissionBoostMultiplier() {
        return cfg.getDouble("permission-boost.multiplier");
    }

    public boolean isLootingBoostEnabled() {
        return cfg.getBoolean("looting-boost.enabled");
    }

    public double getLootingBoostPerLevel() {
        // The tests expect this to be added once per Looting level on the killer's main-hand item:
        // 2 levels at 0.5 each lift a chance of 0 to 1.
        return cfg.getDouble("looting-boost.per-level");
    }

    public boolean isEconomyEnabled() {
        return cfg.getBoolean("economy.enabled");
    }

    public double getEconomyReward() {
        return cfg.getDouble("economy.reward");
    }

    public boolean isMobHeadsEnabled() {
        return cfg.getBoolean("mob-heads.enabled");
    }

    public boolean isMobOnlyPlayerKill() {
        return cfg.getBoolean("mob-heads.only-player-kill");
    }

    /** A mob type that is not listed has chance 0. */
    public double getMobChance(String entityTypeName) {
        // The key is the enum constant's name appended to the path, so ZOMBIE reads
        // mob-heads.chances.ZOMBIE, and a name in another case finds nothing.
        return cfg.getDouble("mob-heads.chances." + entityTypeName);
    }

    public boolean isDropToInventory() {
        return cfg.getBoolean("drop-to-inventory");
    }

    public boolean isAnnounceEnabled() {
        return cfg.getBoolean("announce.enabled");
    }

    public String getAnnounceMessage() {
        // May be null when the path is unset and no default supplies it.
        return cfg.getString("announce.message");
    }

    public int getAnnounceRadius() {
        // In the tests a radius of 10 sends the announcement only to players within 10 blocks of
        // the death and skips the server-wide broadcast.
        return cfg.getInt("announce.radius");
    }

    public boolean isSoundEnabled() {
        return cfg.getBoolean("effects.sound.enabled");
    }

    public String getSoundName() {
        return cfg.getString("effects.sound.name");
    }

    public boolean isParticlesEnabled() {
        return cfg.getBoolean("effects.particles.enabled");
    }

    public String getParticleName() {
        return cfg.getString("effects.particles.name");
    }

    public String getNameFormat() {
        return cfg.getString("head.name-format");
    }

    public String getMobNameFormat() {
        return cfg.getString("head.mob-name-format");
    }

    public String getNameColor() {
        return cfg.getString("head.name-color");
    }

    public boolean isNameItalic() {
        return cfg.getBoolean("head.name-italic");
    }

    public List<String> getLore() {
        // Returns a fresh list on each call, empty when unset. In the tests the first two lines
        // name the killer and the world.
        return cfg.getStringList("head.lore");
    }
}
