// Stand-in server part: a mob, with the killer and the last damage cause of its death.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;

public class StandInMob implements LivingEntity {
    private final EntityType type;
    private final String name;
    public Location location;
    public Player killer;
    public EntityDamageEvent lastDamageCause;

    public StandInMob(EntityType type, String name, Location location) {
        this.type = type;
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    /** The same name gives the same UUID on every start, as an offline-mode server does. */
    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public Player getKiller() {
        return killer;
    }

    @Override
    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }
}
