/*
 * Base for the plug-in tests. Each test starts a StandInServer in a fresh JUnit temp folder, feeds
 * it console lines and reads back what it printed, the plugin's data files and its SQLite
 * database. All output goes into one buffer that run drains. stop waits for queued database work
 * first, and an after-each hook stops any server a test left running.
 */
package com.velvatec.infinitescoreboard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

/**
 * Runs the plug-in in the stand-in server, as its console does, in a temporary run folder.
 */
abstract class StandInTest {

    /**
     * JUnit gives each test a new empty folder, so files and the database carry over only between
     * a stop and a start within one test.
     */
    @TempDir
    Path runFolder;
    StandInServer standIn;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    void start(boolean placeholderApi) throws Exception {
        // UTF-8 here and in run's decoding keeps the § colour codes intact.
        standIn = new StandInServer(runFolder.toFile(), placeholderApi, new PrintStream(out, true, StandardCharsets.UTF_8));
        standIn.start();
    }

    void stop() throws Exception {
        // Waits for the writes queued so far, so that stop begins only after they have run.
        query("SELECT 1");
        standIn.stop();
        // Cleared so that the after-each hook does not stop the server a second time.
        standIn = null;
    }

    @AfterEach
    void stopIfRunning() throws Exception {
        if (standIn != null) {
            stop();
        }
    }

    /** Runs the console lines; returns what was printed since the last call. */
    String run(String... lines) {
        for (String line : lines) {
            standIn.run(line);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return printed;
    }

    File dataFile(String path) {
        return runFolder.resolve("plugins/InfiniteScoreboard/" + path).toFile();
    }

    Player player(String name) {
        return standIn.server.players.get(name);
    }

    /** The slot of the item so named in the player's menu. */
    int slot(String player, String itemName) {
        // Checks slots in order and returns the first exact match, colour codes included. Empty
        // slots are skipped, and no match fails the test.
        for (int slot = 0; slot < player(player).menu.getSize(); slot++) {
            ItemStack item = player(player).menu.getItem(slot);
            if (item != null && itemName.equals(item.getItemMeta().getDisplayName())) {
                return slot;
            }
        }
        throw new AssertionError("no " + itemName);
    }

    /** The first column of the query's first row, once the writes asked for so far have landed. */
    String query(String sql) throws Exception {
        CountDownLatch written = new CountDownLatch(1);
        // The countdown is queued on the same async queue, after the writes already asked for; if
        // it has not run within five seconds, the test fails.
        InfiniteScoreboard.getInstance().getDataManager().async(written::countDown);
        assertTrue(written.await(5, TimeUnit.SECONDS));
        // Opens a new SQLite connection each time; when no row comes back, the result is null.
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + dataFile("infinitescoreboard.db"));
             ResultSet result = connection.createStatement().executeQuery(sql)) {
            return result.next() ? result.getString(1) : null;
        }
    }
}
