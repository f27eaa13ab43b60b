// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {

    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            // A YAML syntax error is not caught here and escapes as SnakeYAML's exception, whereas
            // Bukkit logs load failures and returns the empty configuration.
            config.load(file);
        } catch (IOException e) {
            // A missing or unreadable file gives an empty configuration, as in Bukkit.
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        config.setValues(new Yaml().load(reader));
        return config;
    }

    public void load(File file) throws IOException {
        loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
    }

    public void loadFromString(String contents) {
        setValues(new Yaml().load(contents));
    }

    private void setValues(Object values) {
        map.clear();
        if (values instanceof Map) {
            ((Map<?, ?>) values).forEach((key, value) -> set(String.valueOf(key), value));
        }
    }

    public String saveToString() {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // Comments are dropped here, whereas Bukkit's saves keep them.
        return new Yaml(dumperOptions).dump(toMap());
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    /** Sets the value only where none is set: the stand-in copies defaults at once. */
    public void addDefault(String path, Object value) {
        if (!isSet(path)) {
            set(path, value);
        }
    }

    public YamlConfigurationOptions options() {
        return options;
    }
}
