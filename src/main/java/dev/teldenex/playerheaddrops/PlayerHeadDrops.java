/*
 * Wires the plug-in together: onEnable builds the config reader, data store, head factory, message
 * formatter and Vault bridge, then registers the death listener, which is handed this object and
 * reaches each of those through the accessors below. The accessors return null until onEnable has
 * run. onDisable calls saveNow on the data store so its records are written before shutdown.
 */
package dev.teldenex.playerheaddrops;

import dev.teldenex.playerheaddrops.config.ConfigManager;
import dev.teldenex.playerheaddrops.data.DataStore;
import dev.teldenex.playerheaddrops.head.HeadFactory;
import dev.teldenex.playerheaddrops.hook.VaultHook;
import dev.teldenex.playerheaddrops.listener.DeathListener;
import dev.teldenex.playerheaddrops.util.MessageFormatter;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plug-in entry point. Builds the parts on enable and registers {@link DeathListener};
 * {@link PlayerDeathListener} handles the same deaths in an older way and stays unregistered,
 * or every death would drop two heads.
 */
public class PlayerHeadDrops extends JavaPlugin {

    private ConfigManager config;
    private DataStore data;
    private HeadFactory heads;
    private MessageFormatter messages;
    private VaultHook vault;
    private boolean placeholderApiPresent;

    @Override
    public void onEnable() {
        // This must run before ConfigManager is built: it copies the bundled config.yml into the
        // data folder when none is there, so the getConfig() call made in ConfigManager reads real
        // settings.
        saveDefaultConfig();
        config = new ConfigManager(this);
        data = new DataStore(this);
        heads = new HeadFactory(this);
        messages = new MessageFormatter();
        vault = new VaultHook(this);
        // This is read once here. PlaceholderHook checks again on each call, so the two can
        // disagree if PlaceholderAPI is enabled or disabled later.
        placeholderApiPresent = getServer().getPluginManager().isPluginEnabled("PlaceholderAPI");
        getServer().getPluginManager().registerEvents(new DeathListener(this), this);
    }

    @Override
    public void onDisable() {
        // data is still null if onEnable stopped before building the DataStore, and this check
        // avoids a NullPointerException in that case.
        if (data != null) data.saveNow();
    }

    public ConfigManager config() {
        return config;
    }

    public DataStore data() {
        return data;
    }

    public HeadFactory heads() {
        return heads;
    }

    public MessageFormatter messages() {
        return messages;
    }

    public VaultHook vault() {
        return vault;
    }

    /**
     * The value is fixed at enable time; a PlaceholderAPI enabled afterwards is not reflected
     * here.
     */
    public boolean isPlaceholderApiPresent() {
        return placeholderApiPresent;
    }
}
