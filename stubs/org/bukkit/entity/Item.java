// Stand-in for Bukkit's Item: an item stack lying in a world.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item {
    ItemStack getItemStack();
}
