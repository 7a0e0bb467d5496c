// Stand-in for Bukkit's Enchantment: looked up by key; holds the enchantment used.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.NamespacedKey;

public abstract class Enchantment {
    private static final Map<NamespacedKey, Enchantment> BY_KEY = new HashMap<>();
    public static final Enchantment LOOTING = new Enchantment(NamespacedKey.minecraft("looting")) { };

    protected Enchantment(NamespacedKey key) {
        BY_KEY.put(key, this);
    }

    public static Enchantment getByKey(NamespacedKey key) {
        return BY_KEY.get(key);
    }
}
