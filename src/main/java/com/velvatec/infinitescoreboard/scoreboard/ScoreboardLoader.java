/*
 * Reads every scoreboard definition file under the plugin's data folder into a map keyed by file
 * name, and answers which board a player is on or should get. The map is filled when the loader is
 * constructed and is read afterwards by the listeners and editors through the lookup methods.
 */
package com.velvatec.infinitescoreboard.scoreboard;

import com.google.common.collect.Maps;
import com.velvatec.infinitescoreboard.InfiniteScoreboard;
import com.velvatec.infinitescoreboard.core.config.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.stream.Stream;

import org.bukkit.entity.Player;

public class ScoreboardLoader {

    /**
     * Keyed by file name without its last extension, for example default.yml is stored as default.
     */
    private final HashMap<String, Scoreboard> scoreboard = Maps.newHashMap();

    public ScoreboardLoader() {
        loadScoreboard();
    }

    public void loadScoreboard() {
        InfiniteScoreboard plugin = InfiniteScoreboard.getInstance();
        File directory = new File(plugin.getDataFolder().getAbsoluteFile() + "/scoreboard/");
        // The bundled default and admin files are copied out only when the folder is missing
        // entirely, so deleting them from an existing folder does not bring them back.
        if (!directory.exists()) {
            plugin.saveResource("scoreboard/default.yml", false);
            plugin.saveResource("scoreboard/admin.yml", false);
        }

        // Files.walk also descends into subfolders; a file with the same base name that is met
        // later replaces the earlier map entry.
        try (Stream<Path> paths = Files.walk(Paths.get(plugin.getDataFolder().getAbsolutePath() + "/scoreboard/"))) {
            paths.filter(Files::isRegularFile).forEach(file -> {
                String plain = file.getFileName().toString();
                // Only the text after the last dot is cut, so a.b.yml gives a.b, and a name with
                // no dot is kept whole.
                if (plain.contains(".")) {
                    plain = plain.substring(0, plain.lastIndexOf('.'));
                }

                Config cfg = Config.loadConfiguration(file.toFile());
                scoreboard.put(plain, new Scoreboard(cfg.getString("permission"), plain, cfg.getConfigurationSection("scoreboard"), cfg, file.toFile()));
            });
        } catch (IOException e) {
            // On a failed walk the error is only printed, and boards already put into the map stay
            // there.
            e.printStackTrace();
        }
    }

    public HashMap<String, Scoreboard> getScoreboard() {
        return scoreboard;
    }


    /**
     * Returns the first board, in map iteration order, whose UUID map holds the player, or null
     * when none does.
     */
    public Scoreboard getScoreboardByPlayer(final Player player) {
        for (Scoreboard sb : scoreboard.values()) {
            if (sb.getScoreboardByUuid().containsKey(player.getUniqueId())) {
                return sb;
            }
        }
        return null;
    }

    /**
     * Boards are tried from highest priority down; a board qualifies when it has no permission or
     * the player holds it, and when its world set is empty or contains the player's current world.
     * For example, given a priority 10 board restricted to a world the player is not in and a
     * priority 1 board with neither rule, the priority 1 board is returned. Boards of equal
     * priority keep map iteration order, and null means none qualified.
     */
    public Scoreboard getScoreboardByPermission(Player player) {
        return scoreboard.values().stream()
                .sorted(Comparator.comparing(Scoreboard::getPriority).reversed())
                .filter(scoreboard -> scoreboard.getPermission() == null || (scoreboard.getPermission() != null && player.hasPermission(scoreboard.getPermission())))
                .filter(scoreboard -> scoreboard.getWorlds().isEmpty() || (!scoreboard.getWorlds().isEmpty() && scoreboard.getWorlds().contains(player.getWorld())))
                .findFirst()
                .orElse(null);
    }
}
