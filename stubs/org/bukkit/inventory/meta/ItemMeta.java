// Stand-in for Bukkit's ItemMeta (with Paper's Component display name).
package org.bukkit.inventory.meta;

import java.util.List;
import net.kyori.adventure.text.Component;

public interface ItemMeta {
    String getDisplayName();

    void setDisplayName(String name);

    void displayName(Component displayName);

    List<String> getLore();

    void setLore(List<String> lore);
}
