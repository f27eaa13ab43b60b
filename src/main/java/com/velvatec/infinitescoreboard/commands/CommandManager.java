/*
 * Routes /sb to a fixed list of sub-commands built at construction. The first argument picks one
 * by name or alias, ignoring case. The sender's permission is then checked, and the remaining
 * arguments go to the player or console handler. With no argument or an unknown one, every
 * sub-command's syntax and description is listed instead.
 */
package com.velvatec.infinitescoreboard.commands;

import com.velvatec.infinitescoreboard.InfiniteScoreboard;
import com.velvatec.infinitescoreboard.core.commands.SubCommand;
import com.velvatec.infinitescoreboard.core.utils.ChatUtils;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Executor of /sb: runs the sub-command named by the first argument, or lists them all.
 */
public class CommandManager implements CommandExecutor {

    private final List<SubCommand> subCommands;

    public CommandManager(InfiniteScoreboard instance) {
        this.subCommands = Arrays.asList(new CommandToggle(instance), new CommandEditor(instance));
        // Binding here means constructing the manager is all the wiring needed; getCommand returns
        // null, and this line throws, when "sb" is not declared for the plugin.
        instance.getCommand("sb").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        SubCommand subCommand = args.length == 0 ? null : subCommands.stream()
                .filter(sub -> sub.getName().equalsIgnoreCase(args[0]) || Arrays.stream(sub.getAliases()).anyMatch(args[0]::equalsIgnoreCase))
                .findFirst().orElse(null);
        if (subCommand == null) {
            for (SubCommand sub : subCommands) {
                sender.sendMessage(ChatUtils.color("&6" + sub.getSyntax() + " &7- " + sub.getDescription()));
            }
        } else if (!sender.hasPermission(subCommand.getPermissionNode())) {
            sender.sendMessage(ChatUtils.color("&cYou do not have the permission to do that."));
        } else if (sender instanceof Player) {
            // The copy drops the sub-command's own name: "/sb editor x" hands on ["x"], and "/sb
            // editor" hands on an empty array.
            subCommand.onCommandByPlayer((Player) sender, Arrays.copyOfRange(args, 1, args.length));
        } else if (sender instanceof ConsoleCommandSender) {
            subCommand.onCommandByConsole((ConsoleCommandSender) sender, Arrays.copyOfRange(args, 1, args.length));
        }
        // Always true, so Bukkit never prints the usage line; a sender that is neither a player
        // nor the console gets no reply.
        return true;
    }
}
