// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {

    final Map<String, Objective> objectives = new LinkedHashMap<>();

    public Objective registerNewObjective(String name, String criteria, String displayName) {
        Objective objective = new Objective(this, name, displayName);
        // A taken name is replaced; Bukkit throws IllegalArgumentException. Criteria ignored.
        objectives.put(name, objective);
        return objective;
    }

    public Objective getObjective(String name) {
        return objectives.get(name);
    }

    public Objective getObjective(DisplaySlot slot) {
        return objectives.values().stream().filter(objective -> objective.getDisplaySlot() == slot).findFirst().orElse(null);
    }

    public void clearSlot(DisplaySlot slot) {
        objectives.values().forEach(objective -> objective.slot = objective.slot == slot ? null : objective.slot);
    }
}
