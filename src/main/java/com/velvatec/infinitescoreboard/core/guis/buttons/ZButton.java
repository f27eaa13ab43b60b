/*
 * Pairs a menu item with an optional click handler; without a handler the button only shows its
 * item.
 */
package com.velvatec.infinitescoreboard.core.guis.buttons;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ZButton {

    private final ItemStack item;
    private Consumer<InventoryClickEvent> listener;

    public ZButton(ItemStack item) {
        this.item = item;
    }

    /**
     * Sets the handler on this same button and returns it, so creation and handler fit in one
     * expression.
     */
    public ZButton withListener(Consumer<InventoryClickEvent> listener) {
        this.listener = listener;
        return this;
    }

    public ItemStack getItem() {
        return item;
    }

    public Consumer<InventoryClickEvent> getListener() {
        return listener;
    }
}
