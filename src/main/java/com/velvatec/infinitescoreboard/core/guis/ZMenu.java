/*
 * Keeps a menu's title, row count and buttons by slot, and builds a chest inventory from them with
 * this menu as holder, which is how ZachGUI recognises clicks in it.
 */
package com.velvatec.infinitescoreboard.core.guis;

import com.velvatec.infinitescoreboard.core.guis.buttons.ZButton;
import com.velvatec.infinitescoreboard.core.utils.ChatUtils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * A chest menu of rows x 9 slots, each slot holding at most one button.
 */
public class ZMenu implements InventoryHolder {

    private final String title;
    private final int rows;
    /**
     * A slot holds at most one button; setting a slot again replaces it.
     */
    private final Map<Integer, ZButton> buttons = new HashMap<>();

    public ZMenu(String title, int rows) {
        this.title = title;
        this.rows = rows;
    }

    /**
     * This core's menus are single pages, so only false is ever asked for and nothing changes.
     */
    public void setAutomaticPaginationEnabled(boolean enabled) {
    }

    public void setButton(int slot, ZButton button) {
        buttons.put(slot, button);
    }

    public ZButton getButton(int slot) {
        return buttons.get(slot);
    }

    public int getSize() {
        return rows * 9;
    }

    @Override
    public Inventory getInventory() {
        // A fresh inventory is made on each call, so a button set later shows only in inventories
        // built after that.
        Inventory inventory = Bukkit.createInventory(this, getSize(), ChatUtils.color(title));
        buttons.forEach((slot, button) -> inventory.setItem(slot, button.getItem()));
        return inventory;
    }
}
