// Stand-in server part: a player with permissions, an inventory and the messages it received.
package standin;

import com.destroystokyo.paper.profile.PlayerProfile;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class StandInPlayer extends StandInMob implements Player {
    public final Set<String> permissions = new HashSet<>();
    public final List<String> messages = new ArrayList<>();
    public final StandInInventory inventory = new StandInInventory();
    private final PlayerProfile profile = new PlayerProfile() { };

    public StandInPlayer(String name, Location location) {
        super(EntityType.PLAYER, name, location);
    }

    @Override
    public boolean hasPermission(String name) {
        // Only names added to permissions count, unlike Bukkit, where op status and a permission's
        // declared default also grant it.
        return permissions.contains(name);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public void sendMessage(Component message) {
        sendMessage(LegacyComponentSerializer.legacySection().serialize(message));
    }

    @Override
    public StandInInventory getInventory() {
        return inventory;
    }

    @Override
    public PlayerProfile getPlayerProfile() {
        return profile;
    }
}
