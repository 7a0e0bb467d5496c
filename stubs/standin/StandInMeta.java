// Stand-in server part: item meta (display name, lore, skull owner) of any item stack.
package standin;

import com.destroystokyo.paper.profile.PlayerProfile;
import java.util.List;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.SkullMeta;

public class StandInMeta implements SkullMeta {
    private String displayName;
    private List<String> lore;
    private OfflinePlayer owner;
    private PlayerProfile profile;

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public void displayName(Component displayName) {
        this.displayName = LegacyComponentSerializer.legacySection().serialize(displayName);
    }

    @Override
    public List<String> getLore() {
        return lore;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    @Override
    public OfflinePlayer getOwningPlayer() {
        return owner;
    }

    @Override
    public boolean setOwningPlayer(OfflinePlayer owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public void setPlayerProfile(PlayerProfile profile) {
        // The profile is only kept: unlike Paper, it does not change what getOwningPlayer returns
        // or toString prints.
        this.profile = profile;
    }

    @Override
    public String toString() {
        return (owner == null ? "" : "owner=" + owner.getName() + " ") + "name=\"" + displayName + "\" lore=" + lore;
    }
}
