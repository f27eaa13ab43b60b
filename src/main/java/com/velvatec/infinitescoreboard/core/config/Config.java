/*
 * Adds two things to Bukkit's YAML configuration: filling the keys a file lacks from a bundled
 * stream, and saving with stored comments placed above their keys. Comments live in a map keyed by
 * dotted path. They are placed only at save time, by walking the saved text line by line and
 * rebuilding each key's path from its indentation.
 */
package com.velvatec.infinitescoreboard.core.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML configuration that takes the keys its file lacks from bundled defaults, and writes the
 * comments given through setComment above their keys.
 */
public class Config extends YamlConfiguration {

    private final Map<String, String> comments = new HashMap<>();

    /**
     * Replaces the values with the file's, then adds each value of the defaults whose key the file
     * lacks. The header is not used by this core.
     */
    public void load(File file, InputStream defaults, String header) {
        try {
            // A missing or unparsable file only prints a stack trace, and the loop below still
            // adds the defaults.
            load(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (defaults != null) {
            Config bundled = loadConfiguration(defaults);
            for (String key : bundled.getKeys(true)) {
                // Sections are skipped because setting a leaf creates its parent sections. A key
                // the file already sets keeps the file's value, even when it differs from the
                // default.
                if (!isSet(key) && !(bundled.get(key) instanceof ConfigurationSection)) {
                    set(key, bundled.get(key));
                }
            }
        }
    }

    public static Config loadConfiguration(File file) {
        Config config = new Config();
        try {
            config.load(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    public static Config loadConfiguration(InputStream stream) {
        Config config = new Config();
        // The stream is always closed here and is read as UTF-8; a read or parse error leaves the
        // returned config without values.
        try (InputStream in = stream) {
            config.loadFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * The comment, "# text", is written above the key at the dotted path.
     */
    public void setComment(String path, String comment) {
        comments.put(path, comment);
    }

    @Override
    public void save(File file) throws IOException {
        List<String> lines = new ArrayList<>();
        List<String> path = new ArrayList<>();
        for (String line : saveToString().split("\n")) {
            String key = line.stripLeading();
            String indent = line.substring(0, line.length() - key.length());
            if (!key.startsWith("-") && !key.startsWith("#") && key.contains(":")) {
                // Depth is the indent divided by two, and the path is cut back to that many keys.
                // For example, after "a:" and "  b:", a line "  c:" gives the path a.c.
                path.subList(Math.min(indent.length() / 2, path.size()), path.size()).clear();
                path.add(key.substring(0, key.indexOf(':')));
                if (comments.containsKey(String.join(".", path))) {
                    // The stored string is written exactly as given, at the key's indent, on its
                    // own line just before the key.
                    lines.add(indent + comments.get(String.join(".", path)));
                }
            }
            lines.add(line);
        }
        // Parent folders are created first, since the write fails when the folder is absent.
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
    }
}
