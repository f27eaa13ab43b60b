// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

    private final Scoreboard scoreboard;
    private final String name;
    private final String displayName;
    DisplaySlot slot;
    /** Entry to score. */
    public final Map<String, Integer> scores = new LinkedHashMap<>();

    Objective(Scoreboard scoreboard, String name, String displayName) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return slot;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        scoreboard.clearSlot(slot);
        this.slot = slot;
    }

    public Score getScore(String entry) {
        // The Score only writes, unlike Bukkit's.
        return score -> scores.put(entry, score);
    }

    public void unregister() {
        // Bukkit then throws IllegalStateException on further use; this does not.
        scoreboard.objectives.remove(name);
    }
}
