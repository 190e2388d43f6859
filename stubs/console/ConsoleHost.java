// Stand-in for the server that loads this plug-in: a console host for trying it and for the tests; not in the plug-in jar.
package console;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in that plugin.yml names, enables it and takes one line at a time:
 * join NAME, op NAME, perm NAME NODE, NAME /glow ARGS, console /glow ARGS, click NAME SLOT,
 * tick N, look NAME; stop or the end of input disables the plug-in.
 */
public class ConsoleHost {

    private final Server server;
    private final JavaPlugin plugin;
    private final CommandSender console = message -> System.out.println("[console] " + message);

    public ConsoleHost(File folder) throws ReflectiveOperationException {
        server = new Server(folder);
        Bukkit.setServer(server);
        Map<String, Object> description = new Yaml().load(ConsoleHost.class.getClassLoader().getResourceAsStream("plugin.yml"));
        // The plug-in class is built with its no-argument constructor. On a Bukkit server, a
        // JavaPlugin must be created by the plugin class loader, and constructing one directly
        // throws.
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        server.getPluginManager().enablePlugin(plugin);
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        ConsoleHost host = new ConsoleHost(new File("target/server"));
        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        String line;
        while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"))
            host.handle(line);
        host.stop();
    }

    public void handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> { }
                // join fires PlayerJoinEvent again for a name already online, keeping the same
                // Player object. On a Bukkit server, a second login replaces the connected player
                // with a new one.
                case "join" -> server.getPluginManager().callEvent(new PlayerJoinEvent(server.join(words[1])));
                case "op" -> player(words[1]).setOp(true);
                case "perm" -> player(words[1]).addPermission(words[2]);
                case "click" -> click(player(words[1]), Integer.parseInt(words[2]));
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--)
                        server.getScheduler().tick();
                }
                case "look" -> look(player(words[1]));
                default -> command(words);
            }
        } catch (RuntimeException e) {
            System.out.println("error: " + e);
        }
    }

    public void stop() { server.getPluginManager().disablePlugin(plugin); }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null)
            throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    private void command(String[] words) {
        if (words.length < 2 || !words[1].startsWith("/"))
            throw new IllegalArgumentException("unknown line; try join, op, perm, NAME /glow, click, tick, look or stop");
        CommandSender sender = words[0].equals("console") ? console : player(words[0]);
        String label = words[1].substring(1);
        PluginCommand command = plugin.getCommand(label);
        if (command == null)
            throw new IllegalArgumentException("unknown command /" + label);
        // The boolean returned by onCommand is dropped. A Bukkit server, when it is false, sends
        // the command's usage text from plugin.yml.
        command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length));
    }

    private void click(Player player, int slot) {
        InventoryView view = player.getOpenInventory();
        if (view == null)
            throw new IllegalStateException(player.getName() + " has no inventory open");
        InventoryClickEvent event = new InventoryClickEvent(view, slot);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) // the player takes the item out
            view.getTopInventory().setItem(slot, null);
    }

    private void look(Player player) {
        Team team = server.getScoreboardManager().getMainScoreboard().getEntryTeam(player.getName());
        System.out.println(player.getName() + ": glowing " + player.isGlowing() + ", team "
                + (team == null ? "none" : team.getName() + " " + team.getColor().name()));
        InventoryView view = player.getOpenInventory();
        if (view == null)
            return;
        System.out.println("  open: " + view.getTitle());
        Inventory inventory = view.getTopInventory();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null)
                System.out.println("  " + slot + " " + item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
        }
    }
}
