/*
 * Handles /sb toggle. A player who is currently shown a board is removed from it, has the sidebar
 * cleared and gets the preference stored as true; otherwise the board matching their permissions
 * is added and false is stored. The stored flag is what reload() reads to decide whether to re-add
 * the player. Console use does nothing.
 */
package com.velvatec.infinitescoreboard.commands;

import com.velvatec.infinitescoreboard.InfiniteScoreboard;
import com.velvatec.infinitescoreboard.core.commands.SubCommand;
import com.velvatec.infinitescoreboard.scoreboard.Scoreboard;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;

public class CommandToggle extends SubCommand {

    /**
     * Used only for locale messages; the other calls go through the static
     * InfiniteScoreboard.getInstance().
     */
    final InfiniteScoreboard instance;

    public CommandToggle(InfiniteScoreboard instance) {
        this.instance = instance;
    }

    @Override
    public void onCommandByPlayer(Player player, String[] strings) {
        if (InfiniteScoreboard.getInstance().getScoreboardLoader().getScoreboardByPlayer(player) != null) {
            //Disable (remove)
            instance.getLocale().getMessage("command.toggle-off").sendPrefixedMessage(player);
            Scoreboard sb = InfiniteScoreboard.getInstance().getScoreboardLoader().getScoreboardByPlayer(player);
            if (sb != null) {
                sb.removePlayer(player);
            }
            // Clears the sidebar slot of the player's current Bukkit scoreboard as well as
            // removing them from the board.
            player.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);

            //Save preference
            InfiniteScoreboard.getInstance().getDataManager().updatePreference(player, true);
        } else {
            //Enable (add)
            Scoreboard sb = InfiniteScoreboard.getInstance().getScoreboardLoader().getScoreboardByPermission(player);
            // When no board matches the player's permissions, nothing is shown, yet the toggle-on
            // message is still sent and the preference is still saved as false.
            if (sb != null) {
                sb.addPlayer(player);
            }
            instance.getLocale().getMessage("command.toggle-on").sendPrefixedMessage(player);

            //Save preference
            InfiniteScoreboard.getInstance().getDataManager().updatePreference(player, false);
        }
    }

    @Override
    public void onCommandByConsole(ConsoleCommandSender consoleCommandSender, String[] strings) {

    }

    @Override
    public String getName() {
        return "toggle";
    }

    @Override
    public String[] getAliases() {
        return new String[0];
    }

    @Override
    public String[] getArguments() {
        return new String[0];
    }

    @Override
    public String getPermissionNode() {
        return "infinite.scoreboard.toggle";
    }

    @Override
    public String getDescription() {
        return "Toggle your own scoreboard on/off.";
    }

    @Override
    public String getSyntax() {
        return "/sb toggle";
    }

}
