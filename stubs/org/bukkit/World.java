// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Player> getPlayers() {
        return Bukkit.getOnlinePlayers().stream().filter(player -> player.getWorld() == this).collect(Collectors.toList());
    }
}
