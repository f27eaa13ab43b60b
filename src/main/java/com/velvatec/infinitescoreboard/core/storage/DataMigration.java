/*
 * A schema change tagged with a revision number. migrate receives an open connection and the table
 * prefix, and the manager records the revision once the change succeeds.
 */
package com.velvatec.infinitescoreboard.core.storage;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * One step of the schema, run once, in the order of the revisions.
 */
public abstract class DataMigration {

    private final int revision;

    public DataMigration(int revision) {
        this.revision = revision;
    }

    public abstract void migrate(Connection connection, String tablePrefix) throws SQLException;

    public int getRevision() {
        return revision;
    }
}
