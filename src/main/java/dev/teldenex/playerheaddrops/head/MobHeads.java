/*
 * Holds a fixed table from each mob type that has a vanilla head item to that item's material, and
 * derives a readable mob name from the enum constant's name by splitting on underscores.
 */
package dev.teldenex.playerheaddrops.head;

import java.util.Locale;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;

/** The mobs that have a vanilla head item. */
public final class MobHeads {

    /**
     * Map.of makes the table immutable and rejects null, so has(null) and forEntity(null) throw
     * NullPointerException instead of answering false or null.
     */
    private static final Map<EntityType, Material> HEADS = Map.of(
            EntityType.ZOMBIE, Material.ZOMBIE_HEAD,
            EntityType.SKELETON, Material.SKELETON_SKULL,
            EntityType.WITHER_SKELETON, Material.WITHER_SKELETON_SKULL,
            EntityType.CREEPER, Material.CREEPER_HEAD,
            EntityType.ENDER_DRAGON, Material.DRAGON_HEAD,
            EntityType.PIGLIN, Material.PIGLIN_HEAD);

    private MobHeads() {
    }

    public static boolean has(EntityType type) {
        return HEADS.containsKey(type);
    }

    public static Material forEntity(EntityType type) {
        // Returns null for any type not in the table, such as COW; has answers that question
        // first.
        return HEADS.get(type);
    }

    /** Example: WITHER_SKELETON gives "Wither Skeleton". */
    public static String prettyName(EntityType type) {
        StringBuilder name = new StringBuilder();
        for (String word : type.name().split("_")) {
            if (name.length() > 0) name.append(' ');
            name.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return name.toString();
    }
}
