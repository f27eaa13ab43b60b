/*
 * Opens a six-row menu that lists every loaded scoreboard, with a create button and an information
 * item. Pressing Q on a board deletes its file; any other click opens EditorOverviewGui for it.
 * Creating asks for a name in chat, turns it into a file name, refuses names that leave the
 * scoreboard folder or already exist, and writes the bundled default template with its permission
 * set to that name. Each change reloads the plugin and then builds a new instance, because the
 * constructor is what opens the menu.
 */
package com.velvatec.infinitescoreboard.gui;

import com.velvatec.infinitescoreboard.InfiniteScoreboard;
import com.velvatec.infinitescoreboard.core.config.Config;
import com.velvatec.infinitescoreboard.core.guis.ZMenu;
import com.velvatec.infinitescoreboard.core.guis.buttons.ZButton;
import com.velvatec.infinitescoreboard.core.utils.ChatPromptUtils;
import com.velvatec.infinitescoreboard.core.utils.GuiUtils;
import com.velvatec.infinitescoreboard.core.utils.MessageUtils;
import com.velvatec.infinitescoreboard.core.utils.items.ItemBuilder;
import com.cryptomorin.xseries.XMaterial;
import com.velvatec.infinitescoreboard.scoreboard.Scoreboard;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;

public class EditorChoiceScoreboard {

	private final InfiniteScoreboard instance;
	private final Player player;

	public EditorChoiceScoreboard(InfiniteScoreboard instance, Player player) {
		this.instance = instance;
		this.player = player;

		player.openInventory(this.constructGui());
	}

	private Inventory constructGui() {

		ZMenu gui = this.instance.getGuiManager().create("ISB » Scoreboard", 6);
		gui.setAutomaticPaginationEnabled(false);

		// Boards fill consecutive slots from 18, the first slot of the third row, in the iteration
		// order of the loader's map.
		int slot = 18;

		for (Scoreboard sb : this.instance.getScoreboardLoader().getScoreboard().values()) {
			gui.setButton(slot, new ZButton(new ItemBuilder(XMaterial.PAPER.parseItem()).name("&7" + sb.getName()).build())
					.withListener(inventoryClickEvent -> {

				// DROP is the click made with the Q key.
				if (inventoryClickEvent.getClick() == ClickType.DROP) {
					// Drop -> delete scoreboard
					Bukkit.getScheduler().runTask(this.instance, () -> {
						sb.getFile().delete();
						this.instance.reload();
						MessageUtils.sendMessage(this.player, "&cYou delete scoreboard: &4" + sb.getName());
						this.player.closeInventory();
						// A new instance rebuilds the list from the reloaded boards, so the
						// deleted one is gone.
						new EditorChoiceScoreboard(this.instance, this.player);
					});
				} else new EditorOverviewGui(this.player, this.instance, sb);
			}));
			slot++;
		}

		gui.setButton(49, new ZButton(new ItemBuilder(XMaterial.EMERALD.parseItem()).name("&aCreate a scoreboard").build())
				.withListener(inventoryClickEvent -> {
					ChatPromptUtils.showPrompt(this.instance, this.player, "&6&lEnter screboard name:", chatConfirmEvent -> {
						Bukkit.getServer().getScheduler().runTask(this.instance, () -> {
							// A reply of "My Board" becomes "my_board" and the file my_board.yml.
							String name = chatConfirmEvent.getMessage().toLowerCase().replace(" ", "_");
							File scoreboardFolder = new File(this.instance.getDataFolder() + "/scoreboard/");
							File newFile = new File(scoreboardFolder, name + ".yml");
							// A name such as "../config" resolves to a file beside the scoreboard
							// folder rather than inside it, so it is refused before anything is
							// written.
							if (!isInsideFolder(scoreboardFolder, newFile)) {
								MessageUtils.sendMessage(this.player, "&cInvalid scoreboard name: &4" + name);
								new EditorChoiceScoreboard(this.instance, this.player);
								return;
							}
							if (!newFile.exists()) {
								try {
									newFile.createNewFile();
								} catch (IOException e) {
									e.printStackTrace();
								}
							} else {
								// An existing scoreboard is kept: the name is refused, and the
								// menu reopens.
								MessageUtils.sendMessage(this.player, "&cScoreboard already exists: &4" + name);
								new EditorChoiceScoreboard(this.instance, this.player);
								return;
							}

							// The template is read from the plugin jar and only its permission key
							// changes; the comment shows the full node the name yields.
							Config config = Config.loadConfiguration(this.instance.getResource("scoreboard/default.yml"));
							config.set("permission", name);
							config.setComment("permission", "# Permission would be \"infinite.scoreboard.scoreboard." + name + "\"");

							try {
								config.save(newFile);
							} catch (IOException e) {
								e.printStackTrace();
							}

							// reload
							this.instance.reload();

							new EditorChoiceScoreboard(this.instance, this.player);
						});
					}).setTimeOut(this.player, 200L, () -> {
						this.player.closeInventory();
						new EditorChoiceScoreboard(this.instance, this.player);
					});
				}));

		gui.setButton(4, new ZButton(new ItemBuilder(XMaterial.PAINTING.parseItem()).name("&aInformation")
				.lore(
						"",
						"&aPress Q &7to delete a",
						"&7scoreboard.",
						"&aLeft-Click &7to edit scoreboard."
				).build()));

		GuiUtils.fillBackground(gui, XMaterial.BLACK_STAINED_GLASS_PANE.parseItem());
		return gui.getInventory();
	}

	/**
	 * Both paths are made canonical, so ".." parts and links are resolved first. Path.startsWith
	 * compares whole name elements, so a sibling folder named scoreboard2 does not count as
	 * inside. Any IOException while resolving is treated as outside.
	 */
	private static boolean isInsideFolder(File folder, File file) {
		try {
			return file.getCanonicalFile().toPath().startsWith(folder.getCanonicalFile().toPath());
		} catch (IOException e) {
			return false;
		}
	}

}
