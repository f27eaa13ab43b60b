// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** The server's state; standin.StandInServer drives it. */
public class Server {

    public final File pluginsFolder;
    public final PrintStream out;
    public final Map<String, Player> players = new LinkedHashMap<>();
    /**
     * Always these three worlds, whereas a Bukkit server lists the worlds it has loaded.
     */
    public final List<World> worlds = List.of(new World("world"), new World("world_nether"), new World("world_the_end"));
    /** plugin.yml's permissions: node to its default (true, false or op). */
    public final Map<String, Object> permissionDefaults = new HashMap<>();
    public final ConsoleCommandSender console = new ConsoleCommandSender();
    public final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler;

    public Server(File pluginsFolder, PrintStream out, BukkitScheduler scheduler) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
        this.scheduler = scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }
}
