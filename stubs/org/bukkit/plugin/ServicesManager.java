// Stand-in for Bukkit's ServicesManager.
package org.bukkit.plugin;

public interface ServicesManager {
    /** @return the provider registered for the service, or null */
    <T> T load(Class<T> service);
}
