/*
 * Keeps each player's scoreboard toggle in the prefixed player_preference table, one row per
 * player UUID. getPreference reads the row. When none exists it falls back to the configured
 * default and stores it through setPreference, which inserts asynchronously. updatePreference
 * rewrites the toggle of an existing row and changes nothing when the player has no row yet.
 */
package com.velvatec.infinitescoreboard.data;

import com.velvatec.infinitescoreboard.InfiniteScoreboard;
import com.velvatec.infinitescoreboard.core.storage.DataManagerAbstract;
import com.velvatec.infinitescoreboard.core.storage.DatabaseConnector;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class DataManager extends DataManagerAbstract {

	public DataManager(DatabaseConnector databaseConnector, Plugin plugin) {
		super(databaseConnector, plugin);
	}

	/**
	 * Inserts a fresh row. The initial migration makes uuid the primary key, so the database
	 * rejects a second insert for the same player; changes to a stored value go through
	 * updatePreference.
	 */
	public void setPreference(Player player, boolean toggle) {
		this.queueAsync(() -> {
			this.databaseConnector.connect(connection -> {
				String query = "INSERT INTO " + this.getTablePrefix() + "player_preference (uuid, toggle) VALUES (?, ?)";
				try (PreparedStatement statement = connection.prepareStatement(query)) {
					statement.setString(1, player.getUniqueId().toString());
					statement.setBoolean(2, toggle);
					statement.executeUpdate();
				}
			});
		}, "set_preference");
	}

	public void getPreference(Player player, Consumer<Boolean> callback) {
		this.sync(() -> {
			this.databaseConnector.connect(connection -> {

				try (Statement statement = connection.createStatement()) {
					String query = "SELECT toggle FROM " + this.getTablePrefix()
							+ "player_preference WHERE uuid = '" + player.getUniqueId() + "'";
					ResultSet result = statement.executeQuery(query);

					boolean toggle;
					// A query with no rows reports false for isBeforeFirst and row 0, which marks
					// a player with nothing stored.
					if (!result.isBeforeFirst() && result.getRow() == 0) {
						// No stored preference yet: use the configured default and store it
						toggle = InfiniteScoreboard.getInstance().getMainConfig().getBoolean("scoreboard.toggle-by-default");
						// The callback still receives the default at once, without waiting for the
						// queued insert to finish.
						this.setPreference(player, toggle);
					} else toggle = result.next() && result.getBoolean("toggle");

					callback.accept(toggle);
				}
			});
		});
	}

	public void updatePreference(Player player, boolean toggle) {
		this.async(() -> {
			this.databaseConnector.connect(connection -> {
				String query = "UPDATE " + this.getTablePrefix() + "player_preference SET toggle = ? WHERE uuid = ?";
				try (PreparedStatement statement = connection.prepareStatement(query)) {
					statement.setBoolean(1, toggle);
					statement.setString(2, player.getUniqueId().toString());
					statement.executeUpdate();
				}
			});
		});
	}

}
