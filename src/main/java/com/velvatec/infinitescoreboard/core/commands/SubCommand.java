/*
 * Sets what every /sb sub-command must supply: a player handler and a console handler, plus the
 * name, aliases, permission node, description and syntax that CommandManager uses to match, check
 * and list it.
 */
package com.velvatec.infinitescoreboard.core.commands;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * One sub-command of a plugin's main command. The arguments handed on are those after its name.
 */
public abstract class SubCommand {

    public abstract void onCommandByPlayer(Player player, String[] args);

    public abstract void onCommandByConsole(ConsoleCommandSender console, String[] args);

    public abstract String getName();

    public abstract String[] getAliases();

    public abstract String[] getArguments();

    public abstract String getPermissionNode();

    public abstract String getDescription();

    public abstract String getSyntax();
}
