// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

    private static Server server;

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static List<World> getWorlds() {
        return server.worlds;
    }

    public static World getWorld(String name) {
        return server.worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(null);
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.console;
    }

    public static ScoreboardManager getScoreboardManager() {
        return server.scoreboardManager;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title);
    }

    /**
     * A fixed string in this stub, unlike Bukkit, which reports the running server's version.
     */
    public static String getVersion() {
        return "stand-in (MC: 1.20.4)";
    }

    public static String getName() {
        return "StandIn";
    }

    /**
     * Always false here, unlike Bukkit, which returns the server's online-mode setting.
     */
    public static boolean getOnlineMode() {
        return false;
    }
}
