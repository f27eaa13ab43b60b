/*
 * Main editor for one scoreboard. It shows a paper button for each key in its scoreboard section,
 * with that key's sub-lines as lore. Other buttons add a line, set the permission or priority,
 * open the world editor and return to the board list. On a line button, Q deletes the key unless
 * it is the title, left-click opens EditorLineEditor and right-click asks for a new interval. Each
 * edit saves the board, reloads the plugin and opens a fresh instance. After permission and
 * priority edits, the board is looked up again by name so the new values appear.
 */
package com.velvatec.infinitescoreboard.gui;

import com.velvatec.infinitescoreboard.InfiniteScoreboard;
import com.velvatec.infinitescoreboard.core.guis.ZMenu;
import com.velvatec.infinitescoreboard.core.guis.buttons.ZButton;
import com.velvatec.infinitescoreboard.core.utils.ChatPromptUtils;
import com.velvatec.infinitescoreboard.core.utils.ChatUtils;
import com.velvatec.infinitescoreboard.core.utils.GuiUtils;
import com.velvatec.infinitescoreboard.core.utils.MessageUtils;
import com.velvatec.infinitescoreboard.core.utils.NumberUtils;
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

public class EditorOverviewGui {

	private final InfiniteScoreboard instance;

	private final Player player;

	/**
	 * Starting number for the key the add-line button creates; it is set while the menu is built
	 * and raised there past any key already taken.
	 */
	private int lineNumber = 0;

	/**
	 * Board being edited; its config is changed and saved directly by every handler below.
	 */
	private Scoreboard scoreboard;

	public EditorOverviewGui(Player player, InfiniteScoreboard instance, Scoreboard scoreboard) {
		this.player = player;
		this.instance = instance;
		this.scoreboard = scoreboard;

		player.openInventory(this.constructGui());
	}

	public Inventory constructGui() {
		ZMenu gui = this.instance.getGuiManager().create(this.scoreboard.getName() + " » Editor Overview", 6);
		gui.setAutomaticPaginationEnabled(false);

		int slot = 17;

		// getKeys(false) yields only the direct keys such as title or line-1, not their interval
		// or lines entries.
		for (String line : this.scoreboard.getConfig().getConfigurationSection("scoreboard").getKeys(false)) {
			slot++;
			// slot starts at 17 and is incremented first, so the first key gets slot 18 and line
			// 2. With keys title, line-1 and line-2, the last one gets slot 20 and line 4.
			// This is set on every pass, so after the loop it holds the value from the last key.
			setLineNumber(slot - 16);

			gui.setButton(slot, new ZButton(new ItemBuilder(XMaterial.PAPER.parseItem()).name(line).lore(this.scoreboard.getConfig().getStringList("scoreboard." + line + ".lines")).build())
					.withListener(inventoryClickEvent -> {
						if (inventoryClickEvent.getClick() == ClickType.DROP) {
							// The title key, matched in any letter case, cannot be deleted from
							// here.
							if (!line.equalsIgnoreCase("title")) {
								this.scoreboard.getConfig().set("scoreboard." + line, null);
								this.scoreboard.saveScoreboard();
								this.instance.reload();

								MessageUtils.sendMessage(this.player, "&cYou delete line: &4" + line);

								this.player.closeInventory();
								new EditorOverviewGui(this.player, this.instance, this.scoreboard);
							} else {
								this.player.sendMessage(ChatUtils.color("&cYou cannot delete the title, you have to add a new lines and remove the line your don't want after that."));
							}
						} else if (inventoryClickEvent.getClick() == ClickType.LEFT) {
							// show sub-lines of line
							new EditorLineEditor(this.player, this.instance, line, this.scoreboard);
						} else if (inventoryClickEvent.getClick() == ClickType.RIGHT) {
							// set interval of line
							ChatPromptUtils.showPrompt(this.instance, this.player, "&6&lEnter new interval:", chatConfirmEvent -> {
								Bukkit.getServer().getScheduler().runTask(this.instance, () -> {
									// Any reply that tryParseInt rejects stores 20: "abc" gives 20
									// and "40" gives 40.
									int interval = 20;
									if (NumberUtils.tryParseInt(chatConfirmEvent.getMessage())) interval = Integer.parseInt(chatConfirmEvent.getMessage());

									this.scoreboard.getConfig().set("scoreboard." + line + ".interval", interval);
									this.scoreboard.saveScoreboard();
									this.instance.reload();

									this.player.closeInventory();
									new EditorOverviewGui(this.player, this.instance, this.scoreboard);
								});
							}).setTimeOut(this.player, 200L, () -> {

								this.player.closeInventory();
								new EditorOverviewGui(this.player, this.instance, this.scoreboard);
							});
						}
					}));
		}

		gui.setButton(49, new ZButton(new ItemBuilder(XMaterial.EMERALD.parseItem()).name("&aAdd Line").build())
				.withListener(inventoryClickEvent -> {
					ChatPromptUtils.showPrompt(this.instance, this.player, "&6&lEnter new line:", chatConfirmEvent -> {
						Bukkit.getServer().getScheduler().runTask(this.instance, () -> {
							// The new key is "line-" plus lineNumber. With keys title, line-1 and
							// line-2 it is "line-4". While that key already exists, the next
							// number is taken, so an existing line is never changed.
							while (this.scoreboard.getConfig().get("scoreboard.line-" + this.lineNumber) != null) this.lineNumber++;
							// A new line starts with an interval of 100.
							this.scoreboard.getConfig().set("scoreboard.line-" + this.lineNumber + ".interval", 100);

							// The reply is appended to the new key's lines list and becomes its
							// content.
							List<String> list = this.scoreboard.getConfig().getStringList("scoreboard.line-" + this.lineNumber + ".lines");
							list.add(chatConfirmEvent.getMessage());
							this.scoreboard.getConfig().set("scoreboard.line-" + this.lineNumber + ".lines", list);
							this.scoreboard.saveScoreboard();

							this.instance.reload();

							this.player.closeInventory();
							new EditorOverviewGui(this.player, this.instance, this.scoreboard);
						});
					}).setTimeOut(this.player, 600L, () -> {

						this.player.closeInventory();
						new EditorOverviewGui(this.player, this.instance, this.scoreboard);
					});
				}));

		gui.setButton(48, new ZButton(new ItemBuilder(XMaterial.OAK_DOOR.parseItem()).name("&cReturn").build())
				.withListener(inventoryClickEvent -> {
					this.player.closeInventory();
					new EditorChoiceScoreboard(this.instance, this.player);
				}));

		// The lore strips the node prefix to show the short name, so
		// "infinite.scoreboard.scoreboard.vip" shows as vip next to the full value. With no
		// permission the second entry reads "No permission set." and the third is blank.
		gui.setButton(8, new ZButton(new ItemBuilder(XMaterial.ANVIL.parseItem()).name("&aPermission").lore("&aLeft-Click &7to edit permission.", this.scoreboard.getPermission() == null ? "&7No permission set." : "&7Current permission name: &8" + this.scoreboard.getPermission().replace("infinite.scoreboard.scoreboard.", ""), this.scoreboard.getPermission() == null ? "" : "&7Permission: &8" + this.scoreboard.getPermission()).build())
				.withListener(inventoryClickEvent -> {
					ChatPromptUtils.showPrompt(this.instance, this.player, "&6&lEnter new permission (Enter \"null\" if you doesn't want set permission):", chatConfirmEvent -> {

						Bukkit.getServer().getScheduler().runTask(this.instance, () -> {

							// Typing null in any letter case clears the permission. Other replies
							// are lowercased with spaces turned to underscores, so "VIP Board" is
							// stored as vip_board.
							if (chatConfirmEvent.getMessage().equalsIgnoreCase("null")) {
								this.scoreboard.getConfig().set("permission", null);
							} else this.scoreboard.getConfig().set("permission", chatConfirmEvent.getMessage().toLowerCase().replace(" ", "_"));

							this.scoreboard.saveScoreboard();
							this.instance.reload();

							this.player.closeInventory();
							// The reload builds new board objects, so the one with the same name,
							// ignoring case, is taken to show the saved values. If none matches,
							// the old object is kept.
							new EditorOverviewGui(this.player, this.instance, this.instance.getScoreboardLoader().getScoreboard().values().stream().filter(board -> board.getName().equalsIgnoreCase(this.scoreboard.getName())).findFirst().orElse(this.scoreboard));
						});

					}).setTimeOut(this.player, 200L, () -> {

						this.player.closeInventory();
						new EditorOverviewGui(this.player, this.instance, this.instance.getScoreboardLoader().getScoreboard().values().stream().filter(board -> board.getName().equalsIgnoreCase(this.scoreboard.getName())).findFirst().orElse(this.scoreboard));
					});
				}));

		gui.setButton(0, new ZButton(new ItemBuilder(XMaterial.ANVIL.parseItem()).name("&aPriority").lore("&aLeft-Click &7to edit priority.", "&7Current priority: &8" + this.scoreboard.getPriority(), "&7Note: The higher is the number -> higher priority").build())
				.withListener(inventoryClickEvent -> {

					ChatPromptUtils.showPrompt(this.instance, this.player, "&6&lEnter new priority:", chatConfirmEvent -> {

						Bukkit.getServer().getScheduler().runTask(this.instance, () -> {
							// Any reply that tryParseInt rejects stores a priority of 1.
							int prio = 1;
							if (NumberUtils.tryParseInt(chatConfirmEvent.getMessage())) prio = Integer.parseInt(chatConfirmEvent.getMessage());

							this.scoreboard.getConfig().set("priority", prio);
							this.scoreboard.saveScoreboard();
							this.instance.reload();

							this.player.closeInventory();
							new EditorOverviewGui(this.player, this.instance, this.instance.getScoreboardLoader().getScoreboard().values().stream().filter(board -> board.getName().equalsIgnoreCase(this.scoreboard.getName())).findFirst().orElse(this.scoreboard));
						});

					}).setTimeOut(this.player, 200L, () -> {

						this.player.closeInventory();
						new EditorOverviewGui(this.player, this.instance, this.instance.getScoreboardLoader().getScoreboard().values().stream().filter(board -> board.getName().equalsIgnoreCase(this.scoreboard.getName())).findFirst().orElse(this.scoreboard));
					});

				}));

		gui.setButton(1, new ZButton(new ItemBuilder(XMaterial.GRASS_BLOCK.parseItem()).name("&aEdit world").lore("&aLeft-Click &7to edit world.").build())
				.withListener(inventoryClickEvent -> {
					this.player.closeInventory();
					// Hands the same board to EditorWorld, which takes over the screen.
					new EditorWorld(this.instance, this.player, this.scoreboard);
				}));

		// The information item is built straight from ItemMeta and explains the three click
		// actions on line buttons.
		ItemStack item = new ItemStack(XMaterial.PAINTING.parseItem());
		ItemMeta itemMeta = item.getItemMeta();
		itemMeta.setDisplayName(ChatUtils.color("&aInformation"));

		List<String> lore = new ArrayList<String>();
		lore.add("");
		lore.add(ChatUtils.color("&aPress Q &7to delete an"));
		lore.add(ChatUtils.color("&7entire line."));
		lore.add(ChatUtils.color("&aRight-Click &7to edit the"));
		lore.add(ChatUtils.color("&7line interval."));
		lore.add(ChatUtils.color("&aLeft-Click &7to edit sub-lines"));
		lore.add(ChatUtils.color("&7of this line."));
		lore.add("");
		lore.add(ChatUtils.color("&7The higher the interval, the"));
		lore.add(ChatUtils.color("&7better the performance is!"));
		itemMeta.setLore(lore);

		item.setItemMeta(itemMeta);
		gui.setButton(4, new ZButton(item));

		GuiUtils.fillBackground(gui, XMaterial.BLACK_STAINED_GLASS_PANE.parseItem());
		return gui.getInventory();
	}

	/**
	 * Called once for each line key while the menu is built, so after building it holds the value
	 * taken from the last key.
	 */
	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}
}
