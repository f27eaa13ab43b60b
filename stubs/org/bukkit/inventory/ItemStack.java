// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private ItemMeta itemMeta = new ItemMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public ItemStack(ItemStack item) {
        this.type = item.type;
        this.itemMeta = item.itemMeta;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        // Live meta, shared by copies; Bukkit's getItemMeta returns a copy.
        return itemMeta;
    }

    public void setItemMeta(ItemMeta itemMeta) {
        this.itemMeta = itemMeta;
    }
}
