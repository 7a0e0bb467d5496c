// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.List;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    List<Player> getPlayers();

    Item dropItemNaturally(Location location, ItemStack item);

    void playSound(Location location, String sound, float volume, float pitch);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra);
}
