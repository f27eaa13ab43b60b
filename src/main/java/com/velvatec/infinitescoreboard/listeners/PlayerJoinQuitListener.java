/*
 * Attaches a scoreboard to a player when they join and detaches it when they quit.
 */
package com.velvatec.infinitescoreboard.listeners;

import com.velvatec.infinitescoreboard.InfiniteScoreboard;
import com.velvatec.infinitescoreboard.scoreboard.Scoreboard;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerJoinQuitListener implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // The stored preference comes back as a flag through a callback; only when it is false
        // does the player get the highest-priority board that matches their permissions and
        // current world.
        InfiniteScoreboard.getInstance().getDataManager().getPreference(player, disabled -> {
            if (!disabled) {
                Scoreboard sb = InfiniteScoreboard.getInstance().getScoreboardLoader().getScoreboardByPermission(player);
                if (sb != null) {
                    sb.addPlayer(player);
                }
            }
        });
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
            // Looks up by membership rather than by permission, so the board the player was
            // actually added to is the one removed, even if their permissions changed while
            // online.
            Scoreboard sb = InfiniteScoreboard.getInstance().getScoreboardLoader().getScoreboardByPlayer(event.getPlayer());
            if (sb != null) {
                sb.removePlayer(event.getPlayer());
            }
    }
}
