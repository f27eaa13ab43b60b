/*
 * When a player changes world, compares the board they are on now with the one the loader's
 * permission-and-world lookup picks for them, and switches them only if the two differ.
 */
package com.velvatec.infinitescoreboard.listeners;

import com.velvatec.infinitescoreboard.InfiniteScoreboard;
import com.velvatec.infinitescoreboard.scoreboard.Scoreboard;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class PlayerChangedWorldListener implements Listener {

    @EventHandler
    public void onPlayerChangedWorld(PlayerChangedWorldEvent event) {
        Scoreboard scoreboard = InfiniteScoreboard.getInstance().getScoreboardLoader().getScoreboardByPlayer(event.getPlayer());
        Scoreboard permissionBoard = InfiniteScoreboard.getInstance().getScoreboardLoader().getScoreboardByPermission(event.getPlayer());
        // Reference comparison: if both lookups give the same board, or both give null, the player
        // is left as they are.
        if (scoreboard == permissionBoard)
            return;
        if (scoreboard != null) {
            scoreboard.removePlayer(event.getPlayer());
        }
        // A null choice leaves the player with no board after the removal above.
        if (permissionBoard != null) {
            permissionBoard.addPlayer(event.getPlayer());
        }
    }
}
