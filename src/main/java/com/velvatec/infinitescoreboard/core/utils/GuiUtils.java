package com.velvatec.infinitescoreboard.core.utils;

import com.velvatec.infinitescoreboard.core.guis.ZMenu;
import com.velvatec.infinitescoreboard.core.guis.buttons.ZButton;

import org.bukkit.inventory.ItemStack;

public class GuiUtils {

    /**
     * Puts the item, without a listener, in every slot that holds no button yet.
     */
    public static void fillBackground(ZMenu menu, ItemStack item) {
        for (int slot = 0; slot < menu.getSize(); slot++) {
            if (menu.getButton(slot) == null) {
                menu.setButton(slot, new ZButton(item));
            }
        }
    }
}
