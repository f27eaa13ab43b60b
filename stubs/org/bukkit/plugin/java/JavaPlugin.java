// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private final PluginDescriptionFile description = new PluginDescriptionFile(getResource("plugin.yml"));
    private final File dataFolder = new File(Bukkit.getServer().pluginsFolder, description.getName());
    /**
     * A plain logger; Bukkit's PluginLogger prefixes each message with the plugin name.
     */
    private final Logger logger = Logger.getLogger(description.getName());
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private boolean enabled;

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** The server enables and disables the plugin through this. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            Bukkit.getPluginManager().enabled.add(description.getName());
            onEnable();
        } else {
            Bukkit.getPluginManager().enabled.remove(description.getName());
            onDisable();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /** A command that plugin.yml declares, else null. */
    public PluginCommand getCommand(String name) {
        Map<?, ?> declared = (Map<?, ?>) description.map.get("commands");
        // Aliases are not looked up, unlike Bukkit.
        return declared != null && declared.containsKey(name) ? commands.computeIfAbsent(name, key -> new PluginCommand()) : null;
    }

    public InputStream getResource(String path) {
        return getClass().getClassLoader().getResourceAsStream(path);
    }

    public void saveResource(String path, boolean replace) {
        File file = new File(dataFolder, path);
        // Silent here; Bukkit logs a warning when the file exists.
        if (file.exists() && !replace) {
            return;
        }
        try (InputStream in = getResource(path)) {
            file.getParentFile().mkdirs();
            // A missing resource throws NullPointerException here; Bukkit throws
            // IllegalArgumentException.
            Files.write(file.toPath(), in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
