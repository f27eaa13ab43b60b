/*
 * Gathers a name and lore for one item, colouring each, and writes them to that item when build is
 * called.
 */
package com.velvatec.infinitescoreboard.core.utils.items;

import com.velvatec.infinitescoreboard.core.utils.ChatUtils;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Sets an item's name and lore, colour codes translated.
 */
public class ItemBuilder {

    private final ItemStack item;
    private final ItemMeta meta;

    public ItemBuilder(ItemStack item) {
        this.item = item;
        // The meta is read once here, so the name and lore reach the item only when build sets the
        // meta back.
        this.meta = item.getItemMeta();
    }

    public ItemBuilder name(String name) {
        meta.setDisplayName(ChatUtils.color(name));
        return this;
    }

    public ItemBuilder lore(List<String> lore) {
        meta.setLore(lore.stream().map(ChatUtils::color).collect(Collectors.toList()));
        return this;
    }

    public ItemBuilder lore(String... lore) {
        return lore(Arrays.asList(lore));
    }

    public ItemStack build() {
        // Returns the same stack that was passed in, so the caller's item is changed as well.
        item.setItemMeta(meta);
        return item;
    }
}
