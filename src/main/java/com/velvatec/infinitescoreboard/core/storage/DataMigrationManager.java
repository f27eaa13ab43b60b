/*
 * Brings the schema up to date over one connection. Migrations are sorted by revision at
 * construction. Then the highest recorded revision is read, and each later migration is run and
 * recorded in turn.
 */
package com.velvatec.infinitescoreboard.core.storage;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Records the schema's revision in the migrations table and runs each newer migration once.
 */
public class DataMigrationManager {

    private final DatabaseConnector databaseConnector;
    private final DataManagerAbstract dataManager;
    private final List<DataMigration> migrations;

    public DataMigrationManager(DatabaseConnector databaseConnector, DataManagerAbstract dataManager, DataMigration... migrations) {
        this.databaseConnector = databaseConnector;
        this.dataManager = dataManager;
        // The sort is stable, so migrations may be passed in any order, and two with the same
        // revision keep their given order.
        this.migrations = Arrays.stream(migrations).sorted(Comparator.comparingInt(DataMigration::getRevision)).collect(Collectors.toList());
    }

    public void runMigrations() {
        databaseConnector.connect(connection -> {
            String table = dataManager.getTablePrefix() + "migrations";
            int revision = 0;
            try (Statement statement = connection.createStatement()) {
                statement.execute("CREATE TABLE IF NOT EXISTS " + table + " (migration_version INT NOT NULL)");
                ResultSet result = statement.executeQuery("SELECT MAX(migration_version) FROM " + table);
                if (result.next()) {
                    // MAX over an empty table gives one row holding NULL, which getInt reads as 0,
                    // so on a new database every migration runs.
                    revision = result.getInt(1);
                }
            }
            for (DataMigration migration : migrations) {
                if (migration.getRevision() > revision) {
                    // A failing migration throws out of the loop before its row is written, so it
                    // and those after it are run again on the next call.
                    migration.migrate(connection, dataManager.getTablePrefix());
                    try (PreparedStatement statement = connection.prepareStatement("INSERT INTO " + table + " (migration_version) VALUES (?)")) {
                        statement.setInt(1, migration.getRevision());
                        // For example, with 2 recorded and revisions 1, 2 and 3 given, only 3
                        // runs, and a row for 3 is added.
                        statement.executeUpdate();
                    }
                }
            }
        });
    }
}
