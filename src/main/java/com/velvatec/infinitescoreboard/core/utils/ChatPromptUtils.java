/*
 * Asks a player a question and takes their next chat line as the answer. A listener for each
 * prompt waits for that player's chat, hides the line from others and passes it to the handler. An
 * optional timer gives up if no line comes.
 */
package com.velvatec.infinitescoreboard.core.utils;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

public class ChatPromptUtils {

    /**
     * Closes the player's menu, asks the question and hands the player's next chat line, which no
     * one else sees, to the handler.
     */
    public static ChatPrompt showPrompt(Plugin plugin, Player player, String question, Consumer<AsyncPlayerChatEvent> handler) {
        player.closeInventory();
        player.sendMessage(ChatUtils.color(question));
        ChatPrompt prompt = new ChatPrompt(plugin, player, handler);
        // Each prompt is its own listener, so several players can be asked at once, and each
        // prompt is answered only by its own player's line.
        Bukkit.getPluginManager().registerEvents(prompt, plugin);
        return prompt;
    }

    public static class ChatPrompt implements Listener {

        private final Plugin plugin;
        private final Player player;
        private final Consumer<AsyncPlayerChatEvent> handler;
        private BukkitTask timeOut;

        private ChatPrompt(Plugin plugin, Player player, Consumer<AsyncPlayerChatEvent> handler) {
            this.plugin = plugin;
            this.player = player;
            this.handler = handler;
        }

        /**
         * Runs the runnable when no answer came within the ticks; the prompt then stops listening.
         */
        public ChatPrompt setTimeOut(Player player, long ticks, Runnable runnable) {
            timeOut = Bukkit.getScheduler().runTaskLater(plugin, () -> {
                // Unregistering first means a line sent after the timeout no longer reaches the
                // handler.
                HandlerList.unregisterAll(this);
                runnable.run();
            }, ticks);
            return this;
        }

        @EventHandler
        public void onChat(AsyncPlayerChatEvent event) {
            // Players are matched by UUID rather than by object, and other players' chat passes
            // through untouched.
            if (!event.getPlayer().getUniqueId().equals(player.getUniqueId())) {
                return;
            }
            event.setCancelled(true);
            // The listener is removed before the handler runs, so the handler can start a new
            // prompt for the same player.
            HandlerList.unregisterAll(this);
            if (timeOut != null) {
                timeOut.cancel();
            }
            // Chat events usually fire off the server thread, and the handler runs on that same
            // thread.
            handler.accept(event);
        }
    }
}
