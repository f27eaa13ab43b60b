// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent extends PlayerEvent {

    /**
     * Lacks Bukkit's join message.
     */
    public PlayerJoinEvent(Player player) {
        super(player);
    }
}
