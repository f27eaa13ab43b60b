/*
 * Schema version 1: creates the prefixed player_preference table that DataManager reads and
 * writes, with the player UUID text as primary key and a non-null boolean toggle.
 */
package com.velvatec.infinitescoreboard.data;

import com.velvatec.infinitescoreboard.core.storage.DataMigration;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class _1_InitialMigration extends DataMigration {

	public _1_InitialMigration() {
		super(1);
	}

	@Override
	public void migrate(Connection connection, String tablePrefix) throws SQLException {
		try (Statement statement = connection.createStatement()) {
			statement.execute("CREATE TABLE " + tablePrefix + "player_preference (uuid TEXT PRIMARY KEY, toggle BOOL NOT NULL)");
		}
	}

}
