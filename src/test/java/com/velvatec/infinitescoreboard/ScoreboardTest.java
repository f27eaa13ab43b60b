/*
 * Checks which sidebar each player gets: the board that permissions and worlds select, frame
 * changes over ticks, placeholder filling, removal on quit and the InfiniteScoreboardAPI calls. It
 * also checks that a reload leaves no tasks of the old boards and that stop empties the viewers.
 * The shipped default and admin boards serve most tests, and extra boards are written into
 * scoreboard/ before start.
 */
package com.velvatec.infinitescoreboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvatec.infinitescoreboard.api.InfiniteScoreboardAPI;
import com.velvatec.infinitescoreboard.scoreboard.Scoreboard;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ScoreboardTest extends StandInTest {

    @Test
    void joinShowsTheBoardThatThePermissionsSelect() throws Exception {
        start(false);
        // Alex holds the admin board's node, which puts the admin board ahead of default.
        run("join Steve", "join Alex infinite.scoreboard.scoreboard.admin");
        String steve = run("show Steve");
        // Without PlaceholderAPI, the placeholder text stays as written.
        assertTrue(steve.contains("sidebar: §6§lServer\n  §7Welcome %player_name%\n  §r\n  §fHave fun!"), steve);
        assertTrue(run("show Alex").contains("sidebar: §c§lAdmin"));
    }

    @Test
    void eachEntryShowsItsNextFrameAfterItsInterval() throws Exception {
        start(false);
        run("join Steve");
        // After 18 ticks the title is on its second frame while Have fun! is not. By tick 37 the
        // title is back on its first frame and Have fun! is on its second.
        assertTrue(run("tick 17", "show Steve").contains("sidebar: §6§lServer"));
        assertTrue(run("tick", "show Steve").contains("sidebar: §e§lServer\n  §7Welcome %player_name%\n  §r\n  §fHave fun!"));
        assertTrue(run("tick 19", "show Steve").contains("sidebar: §6§lServer\n  §7Welcome %player_name%\n  §r\n  §eHave fun!"));
    }

    @Test
    void placeholderApiFillsInTheText() throws Exception {
        // start(true) loads PlaceholderAPI, which fills %player_name% with the player's name.
        start(true);
        run("join Steve");
        assertTrue(run("show Steve").contains("§7Welcome Steve"));
    }

    @Test
    void quitTakesThePlayerOffTheBoard() throws Exception {
        start(false);
        run("join Steve");
        // Fetched before the quit so that the board's own viewer map can be checked afterwards.
        Scoreboard board = InfiniteScoreboardAPI.getScoreboardByPlayer(player("Steve"));
        run("quit Steve");
        assertTrue(board.getScoreboardByUuid().isEmpty());
    }

    @Test
    void aWorldChangeMovesThePlayerToTheBoardOfTheNewWorld() throws Exception {
        Files.createDirectories(dataFile("scoreboard").toPath());
        // nether.yml is limited to world_nether; vip.yml needs the vip node and has priority 1.
        Files.writeString(dataFile("scoreboard/nether.yml").toPath(), "worlds: [world_nether]\n"
                + "scoreboard:\n  title:\n    lines: [Nether]\n  line-1:\n    lines: [hot]\n");
        Files.writeString(dataFile("scoreboard/vip.yml").toPath(), "permission: vip\npriority: 1\nscoreboard:\n  title:\n    lines: [Vip]\n");
        start(false);
        run("join Steve", "join Vip infinite.scoreboard.scoreboard.vip");
        assertTrue(run("show Steve").contains("sidebar: none"));
        assertTrue(run("world Steve world_nether", "show Steve").contains("sidebar: Nether\n  hot"));
        Scoreboard nether = InfiniteScoreboardAPI.getScoreboardByPlayer(player("Steve"));
        // No board applies in world_the_end, and Steve is taken off the nether board as well.
        run("world Steve world_the_end");
        assertNull(InfiniteScoreboardAPI.getScoreboardByPlayer(player("Steve")));
        assertTrue(nether.getScoreboardByUuid().isEmpty());
        // In world_nether, the vip board with priority 1 still wins over the world's board for
        // Vip.
        assertTrue(run("world Vip world_nether", "show Vip").contains("sidebar: Vip"));
    }

    @Test
    void theApiShowsAndClearsBoards() throws Exception {
        start(false);
        run("join Steve");
        // The two shipped boards, default and admin, are loaded.
        assertEquals(2, InfiniteScoreboardAPI.getScoreboardAvailable().size());
        assertEquals("default", InfiniteScoreboardAPI.getScoreboardByPlayerPermission(player("Steve")).getName());
        InfiniteScoreboardAPI.showScoreboard(player("Steve"), "admin");
        assertEquals("admin", InfiniteScoreboardAPI.getScoreboardByPlayer(player("Steve")).getName());
        InfiniteScoreboardAPI.showScoreboard(player("Steve"), "Admin");
        assertTrue(run("show Steve").contains("sidebar: §c§lAdmin"));
        InfiniteScoreboardAPI.clearScoreboard(player("Steve"));
        assertNull(InfiniteScoreboardAPI.getScoreboardByPlayer(player("Steve")));
        assertTrue(run("show Steve").contains("sidebar: none"));
    }

    @Test
    void aReloadLeavesNoTaskOfTheOldBoardsAndDisableClearsThePlayers() throws Exception {
        start(false);
        run("join Steve");
        // pending counts the scheduler's tasks. The same count after reload and a tick means the
        // old boards' tasks were cancelled rather than added to.
        int tasks = standIn.scheduler.pending();
        InfiniteScoreboard.getInstance().reload();
        run("tick");
        assertEquals(tasks, standIn.scheduler.pending());
        // Taken after the reload, so the check at stop is made on the board now in use.
        Scoreboard board = InfiniteScoreboardAPI.getScoreboardByPlayer(player("Steve"));
        assertFalse(board.getScoreboardByUuid().isEmpty());
        stop();
        assertTrue(board.getScoreboardByUuid().isEmpty());
    }
}
