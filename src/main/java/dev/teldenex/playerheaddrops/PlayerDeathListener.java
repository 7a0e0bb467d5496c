/*
 * Turns a player's death into a head item of that player, within configured limits. onPlayerDeath
 * checks in order the PvP-only rule, the one-time-drop record and a random chance, then builds the
 * head with createPlayerSkull. The head goes to the killer's inventory or falls to the ground. A
 * broadcast may follow, and finally the one-time drop is recorded. Settings and saved data are
 * read through the plugin on every death rather than kept here.
 */
package dev.teldenex.playerheaddrops;

import com.destroystokyo.paper.profile.PlayerProfile;

import java.util.Map;
import java.util.Random;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.text.format.TextDecoration;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class PlayerDeathListener implements Listener {

    private final PlayerHeadDrops plugin;
    private final Random random;

    public PlayerDeathListener(PlayerHeadDrops plugin) {
        this.plugin = plugin;
        this.random = new Random();
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player deadPlayer = event.getEntity();

        // Проверка: требуется ли pvp
        if (plugin.config().isOnlyPvp()) {
            // getKiller gives null when no player made the kill, and instanceof on null is false,
            // so deaths from mobs or falls stop here.
            if (!(deadPlayer.getKiller() instanceof Player)) {
                return;
            }
        }

        // Проверка: однократный дроп
        if (plugin.config().isOneTimeDrop() && plugin.data().hasDropped(deadPlayer.getUniqueId())) {
            return;
        }

        // Шанс выпадения
        double dropChance = plugin.config().getDropChance();
        if (dropChance <= 0) return;
        // A chance of 1.0 or more skips the roll. With 0.25, the head drops only when nextDouble
        // is below 0.25, about one death in four.
        if (dropChance < 1.0) {
            double roll = random.nextDouble();
            if (roll >= dropChance) return;
        }

        // Создание головы игрока
        ItemStack skullItem = createPlayerSkull(deadPlayer);
        if (skullItem == null) {
            return;
        }

        // Выдача игроку-убийце в инвентарь (если настроено)
        boolean givenToInventory = false;
        if (plugin.config().isDropToInventory()) {
            // With no player killer, the head falls to the ground even when inventory delivery is
            // on.
            Player killer = deadPlayer.getKiller();
            if (killer != null) {
                var leftOver = killer.getInventory().addItem(skullItem);
                // The stack holds one item, so a non-empty leftover map means nothing was added
                // and dropping it cannot duplicate the head.
                if (leftOver.isEmpty()) {
                    givenToInventory = true;
                }
            }
        }

        // Дроп на землю, если не отдано в инвентарь
        if (!givenToInventory) {
            Location dropLocation = deadPlayer.getLocation();
            deadPlayer.getWorld().dropItemNaturally(dropLocation, skullItem);
        }

        // Анонс в чат (если включено)
        if (plugin.config().isAnnounceEnabled()) {
            String msg = plugin.messages().format(plugin.config().getAnnounceMessage(),
                    Map.of("%player%", deadPlayer.getName()));
            // Section-sign color codes in the formatted message become styling here.
            Component comp = LegacyComponentSerializer.legacySection().deserialize(msg);
            plugin.getServer().broadcast(comp);
        }

        // Отметка однократного дропа
        if (plugin.config().isOneTimeDrop()) {
            // Marking happens only after a head was produced, so deaths rejected by the PvP or
            // chance checks do not use up the one-time drop.
            plugin.data().markDropped(deadPlayer.getUniqueId());
        }
    }

    // Возвращает null, если SkullMeta недоступна
    private ItemStack createPlayerSkull(Player skullOwner) {
        ItemStack skull = new ItemStack(Material.PLAYER_HEAD, 1);
        SkullMeta meta = (SkullMeta) skull.getItemMeta();
        if (meta == null) {
            plugin.getLogger().warning("SkullMeta is null for: " + skullOwner.getName());
            return null;
        }

        // Устанавливаем профиль владельца головы
        PlayerProfile profile = skullOwner.getPlayerProfile();
        meta.setPlayerProfile(profile);

        // Задаём кастомное название головы
        String nameFormat = plugin.config().getNameFormat();
        String displayName = nameFormat.replace("%player%", skullOwner.getName());
        Component nameComp = Component.text(displayName,
                        NamedTextColor.NAMES.value(plugin.config().getNameColor().toLowerCase()))
                .decoration(TextDecoration.ITALIC, plugin.config().isNameItalic());
        meta.displayName(nameComp);

        // getItemMeta returns a copy, so the profile and name reach the item only when the meta is
        // set back.
        skull.setItemMeta(meta);
        return skull;
    }
}
