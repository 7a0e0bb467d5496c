// Stand-in for Bukkit's Player (with Paper's profile).
package org.bukkit.entity;

import com.destroystokyo.paper.profile.PlayerProfile;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends LivingEntity, OfflinePlayer, CommandSender {
    PlayerInventory getInventory();

    PlayerProfile getPlayerProfile();
}
