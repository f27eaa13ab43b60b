/*
 * Drives the editor menus with simulated clicks and chat answers, then checks both the menus shown
 * and the board files under scoreboard/ that they write. Every test starts with Admin, an
 * operator, on the board list. A click names a slot, and for some clicks DROP or RIGHT, and a
 * prompt takes that player's next chat line as its answer.
 */
package com.velvatec.infinitescoreboard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velvatec.infinitescoreboard.core.config.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EditorTest extends StandInTest {

    @BeforeEach
    void openTheEditor() throws Exception {
        start(false);
        run("join Steve", "join Admin op", "Admin: /sb editor");
    }

    /**
     * Rereads the file on every call, so asserts see the last save rather than a copy kept in
     * memory.
     */
    private Config board(String name) {
        return Config.loadConfiguration(dataFile("scoreboard/" + name + ".yml"));
    }

    private String menu() {
        return player("Admin").menu.title;
    }

    @Test
    void theBoardListCreatesOpensAndDeletesBoards() throws Exception {
        run("click Admin 0");
        assertEquals("BLACK_STAINED_GLASS_PANE", player("Admin").menu.getItem(0).getType().name());
        // Slot 49 prompts for a name; a name holding path characters is refused, and no file is
        // written anywhere.
        assertTrue(run("click Admin 49", "Admin: ../x").contains("[Admin] §cInvalid scoreboard name: §4../x"));
        assertFalse(dataFile("x.yml").exists());
        assertTrue(run("click Admin 49", "Admin: admin").contains("[Admin] §cScoreboard already exists: §4admin"));
        assertEquals(10, board("admin").getInt("priority"));
        // A good name is repeated in no reply and is saved lower-cased with spaces as underscores:
        // My Board gives my_board.yml, with permission my_board and a comment naming the full
        // node.
        assertFalse(run("click Admin 49", "Admin: My Board").contains("My Board"));
        assertTrue(Files.readString(dataFile("scoreboard/my_board.yml").toPath())
                .contains("# Permission would be \"infinite.scoreboard.scoreboard.my_board\"\npermission: my_board\n"));
        run("click Admin " + slot("Admin", "§7my_board") + " DROP");
        assertFalse(dataFile("scoreboard/my_board.yml").exists());
        assertEquals(2, InfiniteScoreboard.getInstance().getScoreboardLoader().getScoreboard().size());
        run("click Admin " + slot("Admin", "§7default"));
        assertEquals("default » Editor Overview", menu());
    }

    @Test
    void theOverviewEditsEntriesPriorityAndPermission() throws Exception {
        // In default's overview slot 18 is the title, which cannot be dropped, and DROP on slot 21
        // removes line-3.
        run("click Admin " + slot("Admin", "§7default"));
        assertTrue(run("click Admin 18 DROP").contains("§cYou cannot delete the title"));
        run("click Admin 21 DROP");
        // Non-numeric answers to the interval and priority prompts leave interval 20 and priority
        // 1 saved. The entry added from slot 49 is named line-4, not the freed line-3.
        run("click Admin 19 RIGHT", "Admin: abc", "click Admin 49", "Admin: &bAdded", "click Admin 0", "Admin: x");
        Config board = board("default");
        assertNull(board.get("scoreboard.line-3"));
        assertEquals(20, board.getInt("scoreboard.line-1.interval"));
        assertEquals(List.of("&bAdded"), board.getStringList("scoreboard.line-4.lines"));
        assertEquals(1, board.getInt("priority"));
        assertTrue(run("tick", "show Steve").contains("  §bAdded§r§r\n"));
        // Slot 8 sets the permission, which is turned into a name the same way board names are,
        // and the answer null removes it.
        run("click Admin 8", "Admin: VIP rank");
        assertEquals("vip_rank", board("default").getString("permission"));
        run("click Admin 8", "Admin: null");
        assertNull(board("default").getString("permission"));
        // With line-1 also dropped, the next entry is line-5, so the numbers move on rather than
        // refill gaps.
        run("click Admin 19 DROP", "click Admin 49", "Admin: &bMore");
        assertEquals(List.of("&bAdded"), board("default").getStringList("scoreboard.line-4.lines"));
        assertEquals(List.of("&bMore"), board("default").getStringList("scoreboard.line-5.lines"));
        run("click Admin 48");
        assertEquals("ISB » Scoreboard", menu());
    }

    @Test
    void aSaveReloadsTheConfiguredLocale() throws Exception {
        Files.writeString(dataFile("locales/de_DE.yml").toPath(), "command:\n  toggle-off: \"&cVersteckt.\"\n");
        Path config = dataFile("config.yml").toPath();
        Files.writeString(config, Files.readString(config).replace("locale: en_US", "locale: de_DE"));
        // A save from the editor, here priority 3, followed by a tick is enough for the toggle
        // reply to come from the de_DE file edited on disk.
        run("click Admin " + slot("Admin", "§7default"), "click Admin 0", "Admin: 3", "tick");
        assertTrue(run("Steve: /sb toggle").contains("[Steve] §8[§6InfiniteScoreboard§8] §cVersteckt."));
    }

    @Test
    void theLineEditorRemovesAndAddsSubLines() throws Exception {
        run("click Admin " + slot("Admin", "§7default"), "click Admin 21");
        assertEquals("ISB » Line Editor", menu());
        // In line-3's own editor, dropping the first sub-line and adding one leaves the old second
        // frame first and the new text last.
        run("click Admin 18 DROP", "click Admin 49", "Admin: &aMore", "tick");
        assertEquals(List.of("&eHave fun!", "&aMore"), board("default").getStringList("scoreboard.line-3.lines"));
        // Dropping the remaining sub-lines removes the whole entry and returns to the overview.
        run("click Admin 18 DROP", "click Admin 18 DROP");
        assertNull(board("default").get("scoreboard.line-3"));
        assertEquals("default » Editor Overview", menu());
    }

    @Test
    void theWorldEditorAddsAndRemovesWorlds() throws Exception {
        // Slot 1 opens the world editor; slot 49 there lists the worlds to add, each with its
        // player count.
        run("click Admin " + slot("Admin", "§7default"), "click Admin 1");
        assertEquals("BARRIER", player("Admin").menu.getItem(22).getType().name());
        run("click Admin 49");
        assertTrue(run("show Admin").contains("  19: GRASS_BLOCK §7world_nether [§80 players on this world.]"));
        run("click Admin 19");
        assertEquals(List.of("world_nether"), board("default").getStringList("worlds"));
        assertEquals("§7world_nether", player("Admin").menu.getItem(18).getItemMeta().getDisplayName());
        run("click Admin 18 DROP");
        assertEquals(List.of(), board("default").getStringList("worlds"));
    }

    @Test
    void aPromptWithoutAnswerReopensTheListAndStopsListening() throws Exception {
        // Slot 49 closes the menu while the name prompt waits. After 199 ticks with no answer the
        // list reopens, and a later line is ordinary chat that creates no board.
        run("click Admin 49");
        assertNull(player("Admin").menu);
        run("tick 199");
        assertEquals("ISB » Scoreboard", menu());
        assertTrue(run("Admin: late").contains("[Steve] <Admin> late"));
        assertFalse(dataFile("scoreboard/late.yml").exists());
    }
}
