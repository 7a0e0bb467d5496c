// Stand-in server part: a player's 36 slots, the first of them in the main hand.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
    public final List<ItemStack> items = new ArrayList<>();

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            // Unlike Bukkit, stacks never merge into matching ones; each takes a whole slot until
            // 36 are used.
            if (items.size() < 36) items.add(stacks[i]); else left.put(i, stacks[i]);
        }
        return left;
    }

    @Override
    public ItemStack getItemInMainHand() {
        return items.isEmpty() ? new ItemStack(Material.AIR) : items.get(0);
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        if (items.isEmpty()) items.add(item); else items.set(0, item);
    }
}
