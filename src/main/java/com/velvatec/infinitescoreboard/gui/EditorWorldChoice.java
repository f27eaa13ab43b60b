/*
 * Shows a six-row menu of every world loaded on the server, each with its player count, and adds
 * the clicked world to the scoreboard's restriction list. A click appends the world name to the
 * config's "worlds" list, saves the file, updates the in-memory world set, then closes this menu
 * and reopens the world list so the change shows. The return button goes back to that list without
 * changing anything.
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

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EditorWorldChoice {

    private final InfiniteScoreboard instance;
    private final Player player;
    private Scoreboard scoreboard;

    public EditorWorldChoice(InfiniteScoreboard instance, Player player, Scoreboard scoreboard) {
        this.instance = instance;
        this.player = player;
        this.scoreboard = scoreboard;
        player.openInventory(constructGui());
    }

    private Inventory constructGui() {
        final ZMenu gui = InfiniteScoreboard.getInstance().getGuiManager().create(scoreboard.getName()+" » add World", 6);
        gui.setAutomaticPaginationEnabled(false);

        // The first world lands in slot 18, just below the top row that holds the information
        // item.
        int slot = 17;
        for (World world : Bukkit.getWorlds()) {
            slot++;
            // The player count in the lore is read once when the menu is built and does not
            // refresh while it stays open.
            gui.setButton(slot, new ZButton(new ItemBuilder(XMaterial.GRASS_BLOCK.parseItem())
                    .name("&7" + world.getName())
                    .lore("&8" + world.getPlayers().size() + " players on this world.")
                    .build()
            ).withListener(inventoryClickEvent -> {
                // Any click type adds the world; the name is appended to the list as read from
                // config, with no check here for an existing entry.
                List<String> listworld = scoreboard.getConfig().getStringList("worlds");
                listworld.add(world.getName());
                scoreboard.getConfig().set("worlds", listworld);
                scoreboard.saveScoreboard();
                scoreboard.addWorld(world);
                player.closeInventory();
                // Reopening the world list shows the newly added world among the restricted ones.
                new EditorWorld(instance, player, scoreboard);
            }));
        }

        gui.setButton(48, new ZButton(new ItemBuilder(XMaterial.OAK_DOOR.parseItem())
                .name("&cReturn")
                .build()
        ).withListener(inventoryClickEvent -> {
            player.closeInventory();
            new EditorWorld(instance, player, scoreboard);
        }));

        ItemStack item = new ItemStack(XMaterial.PAINTING.parseItem());
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(ChatUtils.color("&aInformation"));
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(ChatUtils.color("&aLeft-Click &7to add world"));
        lore.add(ChatUtils.color("&7for this scoreboard."));
        lore.add("");
        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);
        gui.setButton(4, new ZButton(item));

        GuiUtils.fillBackground(gui, XMaterial.BLACK_STAINED_GLASS_PANE.parseItem());
        return gui.getInventory();
    }
}
