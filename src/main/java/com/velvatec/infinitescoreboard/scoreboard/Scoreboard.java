/*
 * Draws one configured, animated sidebar for the players added to it. Each section entry becomes a
 * Line of frames with its own interval. A timer started in the constructor counts ticks, advances
 * the due entries and, if any moved, redraws the sidebar for every player in the UUID map.
 * Permission, priority and worlds are only held for the getters; nothing here reads them to choose
 * players.
 */
package com.velvatec.infinitescoreboard.scoreboard;

import com.velvatec.infinitescoreboard.InfiniteScoreboard;
import com.velvatec.infinitescoreboard.core.config.Config;
import com.velvatec.infinitescoreboard.core.utils.ChatUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

/**
 * One board file: who may see it (permission, priority, worlds) and the animated sidebar it shows
 * to the players on it. The entry "title" is the sidebar's title, every other entry one line.
 */
public class Scoreboard {

    private static final String PERMISSION_PREFIX = "infinite.scoreboard.scoreboard.";

    private final String permission;
    private final String name;
    private final Config config;
    private final File file;
    private final int priority;
    private final List<World> worlds = new ArrayList<>();
    private final Map<UUID, Player> scoreboardByUuid = new HashMap<>();
    private Line title;
    private final List<Line> lines = new ArrayList<>();
    private final BukkitTask task;
    private long ticks;

    /**
     * The permission is the short name of the file; null means every player may see the board.
     */
    public Scoreboard(String permission, String name, ConfigurationSection section, Config config, File file) {
        // A file named "vip" gives the node "infinite.scoreboard.scoreboard.vip".
        this.permission = permission == null ? null : PERMISSION_PREFIX + permission;
        this.name = name;
        this.config = config;
        this.file = file;
        // A missing priority reads as 0.
        this.priority = config.getInt("priority");
        for (String worldName : config.getStringList("worlds")) {
            World world = Bukkit.getWorld(worldName);
            // World names that are not loaded now are dropped here but stay in the config.
            if (world != null) {
                worlds.add(world);
            }
        }
        // A null section gives a board with no title and no lines.
        for (String key : section == null ? new ArrayList<String>() : section.getKeys(false)) {
            // The interval defaults to 20 ticks and is raised to at least 1, so the modulo in
            // update never divides by zero.
            Line line = new Line(Math.max(1, section.getInt(key + ".interval", 20)), section.getStringList(key + ".lines"));
            // The title is kept even with no frames and then shows as empty; other entries without
            // frames are left out.
            if (key.equals("title")) {
                title = line;
            } else if (!line.frames.isEmpty()) {
                lines.add(line);
            }
        }
        this.task = Bukkit.getScheduler().runTaskTimer(InfiniteScoreboard.getInstance(), this::update, 1L, 1L);
    }

    /**
     * Each tick: every entry whose interval has passed shows its next frame. A board that the
     * loader no longer holds, after a reload or once the plugin is disabled, stops its task.
     */
    private void update() {
        InfiniteScoreboard plugin = InfiniteScoreboard.getInstance();
        // The test is by identity, not by name, so a board rebuilt under the same name makes the
        // old instance stop itself here.
        if (plugin == null || plugin.getScoreboardLoader().getScoreboard().get(name) != this) {
            task.cancel();
            return;
        }
        ticks++;
        boolean changed = false;
        for (Line line : allLines()) {
            // With interval 20, an entry moves at ticks 20, 40 and so on; with three frames, its
            // index goes 0, 1, 2, 0.
            if (ticks % line.interval == 0) {
                // The max keeps an empty title from dividing by zero; its index simply stays 0.
                line.frame = (line.frame + 1) % Math.max(1, line.frames.size());
                changed = true;
            }
        }
        if (changed) {
            scoreboardByUuid.values().forEach(this::render);
        }
    }

    private List<Line> allLines() {
        // A copy is made so that adding the title does not put it among the lines.
        List<Line> all = new ArrayList<>(lines);
        if (title != null) {
            all.add(title);
        }
        return all;
    }

    private void render(Player player) {
        org.bukkit.scoreboard.Scoreboard board = player.getScoreboard();
        Objective old = board.getObjective("isb");
        if (old != null) {
            // The objective is replaced whole each time, which also drops the scores left by old
            // frames.
            old.unregister();
        }
        Objective objective = board.registerNewObjective("isb", "dummy", text(player, title));
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        // Line i scores lines.size() - i, so with three lines the first scores 3 and sits at the
        // top, and the last scores 1.
        for (int i = 0; i < lines.size(); i++) {
            // Two lines with the same text would be one entry, so each line ends in its own
            // number of reset codes.
            objective.getScore(text(player, lines.get(i)) + "\u00a7r".repeat(i)).setScore(lines.size() - i);
        }
    }

    private String text(Player player, Line line) {
        // No line, or a line with no frames, gives an empty text, as for a board without a title
        // entry.
        String text = line == null || line.frames.isEmpty() ? "" : line.frames.get(line.frame);
        if (InfiniteScoreboard.getInstance().isPlaceholderAPI()) {
            // Placeholders are filled per player before colouring, so '&' codes they return are
            // translated too.
            text = PlaceholderAPI.setPlaceholders(player, text);
        }
        return ChatUtils.color(text);
    }

    public void addPlayer(Player player) {
        // Each player gets a scoreboard of their own, so one player's placeholders never show to
        // another; any scoreboard they had before is replaced.
        player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
        scoreboardByUuid.put(player.getUniqueId(), player);
        render(player);
    }

    public void removePlayer(Player player) {
        scoreboardByUuid.remove(player.getUniqueId());
        // Only the sidebar slot is cleared; the objective stays on the player's scoreboard.
        player.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
    }

    /**
     * addWorld and removeWorld change only the list in memory; the config, and so what
     * saveScoreboard writes, stays as it was.
     */
    public void addWorld(World world) {
        worlds.add(world);
    }

    public void removeWorld(World world) {
        worlds.remove(world);
    }

    public void saveScoreboard() {
        try {
            // Writes the config as it is held now, with any comments set on it; a write error is
            // only printed.
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public String getPermission() {
        return permission;
    }

    public int getPriority() {
        return priority;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public Config getConfig() {
        return config;
    }

    public File getFile() {
        return file;
    }

    /**
     * Returns the live map, not a copy; a player put in directly gets no new scoreboard and is
     * first drawn at the next frame change.
     */
    public Map<UUID, Player> getScoreboardByUuid() {
        return scoreboardByUuid;
    }

    /**
     * One entry of the file: its frames, shown in turn, the next every interval ticks.
     */
    private static class Line {

        private final int interval;
        private final List<String> frames;
        /**
         * Index of the frame shown now, starting at 0.
         */
        private int frame;

        private Line(int interval, List<String> frames) {
            this.interval = interval;
            this.frames = frames;
        }
    }
}
