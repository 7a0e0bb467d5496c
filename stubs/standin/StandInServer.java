// Stand-in for a Paper 1.21 server, also its own plug-in manager, scheduler and services manager: loads the
// plug-in that plugin.yml names, plays deaths, prints what the plug-in did. Vault and PlaceholderAPI count as installed.
package standin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler, ServicesManager {
    public final StandInWorld world = new StandInWorld("world");
    public final Set<String> plugins = new HashSet<>(Set.of("Vault", "PlaceholderAPI"));
    public final StandInEconomy economy = new StandInEconomy();
    public final List<String> broadcasts = new ArrayList<>();
    public final JavaPlugin plugin;
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Thread> tasks = new ArrayList<>();

    /** Creates and enables the plug-in that plugin.yml names, with its data folder in folder/plugins. */
    public StandInServer(File folder) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugins.add((String) description.get("name"));
        plugin.setEnabled(true);
    }

    /** Waits for the asynchronous tasks, then disables the plug-in. */
    public void stop() throws InterruptedException {
        for (Thread task : tasks) task.join();
        plugin.setEnabled(false);
    }

    /** A player by name, made on first use; each name after a '+' is a permission given to the player. */
    public StandInPlayer player(String spec) {
        String[] parts = spec.split("\\+");
        StandInPlayer player = world.players.computeIfAbsent(parts[0], name -> new StandInPlayer(name, spawn()));
        player.permissions.addAll(Arrays.asList(parts).subList(1, parts.length));
        return player;
    }

    private Location spawn() {
        return new Location(world, 0, 64, 0);
    }

    /** Plays one death, VICTIM[:KILLER[:CAUSE]]: VICTIM a player or an EntityType name, CAUSE a DamageCause name. */
    public void die(String death) throws ReflectiveOperationException {
        String[] parts = death.split(":");
        boolean mob = Arrays.stream(EntityType.values()).anyMatch(type -> type.name().equals(parts[0]));
        StandInMob victim = mob ? new StandInMob(EntityType.valueOf(parts[0]), parts[0], spawn()) : player(parts[0]);
        victim.killer = parts.length > 1 && !parts[1].isEmpty() ? player(parts[1]) : null;
        victim.lastDamageCause = parts.length > 2
                ? new EntityDamageEvent(EntityDamageEvent.DamageCause.valueOf(parts[2])) : null;
        fire(victim instanceof Player p ? new PlayerDeathEvent(p) : new EntityDeathEvent(victim));
    }

    /** Calls each @EventHandler method whose parameter type the event is an instance of. */
    private void fire(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            // Only public methods are scanned and priority is ignored; Bukkit also calls
            // non-public handlers declared in the listener class and orders calls by priority.
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void report() {
        world.items.forEach(item -> System.out.println("on the ground: " + item.getItemStack()));
        world.players.forEach((name, player) -> {
            player.inventory.items.forEach(stack -> System.out.println("in " + name + "'s inventory: " + stack));
            player.messages.forEach(message -> System.out.println("message to " + name + ": " + message));
        });
        System.out.println("broadcasts: " + broadcasts + "\neffects: " + world.effects + "\nbalances: " + economy.balances);
    }

    @Override
    public int broadcastMessage(String message) {
        // Every player gets the message, with no broadcast permission check as in Bukkit.
        broadcasts.add(message);
        world.players.values().forEach(player -> player.sendMessage(message));
        return world.players.size();
    }

    @Override
    public int broadcast(Component message) {
        return broadcastMessage(LegacyComponentSerializer.legacySection().serialize(message));
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        // Any name in the set counts as enabled without a loaded plug-in, and the plug-in's own
        // name stays after it is disabled.
        return plugins.contains(name);
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        Thread thread = new Thread(task);
        tasks.add(thread);
        thread.start();
        // Cancelling interrupts the thread, where Bukkit's cancel only keeps a task that has not
        // started from running.
        return thread::interrupt;
    }

    @Override
    public <T> T load(Class<T> service) {
        // Nothing is registered: the in-memory economy comes back for any type it implements while
        // Vault is in the set.
        return service.isInstance(economy) && plugins.contains("Vault") ? service.cast(economy) : null;
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args[0]));
        for (int i = 1; i < args.length; i++) server.die(args[i]);
        server.report();
        server.stop();
    }
}
