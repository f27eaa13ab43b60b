/*
 * Offers static helpers for other plugins to list boards and to show or clear a player's board.
 * Every call goes through InfiniteScoreboard.getInstance(), so it throws NullPointerException when
 * the plugin is not enabled.
 */
package com.velvatec.infinitescoreboard.api;

import com.velvatec.infinitescoreboard.InfiniteScoreboard;
import com.velvatec.infinitescoreboard.scoreboard.Scoreboard;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class InfiniteScoreboardAPI {

    public static List<Scoreboard> getScoreboardAvailable() {
        // Copies the loader's boards into a new list, so changing the result does not alter the
        // loaded set.
        List<Scoreboard> scoreboard = new ArrayList<>();
        InfiniteScoreboard.getInstance().getScoreboardLoader().getScoreboard().forEach((name,board) -> {
            scoreboard.add(board);
        });
        return scoreboard;
    }

    public static Scoreboard getScoreboardByPlayer(Player player) {
        return InfiniteScoreboard.getInstance().getScoreboardLoader().getScoreboardByPlayer(player);
    }

    public static Scoreboard getScoreboardByPlayerPermission(Player player) {
        return InfiniteScoreboard.getInstance().getScoreboardLoader().getScoreboardByPermission(player);
    }

    public static void clearScoreboard(Player player) {
        Scoreboard sb = InfiniteScoreboardAPI.getScoreboardByPlayer(player);
        if (sb != null) {
            sb.removePlayer(player);
        }
    }

    public static void showScoreboard(Player player, Scoreboard scoreboard) {
        // Removing the current board first keeps the player on one board; a null board leaves the
        // player unchanged.
        if (scoreboard != null) {
            clearScoreboard(player);
            scoreboard.addPlayer(player);
        }
    }

    public static void showScoreboard(Player player, String scoreboardName) {
        // Picks the first board whose name matches exactly, case-sensitive. An unknown name yields
        // null, which the overload ignores.
        InfiniteScoreboardAPI.showScoreboard(player, InfiniteScoreboardAPI.getScoreboardAvailable().stream().filter(scoreboard -> scoreboard.getName().equals(scoreboardName)).findFirst().orElse(null));
    }
}
