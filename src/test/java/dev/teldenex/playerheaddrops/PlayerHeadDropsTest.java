package dev.teldenex.playerheaddrops;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.teldenex.playerheaddrops.hook.PlaceholderHook;
import dev.teldenex.playerheaddrops.utils.ChatUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;

/** Drives the plug-in through the stand-in server, as a Paper server would. */
class PlayerHeadDropsTest {

    /**
     * There is one folder per test, shared by every server that test starts, so a second server
     * finds the files the first one wrote.
     */
    @TempDir
    File folder;
    private final List<StandInServer> servers = new ArrayList<>();

    /** Starts a server on the test's folder, then sets the given config paths to the given values. */
    private StandInServer start(Object... settings) throws Exception {
        StandInServer server = new StandInServer(folder);
        servers.add(server);
        // Arguments come in path, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        // The values are set after the server is constructed and still apply, because
        // ConfigManager reads the live configuration.
        for (int i = 0; i < settings.length; i += 2) server.plugin.getConfig().set((String) settings[i], settings[i + 1]);
        return server;
    }

    /** Lets the asynchronous saves finish before the folder is removed. */
    @AfterEach
    void stop() throws InterruptedException {
        for (StandInServer server : servers) server.stop();
    }

    /** The heads on the ground and in all inventories. */
    private static long heads(StandInServer server) {
        // Counts stacks, not item amounts, and includes every stack, so a sword held by a player
        // counts as well.
        return server.world.items.size() + server.world.players.values().stream().mapToLong(p -> p.inventory.items.size()).sum();
    }

    @Test
    void pvpDeathGivesTheKillerTheVictimsHeadAnnouncesAndPays() throws Exception {
        StandInServer server = start();
        server.die("Steve:Alex");
        ItemStack head = server.player("Alex").inventory.items.get(0);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        assertEquals(Material.PLAYER_HEAD, head.getType());
        assertEquals("Steve", meta.getOwningPlayer().getName());
        assertEquals("§6Steve's Head", meta.getDisplayName());
        assertEquals(List.of("§7Killed by §cAlex", "§7World: §fworld"), meta.getLore().subList(0, 2));
        assertEquals(List.of("§eAlex took the head of Steve in world!"), server.broadcasts);
        assertEquals(10.0, server.economy.balances.get("Alex"));
    }

    @Test
    void zombieKilledByAPlayerDropsItsHeadAndAMobWithoutOneNothing() throws Exception {
        // Both chances are 1.0, so the cow gives nothing only because it has no vanilla head item,
        // not because of chance.
        StandInServer server = start("mob-heads.chances.ZOMBIE", 1.0, "mob-heads.chances.COW", 1.0);
        server.die("ZOMBIE:Alex");
        server.die("COW:Alex");
        List<ItemStack> items = server.player("Alex").inventory.items;
        assertEquals(1, items.size());
        assertEquals(Material.ZOMBIE_HEAD, items.get(0).getType());
        assertEquals("§6Zombie Head", items.get(0).getItemMeta().getDisplayName());
    }

    @Test
    void oneTimeRecordSurvivesARestart() throws Exception {
        start("one-time-drop", true).die("Steve:Alex");
        // Stopping the first server makes it save. The second server starts on the same folder and
        // must read the record back.
        servers.get(0).stop();
        StandInServer second = start("one-time-drop", true);
        second.die("Steve:Alex");
        // heads counts only the second server's world and players, so the first drop is not
        // included.
        assertEquals(0, heads(second));
    }

    @Test
    void headOfAnyPlayerHasNoKillerOrWorld() throws Exception {
        StandInServer server = start();
        ItemStack head = ((PlayerHeadDrops) server.plugin).heads().createPlayerHeadFor(server.player("Steve"));
        // A head made outside a death has no killer or world, so both lore placeholders are filled
        // with a dash.
        assertEquals(List.of("§7Killed by §c—", "§7World: §f—"), head.getItemMeta().getLore().subList(0, 2));
    }

    @Test
    void chatUtilSendsMiniMessageAsFormattedText() throws Exception {
        StandInPlayer player = start().player("Steve");
        // MiniMessage tags such as <red> are expected to come out as the legacy code §c.
        ChatUtil.sendMessage(player, "<red>Hi</red>");
        assertEquals(List.of("§cHi"), player.messages);
        assertEquals("§cHi", ChatUtil.colorize("<red>Hi</red>"));
    }

    @Test
    void filtersStopTheDrop() throws Exception {
        // Each die call below is meant to be stopped by a different filter, so the single count of
        // 0 at the end checks them all. This first zombie is stopped because mob heads are off.
        StandInServer server = start("mob-heads.chances.ZOMBIE", 1.0, "mob-heads.enabled", false);
        server.die("ZOMBIE:Alex");
        server.plugin.getConfig().set("mob-heads.enabled", true);
        server.die("ZOMBIE");                           // mob heads only for player kills
        server.die("Steve");                            // PvP only
        server.die("Steve+playerheaddrops.bypass:Alex");
        // Steve's permissions are cleared so the one granted after + in the previous call does not
        // carry into the later deaths.
        server.player("Steve").permissions.clear();
        server.die("Steve:Alex:VOID");
        server.die("Steve:Alex:SUICIDE");
        server.die("Steve:Alex:KILL");
        server.die("Steve:Steve");
        // Disabling the world must stop both a player death and a mob death.
        server.plugin.getConfig().set("disabled-worlds", List.of("world"));
        server.die("Steve:Alex");
        server.die("ZOMBIE:Alex");
        assertEquals(0, heads(server));
    }

    @Test
    void cooldownStopsTheNextDropAndStartsOnlyFromADrop() throws Exception {
        // The first kill misses at chance 0. Because the cooldown starts only from a drop, the
        // second kill at chance 1 drops, and the third, within 60 seconds, does not.
        StandInServer server = start("cooldown-seconds", 60, "drop-chance", 0.0);
        server.die("Steve:Alex");
        server.plugin.getConfig().set("drop-chance", 1.0);
        server.die("Steve:Alex");
        server.die("Steve:Alex");
        assertEquals(1, heads(server));
    }

    @Test
    void chanceOfZeroNeverDropsAndBoostsLiftALowChanceToOne() throws Exception {
        // 1/1024 and 1024 are powers of two, so their product is exactly 1.0, with no rounding
        // that could fall just short.
        StandInServer server = start("drop-chance", 0.0, "looting-boost.per-level", 0.5,
                "permission-boost.multiplier", 1024.0);
        server.die("Steve:Alex");
        assertEquals(0, heads(server));
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        sword.addUnsafeEnchantment(Enchantment.LOOTING, 2);
        server.player("Alex").inventory.setItemInMainHand(sword);
        server.die("Steve:Alex");                       // 0 + 2 x 0.5
        server.plugin.getConfig().set("drop-chance", 1 / 1024.0);
        server.die("Steve:Bob+playerheaddrops.boost");  // 1/1024 x 1024
        assertEquals(3, heads(server));                 // the sword and two heads
    }

    @Test
    void headGoesToTheGroundWhenTheKillersInventoryIsFull() throws Exception {
        StandInServer server = start();
        // 36 stacks fill a player's main storage, so the head is left over from addItem and lands
        // on the ground instead.
        server.player("Alex").inventory.items.addAll(Collections.nCopies(36, new ItemStack(Material.DIAMOND_SWORD)));
        server.die("Steve:Alex");
        assertEquals(Material.PLAYER_HEAD, server.world.items.get(0).getItemStack().getType());
    }

    @Test
    void announcementWithARadiusReachesOnlyNearPlayers() throws Exception {
        StandInServer server = start("announce.radius", 10);
        // Bob is moved 100 blocks along x, far outside the radius of 10.
        server.player("Bob").location = new Location(server.world, 100, 64, 0);
        server.die("Steve:Alex");
        assertEquals(List.of(1, 1, 0, 0), List.of(server.player("Steve").messages.size(),
                server.player("Alex").messages.size(), server.player("Bob").messages.size(), server.broadcasts.size()));
    }

    @Test
    void placeholderHookUsesPlaceholderApiOnlyWhenItIsEnabled() throws Exception {
        StandInServer server = start();
        StandInPlayer steve = server.player("Steve");
        assertEquals("Steve", PlaceholderHook.apply(steve, "%player_name%"));
        server.plugins.remove("PlaceholderAPI");
        assertEquals("%player_name%", PlaceholderHook.apply(steve, "%player_name%"));
    }
}
