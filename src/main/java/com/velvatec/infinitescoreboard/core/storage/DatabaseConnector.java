/*
 * Separates how a connection is opened from the work done with it; callers pass that work as a
 * callback that may throw SQLException.
 */
package com.velvatec.infinitescoreboard.core.storage;

import java.sql.Connection;
import java.sql.SQLException;

public interface DatabaseConnector {

    /**
     * Hands the callback an open connection, closed afterwards. A failure is logged.
     */
    void connect(ConnectionCallback callback);

    interface ConnectionCallback {

        void accept(Connection connection) throws SQLException;
    }
}
