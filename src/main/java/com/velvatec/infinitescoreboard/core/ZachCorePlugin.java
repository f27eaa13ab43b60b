/*
 * Serves as the base for the plugin, holding its logger, console helpers, utilities and current
 * Locale. Subclasses call preEnable at the start of onEnable to load the en_US locale, print the
 * startup banner and create the debug command. They may then switch languages with setLocale.
 */
package com.velvatec.infinitescoreboard.core;

import com.velvatec.infinitescoreboard.core.commands.DebugCommand;
import com.velvatec.infinitescoreboard.core.locale.Locale;
import com.velvatec.infinitescoreboard.core.utils.ChatUtils;
import com.velvatec.infinitescoreboard.core.utils.ConsoleUtils;
import com.velvatec.infinitescoreboard.core.utils.Logger;
import com.velvatec.infinitescoreboard.core.utils.ZachUtils;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class ZachCorePlugin extends JavaPlugin {

    public static ZachCorePlugin instance;
    private static ZachCorePlugin plugin;

    private final Logger log = new Logger(getDescription().getFullName());
    private final ConsoleUtils consoleUtils = new ConsoleUtils(getDescription().getFullName());
    private final ZachUtils zachUtils = new ZachUtils();
    protected Locale locale;
    protected ConsoleCommandSender console = Bukkit.getConsoleSender();

    public static ZachCorePlugin z() {
        return plugin;
    }

    protected boolean preEnable(Plugin plugin) {
        // en_US is loaded before anything else, so messages resolve before the configured locale
        // is applied, and stay when that locale has no file.
        locale = Locale.loadDefaultLocale(this, "en_US");
        console.sendMessage(" ");
        console.sendMessage(ChatUtils.color("===================================="));
        console.sendMessage(ChatUtils.color("&6Plugin name: &e" + getDescription().getName()));
        console.sendMessage(ChatUtils.color("&6Version: &e" + getDescription().getVersion()));
        console.sendMessage(ChatUtils.color("&6Core version: &e" + ZachCore.getCoreVersion()));
        // The debug command receives the plugin passed into preEnable, which need not be this
        // instance.
        new DebugCommand(plugin);
        console.sendMessage(ChatUtils.color("===================================="));
        console.sendMessage(" ");
        return true;
    }

    /**
     * Subclasses must implement this; InfiniteScoreboard leaves it empty.
     */
    public abstract void onDataLoad();

    public ConsoleUtils getConsoleUtils() {
        return consoleUtils;
    }

    public ZachUtils getZachUtils() {
        return zachUtils;
    }

    public Logger getLog() {
        return log;
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean setLocale(String localeName, boolean reload) {
        // For the same name, reload false returns true without touching the locale, and reload
        // true returns whatever reloadMessages reports.
        if (locale != null && locale.getName().equals(localeName)) {
            return !reload || locale.reloadMessages();
        }

        // A different name is loaded fresh. If loadLocale returns null, the old locale stays and
        // false is returned, so an unknown system.locale keeps en_US active.
        Locale newLocale = Locale.loadLocale(this, localeName);

        if (newLocale != null) {
            locale = newLocale;
            return true;
        }
        return false;
    }
}
