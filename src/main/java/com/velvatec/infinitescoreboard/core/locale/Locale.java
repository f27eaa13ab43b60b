/*
 * Builds prefixed messages from a locale's YAML file in the data folder; each message is the
 * locale's prefix followed by the text under a key. The most recently loaded default locale is
 * held in a static field, so loadDefaultLocale must run before other locales can fall back to it.
 */
package com.velvatec.infinitescoreboard.core.locale;

import com.velvatec.infinitescoreboard.core.config.Config;
import com.velvatec.infinitescoreboard.core.utils.ChatUtils;

import java.io.File;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The messages of one locale file, locales/NAME.yml in the data folder. The default locale's
 * messages stand in for keys that another locale lacks.
 */
public class Locale {

    private static Locale defaultLocale;

    private final String name;
    private final File file;
    private Config messages = new Config();

    private Locale(JavaPlugin plugin, String name) {
        this.name = name;
        this.file = new File(plugin.getDataFolder(), "locales/" + name + ".yml");
    }

    /**
     * Puts the bundled locale file in the data folder, unless one is there, and loads it.
     */
    public static Locale loadDefaultLocale(JavaPlugin plugin, String name) {
        // With replace false, a file already in the data folder is left untouched, so edits made
        // there survive.
        plugin.saveResource("locales/" + name + ".yml", false);
        return defaultLocale = loadLocale(plugin, name);
    }

    /**
     * Null when the data folder holds no file of that locale.
     */
    public static Locale loadLocale(JavaPlugin plugin, String name) {
        Locale locale = new Locale(plugin, name);
        return locale.reloadMessages() ? locale : null;
    }

    public String getName() {
        return name;
    }

    public boolean reloadMessages() {
        // When the file is gone, the messages loaded earlier are kept.
        if (!file.isFile()) {
            return false;
        }
        messages = Config.loadConfiguration(file);
        return true;
    }

    public Message getMessage(String key) {
        // Prefix and text are looked up at each call, so a reload takes effect at once.
        return new Message(getText("general.prefix"), getText(key));
    }

    private String getText(String key) {
        String text = messages.getString(key);
        // The default locale never asks itself, which ends the lookup. A key found nowhere comes
        // back as the key itself, so a missing "general.prefix" shows as that literal text.
        if (text == null && defaultLocale != null && defaultLocale != this) {
            text = defaultLocale.getText(key);
        }
        return text == null ? key : text;
    }

    public static class Message {

        private final String prefix;
        private final String text;

        private Message(String prefix, String text) {
            this.prefix = prefix;
            this.text = text;
        }

        public void sendPrefixedMessage(CommandSender sender) {
            // Prefix and text are joined with no space between them and coloured together.
            sender.sendMessage(ChatUtils.color(prefix + text));
        }
    }
}
