// Stand-in of the Bukkit API (stubs/, never in the plug-in jar): only the members the plug-in, XSeries and bStats call.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {

    private final UUID uniqueId;
    private final Set<String> permissions;
    public World world;
    /** The menu the player has open, or null. */
    public Inventory menu;
    private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

    public Player(String name, Set<String> permissions, World world) {
        super(name);
        // As an offline-mode server does: the same name always has the same UUID.
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.permissions = permissions;
        this.world = world;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public World getWorld() {
        return world;
    }

    /** Granted, or a plugin.yml default: true for everyone, op (also every undeclared node) for op. */
    @Override
    public boolean hasPermission(String node) {
        String byDefault = String.valueOf(Bukkit.getServer().permissionDefaults.getOrDefault(node, "op"));
        // Op here is the node "op" in the granted set, not Bukkit's separate op status, and a "not
        // op" default reaches only ops here, while Bukkit gives it to non-ops.
        return permissions.contains(node) || byDefault.equals("true") || (permissions.contains("op") && !byDefault.equals("false"));
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public void openInventory(Inventory inventory) {
        this.menu = inventory;
    }

    public void closeInventory() {
        this.menu = null;
    }
}
