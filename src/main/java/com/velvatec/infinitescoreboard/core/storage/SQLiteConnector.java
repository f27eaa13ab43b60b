/*
 * Runs each callback on a fresh connection to the plugin's SQLite file, one caller at a time.
 */
package com.velvatec.infinitescoreboard.core.storage;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;

/**
 * One SQLite file in the plugin's data folder. One connection is open at a time.
 */
public class SQLiteConnector implements DatabaseConnector {

    private final Plugin plugin;
    private final String connectionString;

    public SQLiteConnector(Plugin plugin) {
        this.plugin = plugin;
        // The folder is made first because SQLite creates the database file but not the folder it
        // sits in.
        plugin.getDataFolder().mkdirs();
        // A plugin named "Board" gets the file board.db in its data folder.
        this.connectionString = "jdbc:sqlite:" + new File(plugin.getDataFolder(), plugin.getDescription().getName().toLowerCase() + ".db");
    }

    @Override
    public synchronized void connect(ConnectionCallback callback) {
        try (Connection connection = DriverManager.getConnection(connectionString)) {
            callback.accept(connection);
        } catch (SQLException e) {
            // Only SQLException is caught and logged; any other exception from the callback
            // reaches the caller, with the connection still closed.
            plugin.getLogger().log(Level.SEVERE, "A database operation failed", e);
        }
    }
}
