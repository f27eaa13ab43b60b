/*
 * Has no methods, and its one field is set once by the constructor.
 */
package com.velvatec.infinitescoreboard.core.commands;

import org.bukkit.plugin.Plugin;

/**
 * The core's debug command. This plugin registers no debug sub-command, so it only keeps the plugin.
 */
public class DebugCommand {

    private final Plugin plugin;

    public DebugCommand(Plugin plugin) {
        this.plugin = plugin;
    }
}
