// Stand-in for Bukkit's Server: the members the plug-in calls.
package org.bukkit;

import net.kyori.adventure.text.Component;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    int broadcastMessage(String message);

    int broadcast(Component message);

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    ServicesManager getServicesManager();
}
