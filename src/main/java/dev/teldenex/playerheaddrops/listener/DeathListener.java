/*
 * Turns entity deaths into head drops. onPlayerDeath runs a chain of world, PvP, permission and
 * damage-cause filters, then one-time and cooldown checks and a chance roll. On success it builds
 * the head, delivers it, announces, plays effects, pays the killer and records one-time and
 * cooldown state in the data store. onMobDeath takes a shorter path for supported mob types with a
 * per-type chance and no announcement, reward or records. Both handlers share deliver,
 * playEffects, lootingLevel and roll.
 */
package dev.teldenex.playerheaddrops.listener;

import dev.teldenex.playerheaddrops.PlayerHeadDrops;
import dev.teldenex.playerheaddrops.config.ConfigManager;
import dev.teldenex.playerheaddrops.head.MobHeads;
import dev.teldenex.playerheaddrops.hook.PlaceholderHook;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Listens for player deaths (player heads) and for configured mob deaths
 * (mob heads). All chance rolls, filters and boosts are config-driven.
 */
public class DeathListener implements Listener {

    private final PlayerHeadDrops plugin;

    public DeathListener(PlayerHeadDrops plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        ConfigManager cfg = plugin.config();
        // killer is null when no player is credited with the kill, so the PvP check below amounts
        // to a null check.
        Player killer = victim.getKiller();

        // World allowed?
        if (!cfg.isWorldAllowed(victim.getWorld().getName())) return;
        // PvP only?
        if (cfg.isOnlyPvp() && !(killer instanceof Player)) return;
        // Bypass permission?
        if (victim.hasPermission("playerheaddrops.bypass")) return;

        EntityDamageEvent lastCause = victim.getLastDamageCause();
        // getLastDamageCause can be null; cause then stays null and the cause-based filters below
        // do not skip the drop.
        EntityDamageEvent.DamageCause cause = lastCause == null ? null : lastCause.getCause();

        if (cfg.isIgnoreVoid() && cause == EntityDamageEvent.DamageCause.VOID) return;
        if (cfg.isIgnoreSuicide() && cause != null) {
            String causeName = cause.name();
            // Matching by name references no enum constant, so this check compiles and runs
            // whether or not either constant exists.
            if (causeName.equals("SUICIDE") || causeName.equals("KILL")) return;
        }
        if (cfg.isIgnoreSelfKill() && killer != null && killer.equals(victim)) return;

        // One-time drop
        if (cfg.isOneTimeDrop() && plugin.data().hasDropped(victim.getUniqueId())) return;

        // Cooldown
        if (plugin.data().isOnCooldown(victim.getUniqueId(), cfg.getCooldownSeconds())) return;

        // Chance roll (base + permission + looting)
        double chance = cfg.getDropChance();
        // Example: a base chance of 0.1, a boost multiplier of 2 and Looting III at 0.05 per level
        // give 0.1 × 2 + 3 × 0.05 = 0.35; the multiplier is applied before looting is added.
        if (killer != null && cfg.isPermissionBoostEnabled()
                && killer.hasPermission("playerheaddrops.boost")) {
            chance *= cfg.getPermissionBoostMultiplier();
        }
        if (cfg.isLootingBoostEnabled()) {
            chance += lootingLevel(killer) * cfg.getLootingBoostPerLevel();
        }
        // Nothing is recorded when the roll fails, so one-time and cooldown state only change on
        // an actual drop.
        if (!roll(chance)) return;

        // Create and deliver the head.
        ItemStack head = plugin.heads().createPlayerHead(victim, killer);
        deliver(head, victim.getLocation(), killer);

        announce(victim, killer);
        playEffects(victim.getLocation());

        if (cfg.isEconomyEnabled() && killer != null) {
            plugin.vault().deposit(killer, cfg.getEconomyReward());
        }

        // Records are written only after delivery; markDropped saves only for a new UUID, while
        // setCooldownNow saves every time.
        if (cfg.isOneTimeDrop()) {
            plugin.data().markDropped(victim.getUniqueId());
        }
        if (cfg.getCooldownSeconds() > 0) {
            plugin.data().setCooldownNow(victim.getUniqueId());
        }
    }

    // ---------------- Mob heads ----------------

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onMobDeath(EntityDeathEvent event) {
        ConfigManager cfg = plugin.config();
        if (!cfg.isMobHeadsEnabled()) return;
        // PlayerDeathEvent is also an EntityDeathEvent, so without this check player deaths would
        // reach this handler too.
        if (event.getEntity() instanceof Player) return; // players handled above

        LivingEntity entity = event.getEntity();
        if (!MobHeads.has(entity.getType())) return;
        if (!cfg.isWorldAllowed(entity.getWorld().getName())) return;

        Player killer = entity.getKiller();
        if (cfg.isMobOnlyPlayerKill() && killer == null) return;

        // The chance is looked up by the entity type's enum name.
        double chance = cfg.getMobChance(entity.getType().name());
        if (cfg.isLootingBoostEnabled()) {
            chance += lootingLevel(killer) * cfg.getLootingBoostPerLevel();
        }
        if (!roll(chance)) return;

        Material material = MobHeads.forEntity(entity.getType());
        ItemStack head = plugin.heads().createMobHead(material,
                MobHeads.prettyName(entity.getType()),
                killer, entity.getWorld().getName());
        deliver(head, entity.getLocation(), killer);
        playEffects(entity.getLocation());
    }

    // ---------------- Head delivery ----------------

    /** Adds the head to the killer's inventory if configured; drops it on the ground otherwise or when full. */
    private void deliver(ItemStack head, Location location, Player killer) {
        if (plugin.config().isDropToInventory() && killer != null) {
            // addItem returns what did not fit; the head is a single item, so a non-empty map
            // means it was not added, and it falls through to be dropped at the death location.
            Map<Integer, ItemStack> overflow = killer.getInventory().addItem(head);
            if (overflow.isEmpty()) return;
            // Inventory full → drop the remainder on the ground.
        }
        location.getWorld().dropItemNaturally(location, head);
    }

    // ---------------- Announcements / effects ----------------

    private void announce(Player victim, Player killer) {
        ConfigManager cfg = plugin.config();
        if (!cfg.isAnnounceEnabled()) return;

        Map<String, String> ph = new HashMap<>();
        ph.put("%player%", victim.getName());
        ph.put("%killer%", killer == null ? "—" : killer.getName());
        ph.put("%world%", victim.getWorld().getName());
        // PlaceholderAPI placeholders are resolved first with the victim as the target, and the
        // result then goes with the local %player%, %killer% and %world% values to
        // messages().format.
        String resolved = PlaceholderHook.apply(victim, cfg.getAnnounceMessage());
        String message = plugin.messages().format(resolved, ph);

        int radius = cfg.getAnnounceRadius();
        // A negative radius broadcasts server-wide; otherwise only players in the victim's world
        // within the radius receive it, compared as squared distances, so a radius of 10 means a
        // squared distance of at most 100.
        if (radius < 0) {
            plugin.getServer().broadcastMessage(message);
        } else {
            double radiusSq = (double) radius * radius;
            Location origin = victim.getLocation();
            for (Player p : victim.getWorld().getPlayers()) {
                if (p.getLocation().distanceSquared(origin) <= radiusSq) {
                    p.sendMessage(message);
                }
            }
        }
    }

    private void playEffects(Location location) {
        ConfigManager cfg = plugin.config();
        if (location.getWorld() == null) return;

        if (cfg.isSoundEnabled()) {
            try {
                // Sound played by its lower-case name.
                location.getWorld().playSound(location, cfg.getSoundName().toLowerCase(), 1f, 1f);
            } catch (Throwable ignored) { /* unknown sound — skip silently */ }
        }
        if (cfg.isParticlesEnabled()) {
            try {
                Particle particle = Particle.valueOf(cfg.getParticleName().toUpperCase());
                // Twenty particles spawn one block above the location, spread 0.3 on each axis at
                // speed 0.01; cloning leaves the passed location unchanged.
                location.getWorld().spawnParticle(particle,
                        location.clone().add(0, 1, 0), 20, 0.3, 0.3, 0.3, 0.01);
            } catch (Throwable ignored) { /* unknown particle — skip silently */ }
        }
    }

    // ---------------- Helpers ----------------

    private int lootingLevel(Player killer) {
        // Returns 0 with no killer, when the looting enchantment cannot be resolved, or on any
        // error; otherwise it returns the level on the main-hand item.
        if (killer == null) return 0;
        try {
            // Key-based enchantment lookup.
            Enchantment looting = Enchantment.getByKey(NamespacedKey.minecraft("looting"));
            if (looting == null) return 0;
            return killer.getInventory().getItemInMainHand().getEnchantmentLevel(looting);
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Rolls the random chance. A missing/0 chance means "never"; values &gt;= 1 mean "always".
     * No artificial clamping — the configured value is used as-is.
     */
    private boolean roll(double chance) {
        // Example: 0.35 succeeds when the next random value in [0, 1) is below 0.35, and boosted
        // chances of 1 or more always drop.
        if (chance <= 0) return false;
        if (chance >= 1) return true;
        return ThreadLocalRandom.current().nextDouble() < chance;
    }
}
