// Stand-in for an economy plug-in behind Vault: balances kept in memory by player name.
package standin;

import java.util.Map;
import java.util.TreeMap;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import org.bukkit.OfflinePlayer;

public class StandInEconomy implements Economy {
    public final Map<String, Double> balances = new TreeMap<>();

    @Override
    public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
        return new EconomyResponse(amount, balances.merge(player.getName(), amount, Double::sum));
    }
}
