/*
 * Sends /sb as player chat lines to a running server and checks the replies, the sidebar left
 * behind and the stored preference. A hidden board stays hidden across a quit and rejoin, and
 * across a full stop and start in the same run folder, which it can only do because the toggle is
 * stored in infinitescoreboard_player_preference. A missing or unknown subcommand prints the same
 * help, and only an operator gets the editor menu.
 */
package com.velvatec.infinitescoreboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CommandTest extends StandInTest {

    @Test
    void toggleIsRememberedAcrossRejoinAndRestart() throws Exception {
        start(false);
        run("join Steve");
        assertTrue(run("Steve: /sb toggle").contains("[Steve] §8[§6InfiniteScoreboard§8] §cYour scoreboard is now hidden."));
        assertTrue(run("show Steve").contains("sidebar: none"));
        assertTrue(run("quit Steve", "join Steve", "show Steve").contains("sidebar: none"));
        stop();
        start(false);
        assertTrue(run("join Steve", "show Steve").contains("sidebar: none"));
        assertTrue(run("Steve: /sb toggle").contains("§aYour scoreboard is now shown."));
        assertTrue(run("show Steve").contains("sidebar: §6§lServer"));
        // Run from the console, with no player in front, the toggle prints nothing at all.
        assertTrue(run("sb toggle").isEmpty());
    }

    @Test
    void theFirstJoinsInsertLandsBeforeTheToggleUpdate() throws Exception {
        start(false);
        run("join Steve", "Steve: /sb toggle");
        // query first waits for the queued database work, so reading 1 shows that the row made by
        // the join was in place when the toggle's update ran.
        assertEquals("1", query("SELECT toggle FROM infinitescoreboard_player_preference"));
    }

    @Test
    void helpAndPermissions() throws Exception {
        start(false);
        run("join Steve", "join Admin op");
        String help = "[Steve] §6/sb toggle §7- Toggle your own scoreboard on/off.\n[Steve] §6/sb editor §7- Open the scoreboard editor.\n";
        assertEquals(help, run("Steve: /sb"));
        assertEquals(help, run("Steve: /sb nothing"));
        // Steve has no op, so the editor is refused, no menu opens and his sidebar is untouched.
        assertTrue(run("Steve: /sb editor", "show Steve").contains("§cYou do not have the permission to do that.\nSteve's sidebar: §6§lServer"));
        assertNull(player("Steve").menu);
        run("Admin: /sb editor");
        assertEquals("ISB » Scoreboard", player("Admin").menu.title);
    }
}
