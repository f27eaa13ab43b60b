/*
 * Checks that a first start prints its banner, writes the default data files, creates the database
 * and runs one migration, and that stop clears the plugin instance. It then checks that a second
 * start after config.yml is edited keeps the edits, logs nothing to the InfiniteScoreboard logger
 * and migrates nothing again.
 */
package com.velvatec.infinitescoreboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class StartTest extends StandInTest {

    @Test
    void startWritesTheDataFolderAndMigratesAndStopDisables() throws Exception {
        start(false);
        // With no lines, run returns just what start printed.
        String banner = run();
        assertTrue(banner.contains("Plugin name: §eInfiniteScoreboard") && banner.contains("Version: §e1.0.0")
                && banner.contains("Core version: §e0.7.25"), banner);
        for (String file : new String[]{"config.yml", "scoreboard/default.yml", "scoreboard/admin.yml", "locales/en_US.yml"}) {
            assertTrue(dataFile(file).isFile(), file);
        }
        // No one has joined yet, so the table exists but is empty; migration 1 is the highest
        // applied.
        assertEquals("0", query("SELECT COUNT(*) FROM infinitescoreboard_player_preference"));
        assertEquals("1", query("SELECT MAX(migration_version) FROM infinitescoreboard_migrations"));
        stop();
        assertNull(InfiniteScoreboard.getInstance());
    }

    @Test
    void restartReadsTheEditedConfigAndMigratesNothing() throws Exception {
        List<LogRecord> logged = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                logged.add(record);
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // Attached before the first start and removed after the second, so neither start may log a
        // single record.
        Logger.getLogger("InfiniteScoreboard").addHandler(handler);
        start(false);
        stop();
        Path config = dataFile("config.yml").toPath();
        Files.writeString(config, Files.readString(config).replace("toggle-by-default: false", "toggle-by-default: true")
                .replace("locale: en_US", "locale: fr_FR"));
        start(false);
        Logger.getLogger("InfiniteScoreboard").removeHandler(handler);
        assertTrue(Files.readString(config).contains("toggle-by-default: true"));
        assertEquals(List.of(), logged);
        run("join Steve");
        // With toggle-by-default true a new player starts hidden, and the first toggle shows the
        // board.
        assertTrue(run("show Steve").contains("Steve's sidebar: none"));
        assertTrue(run("Steve: /sb toggle").contains("§aYour scoreboard is now shown."));
        // Still one migration row, so the restart ran none.
        assertEquals("1", query("SELECT COUNT(*) FROM infinitescoreboard_migrations"));
    }
}
