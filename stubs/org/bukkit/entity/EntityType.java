// Stand-in for Bukkit's EntityType: the six mobs with a vanilla head, the player, and a mob without a head.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE, SKELETON, WITHER_SKELETON, CREEPER, ENDER_DRAGON, PIGLIN, COW
}
