// Stand-in for Bukkit's EventPriority: the priority used.
package org.bukkit.event;

public enum EventPriority {
    NORMAL
}
