/*
 * Sub-command "editor" of /sb. For a player it opens the scoreboard choice menu, and from the
 * console it does nothing. The manager checks the permission node below and strips the name
 * "editor" from the arguments before calling in.
 */
package com.velvatec.infinitescoreboard.commands;

import com.velvatec.infinitescoreboard.InfiniteScoreboard;
import com.velvatec.infinitescoreboard.core.commands.SubCommand;
import com.velvatec.infinitescoreboard.gui.EditorChoiceScoreboard;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class CommandEditor extends SubCommand {

    final InfiniteScoreboard instance;

    public CommandEditor(InfiniteScoreboard instance) {
        this.instance = instance;
    }

    @Override
    public void onCommandByPlayer(Player player, String[] strings) {
        // Nothing is kept of the new menu object; the plugin and the player are all it is handed.
        new EditorChoiceScoreboard(instance, player);
    }

    /**
     * Intentionally empty: the console cannot open a menu.
     */
    @Override
    public void onCommandByConsole(ConsoleCommandSender consoleCommandSender, String[] strings) {

    }

    @Override
    public String getName() {
        return "editor";
    }

    @Override
    public String[] getAliases() {
        // There are no aliases, so only "editor", in any case, matches in the manager.
        return new String[0];
    }

    @Override
    public String[] getArguments() {
        return new String[0];
    }

    @Override
    public String getPermissionNode() {
        return "infinite.scoreboard.editor";
    }

    @Override
    public String getDescription() {
        return "Open the scoreboard editor.";
    }

    @Override
    public String getSyntax() {
        return "/sb editor";
    }

}
