// Stand-in server part: a world with its players, the items dropped and the effects played in it.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World {
    private final String name;
    public final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    public final List<Item> items = new ArrayList<>();
    public final List<String> effects = new ArrayList<>();

    public StandInWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Player> getPlayers() {
        return new ArrayList<>(players.values());
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack stack) {
        // The location is ignored and no entity spawns; the stack is only recorded.
        Item item = () -> stack;
        items.add(item);
        return item;
    }

    @Override
    public void playSound(Location location, String sound, float volume, float pitch) {
        effects.add("sound " + sound);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra) {
        // Location, offsets and extra are dropped; only count and particle are recorded.
        effects.add(count + " " + particle + " particles");
    }
}
