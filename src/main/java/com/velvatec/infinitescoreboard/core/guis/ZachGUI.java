/*
 * Hands out menus and, once constructed, listens for clicks; a single instance must exist before
 * any menu is clicked, or clicks in menus go unhandled.
 */
package com.velvatec.infinitescoreboard.core.guis;

import com.velvatec.infinitescoreboard.core.guis.buttons.ZButton;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.Plugin;

/**
 * Creates menus and handles the clicks in them: no item moves, and the clicked slot's button
 * listener runs.
 */
public class ZachGUI implements Listener {

    public ZachGUI(Plugin plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    public ZMenu create(String title, int rows) {
        return new ZMenu(title, rows);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof ZMenu)) {
            return;
        }
        // The click is cancelled before any button runs, so even clicks with no button, including
        // those in the player's own inventory below, move nothing.
        event.setCancelled(true);
        // Raw slots number the menu first, 0 to size-1, then the player's inventory, so a click
        // below the menu finds no menu button.
        ZButton button = ((ZMenu) event.getInventory().getHolder()).getButton(event.getRawSlot());
        if (button != null && button.getListener() != null) {
            button.getListener().accept(event);
        }
    }
}
