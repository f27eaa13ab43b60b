// Stand-in server (stubs/, never in the plug-in jar): plays the host's part for the plug-in outside
// Minecraft. It loads the plug-in from plugin.yml's main, enables it, and takes console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public class StandInServer {

    public final Scheduler scheduler = new Scheduler();
    public final Server server;
    private JavaPlugin plugin;

    /** The data folder is plugins/NAME under the run folder; placeholderApi makes PlaceholderAPI count as enabled. */
    public StandInServer(File runFolder, boolean placeholderApi, PrintStream out) {
        server = new Server(new File(runFolder, "plugins"), out, scheduler);
        if (placeholderApi) {
            server.getPluginManager().enabled.add("PlaceholderAPI");
        }
        Bukkit.setServer(server);
    }

    public void start() throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        ((Map<?, ?>) description.map.getOrDefault("permissions", Map.of())).forEach((node, values) ->
                server.permissionDefaults.put(String.valueOf(node), ((Map<?, ?>) values).get("default")));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        // No onLoad step; Bukkit calls onLoad before enabling.
        plugin.setEnabled(true);
    }

    public void stop() {
        plugin.setEnabled(false);
        // Bukkit's disable also unregisters the plugin's listeners; here they stay.
        scheduler.cancelAll();
    }

    /** One console line, then one tick. */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        String name = words[0].endsWith(":") ? words[0].substring(0, words[0].length() - 1) : words.length > 1 ? words[1] : "";
        Player player = server.players.get(name);
        if (words[0].endsWith(":") && player != null) {
            String text = line.substring(line.indexOf(':') + 1).trim();
            if (text.startsWith("/")) {
                dispatch(player, text.substring(1));
            } else {
                chat(player, text);
            }
        } else if (player == null && Set.of("quit", "world", "click", "show").contains(words[0])) {
            server.out.println("No player " + name);
        } else {
            switch (words[0]) {
                case "join" -> {
                    player = new Player(name, new HashSet<>(Arrays.asList(words).subList(2, words.length)), server.worlds.get(0));
                    server.players.put(name, player);
                    server.getPluginManager().callEvent(new PlayerJoinEvent(player));
                }
                case "quit" -> {
                    server.getPluginManager().callEvent(new PlayerQuitEvent(player));
                    server.players.remove(name);
                }
                case "world" -> {
                    player.world = Bukkit.getWorld(words[2]);
                    server.getPluginManager().callEvent(new PlayerChangedWorldEvent(player));
                }
                case "click" -> click(player, Integer.parseInt(words[2]), words.length > 3 ? ClickType.valueOf(words[3].toUpperCase()) : ClickType.LEFT);
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                        scheduler.tick();
                    }
                }
                case "show" -> show(player);
                default -> dispatch(server.console, line.trim());
            }
        }
        scheduler.tick();
    }

    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" +");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command.");
        } else {
            // No permission check, and the returned boolean is dropped; Bukkit's PluginCommand
            // tests the command's permission first and sends the usage text when the executor
            // returns false.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** A line that no handler cancels is seen by every player. */
    private void chat(Player player, String text) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        // Called on the console thread between ticks, while Bukkit fires this event off the main
        // thread for player chat; there are no recipients to filter here.
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            server.players.values().forEach(receiver -> receiver.sendMessage("<" + player.getName() + "> " + text));
        }
    }

    /** A click that no handler cancels takes the item out of the slot. */
    private void click(Player player, int slot, ClickType type) {
        Inventory menu = player.menu;
        if (menu == null) {
            server.out.println(player.getName() + " has no menu open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(menu, slot, type);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            // On a real server the item goes to the cursor, the player inventory or the ground,
            // depending on the click; here it is simply gone.
            menu.setItem(slot, null);
        }
    }

    private void show(Player player) {
        Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        server.out.println(player.getName() + "'s sidebar: " + (sidebar == null ? "none" : sidebar.getDisplayName()));
        if (sidebar != null) {
            sidebar.scores.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .forEach(entry -> server.out.println("  " + entry.getKey()));
        }
        Inventory menu = player.menu;
        server.out.println(player.getName() + "'s menu: " + (menu == null ? "none" : menu.title));
        for (int slot = 0; menu != null && slot < menu.getSize(); slot++) {
            ItemStack item = menu.getItem(slot);
            if (item != null) {
                server.out.println("  " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName()
                        + (item.getItemMeta().getLore() == null ? "" : " " + item.getItemMeta().getLore()));
            }
        }
    }

    /** Arguments: the run folder (run when left out) and --placeholderapi. */
    public static void main(String[] args) throws Exception {
        boolean placeholderApi = Arrays.asList(args).contains("--placeholderapi");
        String folder = Arrays.stream(args).filter(arg -> !arg.startsWith("--")).findFirst().orElse("run");
        StandInServer standIn = new StandInServer(new File(folder), placeholderApi, System.out);
        standIn.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                standIn.run(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        standIn.stop();
        // A server process ends on stop; bStats' scheduler thread would otherwise keep it running.
        System.exit(0);
    }
}
