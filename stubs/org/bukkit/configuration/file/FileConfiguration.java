// Stand-in for Bukkit's FileConfiguration: a configuration kept in a file.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import org.bukkit.configuration.MemorySection;

public abstract class FileConfiguration extends MemorySection {
    protected FileConfiguration() {
        super(new LinkedHashMap<>());
    }
}
