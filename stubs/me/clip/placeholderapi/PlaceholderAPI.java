// Stand-in of PlaceholderAPI (stubs/, never in the plug-in jar): knows %player_name% only.
package me.clip.placeholderapi;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

    public static String setPlaceholders(Player player, String text) {
        // Only %player_name% is replaced here, unlike PlaceholderAPI, which expands every
        // registered placeholder.
        return text.replace("%player_name%", player.getName());
    }
}
