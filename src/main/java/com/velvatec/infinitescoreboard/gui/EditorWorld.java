/*
 * Shows a six-row chest menu listing the worlds a scoreboard is restricted to, and lets the player
 * press the drop key on a world to remove it from both the scoreboard's config file and its
 * in-memory world set. The constructor builds and opens the menu itself, so creating an instance
 * is the whole call. Every button that changes screen first closes the inventory and then
 * constructs the next menu: the world picker, the overview editor, or a fresh copy of this one, so
 * the display is rebuilt from current state.
 */
package com.velvatec.infinitescoreboard.gui;

import com.velvatec.infinitescoreboard.InfiniteScoreboard;
import com.velvatec.infinitescoreboard.core.guis.ZMenu;
import com.velvatec.infinitescoreboard.core.guis.buttons.ZButton;
import com.velvatec.infinitescoreboard.core.utils.ChatUtils;
import com.velvatec.infinitescoreboard.core.utils.GuiUtils;
import com.velvatec.infinitescoreboard.core.utils.items.ItemBuilder;
import com.cryptomorin.xseries.XMaterial;
import com.velvatec.infinitescoreboard.scoreboard.Scoreboard;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EditorWorld {

    private final InfiniteScoreboard instance;
    private final Player player;
    private Scoreboard scoreboard;

    public EditorWorld(InfiniteScoreboard instance, Player player, Scoreboard scoreboard) {
        this.instance = instance;
        this.player = player;
        this.scoreboard = scoreboard;
        // The inventory is built from the scoreboard field, so the fields must be assigned before
        // this call.
        player.openInventory(constructGui());
    }

    private Inventory constructGui() {
        final ZMenu gui = InfiniteScoreboard.getInstance().getGuiManager()
                .create(scoreboard.getName()+" » World", 6);
        gui.setAutomaticPaginationEnabled(false);

        // With no restricted worlds, only a barrier notice sits in the middle of the third row
        // (slot 22); the add and return buttons below are still placed.
        if (scoreboard.getWorlds().isEmpty()) {
            gui.setButton(22, new ZButton(new ItemBuilder(XMaterial.BARRIER.parseItem())
                    .name("&cNo world restricted for this scoreboard.")
                    .build()));
        } else {
            // Starts one below the second row so that the pre-increment puts the first world at
            // slot 18, the second at 19, and so on.
            int slot = 17;
            for (World world : scoreboard.getWorlds()) {
                slot++;
                gui.setButton(slot, new ZButton(new ItemBuilder(XMaterial.GRASS_BLOCK.parseItem())
                        .name("&7" + world.getName())
                        .build()
                ).withListener(inventoryClickEvent -> {
                    // Only the drop key (Q) acts here; any other click type on a world item does
                    // nothing.
                    if (inventoryClickEvent.getClick() == ClickType.DROP) {
                        // Both the config list and the in-memory set are updated, and the file is
                        // saved, so the removal lasts past a reload and also takes effect at once.
                        List<String> listworld = scoreboard.getConfig().getStringList("worlds");
                        listworld.remove(world.getName());
                        scoreboard.getConfig().set("worlds", listworld);
                        scoreboard.saveScoreboard();
                        scoreboard.removeWorld(world);
                        player.closeInventory();
                        // A new instance rebuilds the list from the scoreboard, so the removed
                        // world no longer appears.
                        new EditorWorld(instance, player, scoreboard);
                    }
                }));
            }
        }

        gui.setButton(49, new ZButton(new ItemBuilder(XMaterial.EMERALD.parseItem())
                .name("&aAdd world")
                .build()
        ).withListener(inventoryClickEvent -> {
            player.closeInventory();
            new EditorWorldChoice(instance, player, scoreboard);
        }));

        gui.setButton(48, new ZButton(new ItemBuilder(XMaterial.OAK_DOOR.parseItem())
                .name("&cReturn")
                .build()
        ).withListener(inventoryClickEvent -> {
            player.closeInventory();
            new EditorOverviewGui(player, instance, scoreboard);
        }));

        ItemStack item = new ItemStack(XMaterial.PAINTING.parseItem());
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(ChatUtils.color("&aInformation"));
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(ChatUtils.color("&aPress Q &7to delete an"));
        lore.add(ChatUtils.color("&7world for this scoreboard."));
        lore.add("");
        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);
        gui.setButton(4, new ZButton(item));

        GuiUtils.fillBackground(gui, XMaterial.BLACK_STAINED_GLASS_PANE.parseItem());
        return gui.getInventory();
    }
}
