// Stand-in for Bukkit's ConfigurationSection: the members called through this type.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);

    long getLong(String path);
}
