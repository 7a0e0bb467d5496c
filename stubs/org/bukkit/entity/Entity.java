// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;

public interface Entity {
    EntityType getType();

    UUID getUniqueId();

    World getWorld();

    Location getLocation();

    EntityDamageEvent getLastDamageCause();
}
