/*
 * Sends a player a message with its '&' codes turned into colours.
 */
package com.velvatec.infinitescoreboard.core.utils;

import org.bukkit.entity.Player;

public class MessageUtils {

    public static void sendMessage(Player player, String message) {
        player.sendMessage(ChatUtils.color(message));
    }
}
