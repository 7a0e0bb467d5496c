// Stand-in for Bukkit's Material: the item types used.
package org.bukkit;

public enum Material {
    AIR, DIAMOND_SWORD, PLAYER_HEAD, ZOMBIE_HEAD, SKELETON_SKULL, WITHER_SKELETON_SKULL, CREEPER_HEAD, DRAGON_HEAD,
    PIGLIN_HEAD
}
