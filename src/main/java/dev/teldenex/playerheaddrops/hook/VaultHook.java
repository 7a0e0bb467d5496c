package dev.teldenex.playerheaddrops.hook;

import dev.teldenex.playerheaddrops.PlayerHeadDrops;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;

/** Vault economy bridge; Vault's classes are only touched when the Vault plug-in is enabled. */
public class VaultHook {

    private Economy economy;

    public VaultHook(PlayerHeadDrops plugin) {
        if (plugin.getServer().getPluginManager().isPluginEnabled("Vault")) {
            economy = plugin.getServer().getServicesManager().load(Economy.class);
        }
    }

    /** Pays the player; does nothing without Vault or an economy plug-in. */
    public void deposit(Player player, double amount) {
        if (economy != null) economy.depositPlayer(player, amount);
    }
}
