// Stand-in for Bukkit's Particle: the particle the default config names.
package org.bukkit;

public enum Particle {
    HAPPY_VILLAGER
}
