/*
 * Menu for the sub-lines of one line key of a scoreboard, kept as a string list under
 * scoreboard.<line>.lines in that board's config. Each sub-line is a paper button from slot 18 on.
 * Pressing Q removes it, and removing the last one deletes the whole line key and returns to the
 * overview. The add button appends a chat reply as a new sub-line. Each edit saves the board file,
 * reloads the plugin and reopens a menu built from the saved config.
 */
package com.velvatec.infinitescoreboard.gui;

import com.velvatec.infinitescoreboard.InfiniteScoreboard;
import com.velvatec.infinitescoreboard.core.guis.ZMenu;
import com.velvatec.infinitescoreboard.core.guis.buttons.ZButton;
import com.velvatec.infinitescoreboard.core.utils.ChatPromptUtils;
import com.velvatec.infinitescoreboard.core.utils.ChatUtils;
import com.velvatec.infinitescoreboard.core.utils.GuiUtils;
import com.velvatec.infinitescoreboard.core.utils.MessageUtils;
import com.velvatec.infinitescoreboard.core.utils.items.ItemBuilder;
import com.cryptomorin.xseries.XMaterial;
import com.velvatec.infinitescoreboard.scoreboard.Scoreboard;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EditorLineEditor {

	private final InfiniteScoreboard instance;
	private final Player player;
	/**
	 * Key under the scoreboard section whose sub-lines are edited, for example title or line-2.
	 */
	private String line;
	private Scoreboard scoreboard;

	public EditorLineEditor(Player player, InfiniteScoreboard instance, String line, Scoreboard scoreboard) {
		this.player = player;
		this.instance = instance;
		this.line = line;
		this.scoreboard = scoreboard;

		player.openInventory(this.constructGui(line));
	}

	public Inventory constructGui(String line) {
		ZMenu gui = InfiniteScoreboard.getInstance().getGuiManager().create("ISB » Line Editor", 6);
		gui.setAutomaticPaginationEnabled(false);

		// The slot is raised before each button, so the first sub-line lands in slot 18.
		int slot = 17;

		for (String subLine : this.scoreboard.getConfig().getStringList("scoreboard." + line + ".lines")) {
			slot++;

			gui.setButton(slot, new ZButton(new ItemBuilder(XMaterial.PAPER.parseItem()).name(subLine).build())
					.withListener(inventoryClickEvent -> {

						if (inventoryClickEvent.getClick() == ClickType.DROP) {
							List<String> list = this.scoreboard.getConfig().getStringList("scoreboard." + line + ".lines");
							// The shown name has each § turned back to & before matching the
							// stored entries. List.remove drops only the first equal entry, so of
							// two identical sub-lines one stays.
							list.remove(inventoryClickEvent.getCurrentItem().getItemMeta().getDisplayName().replace("§", "&"));

							if (list.isEmpty()) {
								// Setting the key to null removes the whole line, interval
								// included, so no line with an empty list is left behind.
								this.scoreboard.getConfig().set("scoreboard." + line, null);
								this.scoreboard.saveScoreboard();

								this.instance.reload();
								MessageUtils.sendMessage(this.player, "&cYou delete line: &4" + line);


								this.player.closeInventory();
								new EditorOverviewGui(this.player, this.instance, this.scoreboard);
							} else {

								this.scoreboard.getConfig().set("scoreboard." + line + ".lines", list);
								this.scoreboard.saveScoreboard();

								this.instance.reload();
								MessageUtils.sendMessage(this.player, "&cYou delete sub-line: &4" + inventoryClickEvent.getCurrentItem().getItemMeta().getDisplayName().replace("§", "&"));

								this.player.closeInventory();
								// A new instance re-reads the saved list, so the removed sub-line
								// no longer appears.
								new EditorLineEditor(this.player, this.instance, line, this.scoreboard);
							}
						}
					}));
		}

		gui.setButton(49, new ZButton(new ItemBuilder(XMaterial.EMERALD.parseItem()).name("&aAdd Line").build())
				.withListener(inventoryClickEvent -> {
					ChatPromptUtils.showPrompt(this.instance, this.player, "&6&lEnter new Sub-Line content to add:", chatConfirmEvent -> {
						Bukkit.getServer().getScheduler().runTask(this.instance, () -> {
							List<String> list = this.scoreboard.getConfig().getStringList("scoreboard." + line + ".lines");
							// The reply is stored as typed, with & codes kept as they are.
							list.add(chatConfirmEvent.getMessage());
							this.scoreboard.getConfig().set("scoreboard." + line + ".lines", list);

							this.scoreboard.saveScoreboard();

							this.instance.reload();
							this.player.closeInventory();

							// The new menu is built one tick after the close, following the save
							// and reload above, so it lists the added sub-line.
							Bukkit.getServer().getScheduler().runTaskLater(this.instance, () -> {
								new EditorLineEditor(this.player, this.instance, line, this.scoreboard);
							}, 1L);
						});
					}).setTimeOut(this.player, 600L, () -> {

						this.player.closeInventory();

						// On timeout nothing is saved; the same menu comes back one tick after
						// closing.
						Bukkit.getServer().getScheduler().runTaskLater(this.instance, () -> {
							new EditorLineEditor(this.player, this.instance, line, this.scoreboard);
						}, 1L);
					});
				}));


		gui.setButton(48, new ZButton(new ItemBuilder(XMaterial.OAK_DOOR.parseItem()).name("&cReturn").build())
				.withListener(inventoryClickEvent -> {
					this.player.closeInventory();
					new EditorOverviewGui(this.player, this.instance, this.scoreboard);
				}));

		// The information item is built straight from ItemMeta, with each text passed through
		// ChatUtils.color.
		ItemStack item = new ItemStack(XMaterial.PAINTING.parseItem());
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(ChatUtils.color("&aInformation"));

		List<String> lore = new ArrayList<String>();
		lore.add("");
		lore.add(ChatUtils.color("&aPress Q &7to delete a"));
		lore.add(ChatUtils.color("&7sub-line."));
		itemMeta.setLore(lore);

		item.setItemMeta(itemMeta);
		gui.setButton(4, new ZButton(item));

		GuiUtils.fillBackground(gui, XMaterial.BLACK_STAINED_GLASS_PANE.parseItem());
		return gui.getInventory();
	}
}
