/*
 * Runs the plugin's lifecycle. On enable it loads the config and locale, builds the command,
 * scoreboard, GUI and SQLite data managers, applies database migrations, registers the join/quit
 * and world-change listeners, and finishes with reload(). reload() detaches every online player
 * from their board, replaces the ScoreboardLoader with a fresh one, and re-attaches each player
 * whose stored preference is not disabled. Other classes reach this state through the static
 * getInstance(), which is set only between onEnable and onDisable.
 */
package com.velvatec.infinitescoreboard;

import com.velvatec.infinitescoreboard.commands.CommandManager;
import com.velvatec.infinitescoreboard.core.ZachCorePlugin;
import com.velvatec.infinitescoreboard.core.config.Config;
import com.velvatec.infinitescoreboard.core.guis.ZachGUI;
import com.velvatec.infinitescoreboard.core.storage.DataMigrationManager;
import com.velvatec.infinitescoreboard.core.storage.SQLiteConnector;
import org.bstats.bukkit.Metrics;
import com.velvatec.infinitescoreboard.data.DataManager;
import com.velvatec.infinitescoreboard.data._1_InitialMigration;
import com.velvatec.infinitescoreboard.listeners.PlayerChangedWorldListener;
import com.velvatec.infinitescoreboard.listeners.PlayerJoinQuitListener;
import com.velvatec.infinitescoreboard.scoreboard.Scoreboard;
import com.velvatec.infinitescoreboard.scoreboard.ScoreboardLoader;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;

public class InfiniteScoreboard extends ZachCorePlugin {

    private static InfiniteScoreboard instance;

    private CommandManager commandManager;
    /**
     * Replaced by a new instance on every reload, so callers should fetch it through
     * getScoreboardLoader() each time rather than keep a reference.
     */
    private ScoreboardLoader scoreboardLoader;
    private ZachGUI guiManager;
    private DataManager dataManager;

    private SQLiteConnector databaseConnector;

    private final Config mainConfig = new Config();

    /**
     * Checked once during onEnable; reload() does not refresh it.
     */
    private boolean placeholderAPI = false;

    @Override
    public void onEnable() {
        // Set first because the calls below, including the locale lookup, go through
        // getInstance().
        instance = this;

        // Enabling the plugin
        preEnable(this);

        //Configs
        loadConfigs();
        // Runs after loadConfigs() so that system.locale can be read. With reload false, an
        // unchanged name keeps the en_US locale loaded by preEnable without reloading it.
        this.setLocale(InfiniteScoreboard.getInstance().getMainConfig().getString("system.locale"), false);

        this.commandManager = new CommandManager(this);
        this.scoreboardLoader = new ScoreboardLoader();
        this.guiManager = new ZachGUI(this);

        //Databases
        databaseConnector = new SQLiteConnector(this);
        dataManager = new DataManager(this.databaseConnector, this);

        //Run the database migrations
        DataMigrationManager dataMigrationManager = new DataMigrationManager(
                this.databaseConnector,
                this.dataManager,
                new _1_InitialMigration());
        // Migrations run after the connector and DataManager exist, and before reload() reads
        // player preferences from the database.
        dataMigrationManager.runMigrations();

        //Listeners
        getServer().getPluginManager().registerEvents(new PlayerJoinQuitListener(), this);
        getServer().getPluginManager().registerEvents(new PlayerChangedWorldListener(), this);

        new Metrics(this, 10704);

        //Placeholder
        placeholderAPI = InfiniteScoreboard.getInstance().getServer().getPluginManager().isPluginEnabled("PlaceholderAPI");

        //Reload
        reload();
    }

    @Override
    public void onDisable() {
        instance = null;

        //Clean scoreboard
        for (Scoreboard scoreboard : this.getScoreboardLoader().getScoreboard().values()) {
            // Uses this rather than getInstance(), which was set to null just above.
            scoreboard.getScoreboardByUuid().clear();
        }
    }


    public void reload() {
        this.loadConfigs();

        // Refreshes the current locale's messages; setLocale then switches to a different locale
        // if system.locale changed.
        locale.reloadMessages();
        this.setLocale(getInstance().getMainConfig().getString("system.locale"), true);

        //Clean player to update pattern
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Removal must use the old loader, because the boards it tracks are discarded when it
            // is replaced below.
            Scoreboard sb = InfiniteScoreboard.getInstance().getScoreboardLoader().getScoreboardByPlayer(player);
            if (sb != null) {
                sb.removePlayer(player);
            }
            // Clears the sidebar even when no board was found, so nothing stale stays displayed.
            player.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
        }
        this.scoreboardLoader = new ScoreboardLoader();

        //Re-add back the player
        for (Player player : Bukkit.getOnlinePlayers()) {
            // The preference arrives through a callback. A player whose stored flag is true (set
            // by /sb toggle off) gets no board; otherwise the board matching their permissions is
            // added, if there is one.
            getInstance().getDataManager().getPreference(player, disabled -> {
                if (!disabled) {
                    Scoreboard permissionBoard = InfiniteScoreboard.getInstance().getScoreboardLoader().getScoreboardByPermission(player);
                    if (permissionBoard != null) {
                        permissionBoard.addPlayer(player);
                    }
                }
            });
        }
    }

    public void loadConfigs() {
        //Initiate the main config
        if (!new File(getDataFolder(), "config.yml").exists()) {
            // Copies the bundled default only when no config.yml exists, so edits on disk are not
            // overwritten.
            this.saveResource("config.yml", false);
        }
        this.getMainConfig().load(new File(this.getDataFolder() + File.separator + "config.yml"), this.getResource("config.yml"), "");
    }


    @Override
    public void onDataLoad() {

    }

    public static InfiniteScoreboard getInstance() {
        return instance;
    }

    public CommandManager getCommandManager() {
        return commandManager;
    }

    public Config getMainConfig() {
        return mainConfig;
    }

    public ZachGUI getGuiManager() {
        return guiManager;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    public ScoreboardLoader getScoreboardLoader() {
        return scoreboardLoader;
    }

    public boolean isPlaceholderAPI() {
        return placeholderAPI;
    }
}
