/*
 * Executes /glow for players. With no arguments it prints the help lines; otherwise the first
 * argument is tried as toggle, player, rainbow, gui, one of GlowHandler's color names, and reload,
 * in that order. Each branch checks its permission node first and replies through msg, which puts
 * the configured prefix in front and translates '&' codes. Color changes go through
 * GlowHandler.addTeam, whose team color gives the glow its color, while toggleGlow only flips the
 * glowing flag. The gui branch builds the menu that GlowEventHandler recognises by its title, and
 * the rainbow branch keeps a repeating task per player in GlowHandler.rainbow.
 */
package me.glow.randomtomato;

import static me.glow.randomtomato.ConfigReferences.*;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Glow implements CommandExecutor {

    /**
     * Needed to schedule the rainbow and reload tasks and to reload the config file.
     */
    private Main plugin;
    public Glow(Main pl) { plugin = pl; }
    //left arrow "▶" right arrow "◀"
    static char leftarrow = '\u25B6';
    char rightarrow = '\u25C0';

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Every branch below needs a Player for messages, sounds, glow and inventories, so console
        // senders stop here.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You must be a player ingame to execute this command!");
            // Returning false makes Bukkit also send the command's usage text from plugin.yml.
            return false;
        }

        final Player player = (Player) sender;

        if(args.length == 0){ // message help

            if(!player.hasPermission("simpleglow.help")){
                msg(player, permission);
                return false;
            }

            // Help lines come from the "glow-message" list. They are colorized but sent without
            // msg's prefix.
            for (String glowMessage : glow){
                player.sendMessage(colorize(glowMessage));
            }

            return true;
        }


        if (args.length > 0 && args[0].equalsIgnoreCase("toggle")){ //toggle glow for self

            if(!player.hasPermission("simpleglow.toggle")) {
                msg(player, permission);
                return false;
            }

            toggleGlow(player);

            return true;
        }

        if (args.length > 0 && args[0].equalsIgnoreCase("player")){ //toggle glow for others (/glow player <name>)

            if(!player.hasPermission("simpleglow.toggle.others")) {
                msg(player, permission);
                return false;
            }

            // A bare "/glow player" with no name ends here.
            if (args.length < 2) {
                msg(player, "Invalid usage of the command. Use /glow for a help menu.");
                return false;
            }

            Player target = Bukkit.getPlayer(args[1]);

            if(target != null){
                if(target.isOnline()) {
                    toggleGlow(target);
                    // toggleGlow has already messaged the target. isGlowing is read after the
                    // toggle, so the sender gets the enable text when the target now glows,
                    // followed by the name as typed.
                    msg(player, (target.isGlowing() ? enableMessageOthers : disableMessageOthers) + args[1]);
                    return true;
                }
            }
            else
                msg(player, args[1] + " is not online");

            return false;
        }


        if(args.length > 0 && args[0].equalsIgnoreCase("rainbow")) { //rainbow mode
            // Rainbow requires both nodes, unlike the color branch, where either the wildcard or
            // the single color node is enough.
            if (player.hasPermission("simpleglow.color.*") && player.hasPermission("simpleglow.rainbow")) {
                // A map entry means rainbow is on, so a second /glow rainbow takes the else branch
                // and turns it off.
                if (!GlowHandler.rainbow.containsKey(player)) {
                    player.setGlowing(true);
                    // Starting at WHITE, index 13, the first run computes 13+1=14. That equals
                    // colors.size(), so it wraps to 0, RED.
                    GlowHandler.addTeam(player, ChatColor.WHITE);
                    
                    GlowHandler.rainbow.put(player, new BukkitRunnable() {
                        @Override
                        public void run() {
                            // Removing a player from the map, here or in the color branches, does
                            // not cancel the task. The task checks at its next run and cancels
                            // itself.
                            if (!GlowHandler.rainbow.containsKey(player)) {
                                this.cancel();
                                return;
                            }

                            // Steps one place along GlowHandler.colors from the player's recorded
                            // color. For example, GREEN at index 3 becomes DARK_GREEN at index 4.
                            int currentColor = GlowHandler.getPlayerListIndex(player) + 1;

                            if (currentColor == GlowHandler.colors.size())
                                currentColor = 0;

                            GlowHandler.addTeam(player, GlowHandler.colors.get(currentColor));
                        }
                    });

                    GlowHandler.rainbow.get(player).runTaskTimer(plugin, rainbowSpeed, rainbowSpeed);
                    if(!disableMessageFeedback)
                        msg(player, enableMessage);
                } else {
                    // Only the map entry is removed; the scheduled task sees it gone and stops on
                    // its next run.
                    GlowHandler.rainbow.remove(player);
                    player.setGlowing(false);
                    GlowHandler.addTeam(player, ChatColor.WHITE);
                    if(!disableMessageFeedback)
                        msg(player, disableMessage);
                }
                return true;
            }
            else
                msg(player, permission);

            return false;
        }

        if (args.length > 0 && args[0].equalsIgnoreCase("gui")){ //show gui

            if(!player.hasPermission("simpleglow.gui")) {
                msg(player, permission);
                return false;
            }

            // 54 slots make six rows. GlowEventHandler identifies this menu only by this colorized
            // title.
            Inventory inv = Bukkit.createInventory(null, 54, colorize(guiName));

            // Slot 13 shows the action a click would perform: the red disable button while
            // glowing, the green enable button otherwise.
            if(player.isGlowing())
                inv.setItem(13, createInventoryItem(Material.RED_TERRACOTTA, disabledName, disabledLore)); //set item to disable
            else
                inv.setItem(13, createInventoryItem(Material.GREEN_TERRACOTTA, enabledName, enabledLore)); //set item to enable

            // Slots 27 to 40 follow the order of GlowHandler.colorItems, and each permission node
            // uses the stringColors name at that index. For example, the light gray dye checks
            // simpleglow.gray, the name at index 10.
            inv.setItem(27, createInventoryItem(Material.RED_DYE, redName, getPermissionLore(player, "simpleglow.red"))); //red
            inv.setItem(28, createInventoryItem(Material.ORANGE_DYE, orangeName, getPermissionLore(player, "simpleglow.orange"))); //orange
            inv.setItem(29, createInventoryItem(Material.YELLOW_DYE, yellowName, getPermissionLore(player, "simpleglow.yellow"))); //yellow
            inv.setItem(30, createInventoryItem(Material.LIME_DYE, greenName, getPermissionLore(player, "simpleglow.green"))); //green
            inv.setItem(31, createInventoryItem(Material.GREEN_DYE, darkGreenName, getPermissionLore(player, "simpleglow.darkgreen"))); //darkgreen
            inv.setItem(32, createInventoryItem(Material.LIGHT_BLUE_DYE, aquaName, getPermissionLore(player, "simpleglow.aqua"))); //aqua
            inv.setItem(33, createInventoryItem(Material.CYAN_DYE, cyanName, getPermissionLore(player, "simpleglow.cyan"))); //cyan
            inv.setItem(34, createInventoryItem(Material.BLUE_DYE, blueName, getPermissionLore(player, "simpleglow.blue"))); //blue
            inv.setItem(35, createInventoryItem(Material.PINK_DYE, pinkName, getPermissionLore(player, "simpleglow.pink"))); //pink
            inv.setItem(36, createInventoryItem(Material.PURPLE_DYE, purpleName, getPermissionLore(player, "simpleglow.purple"))); //purple
            inv.setItem(37, createInventoryItem(Material.LIGHT_GRAY_DYE, lightGrayName, getPermissionLore(player, "simpleglow.gray"))); //light gray
            inv.setItem(38, createInventoryItem(Material.GRAY_DYE, grayName, getPermissionLore(player, "simpleglow.darkgray"))); //gray
            // Picks the dye items when the server version string contains "1.17", and ink sac and
            // bone meal otherwise.
            if(Bukkit.getVersion().contains("1.17")) {
                inv.setItem(39, createInventoryItem(Material.BLACK_DYE, blackName, getPermissionLore(player, "simpleglow.black"))); //black for 1.17
                inv.setItem(40, createInventoryItem(Material.WHITE_DYE, whiteName, getPermissionLore(player, "simpleglow.white"))); //white for 1.17
            }
            else {
                inv.setItem(39, createInventoryItem(Material.INK_SAC, blackName, getPermissionLore(player, "simpleglow.black"))); //black for other versions
                inv.setItem(40, createInventoryItem(Material.BONE_MEAL, whiteName, getPermissionLore(player, "simpleglow.white"))); //white for other versions
            }


            player.openInventory(inv);


            return true;
        }

        // Index i links the typed name to colors.get(i). For example, "darkgreen" is index 4,
        // which gives DARK_GREEN and team SimpleGlow4.
        for(int i = 0; i < GlowHandler.stringColors.size(); i++){
            if (args.length > 0 && args[0].equalsIgnoreCase(GlowHandler.stringColors.get(i))){
                if (!player.hasPermission("simpleglow.color.*") && !player.hasPermission("simpleglow." + GlowHandler.stringColors.get(i))) {
                    msg(player, permission);
                }
                else {
                    // Ends any rainbow first, so its task cancels itself instead of overwriting
                    // the chosen color at its next run.
                    GlowHandler.rainbow.remove(player);
                    GlowHandler.addTeam(player, GlowHandler.colors.get(i));
                    player.setGlowing(true);
                    player.playSound(player.getLocation(), Sound.valueOf(colorSound), 10, 1);
                }
                // Returns true even after a permission denial, so no usage text follows the denial
                // message.
                return true;
            }
        }

        if (args.length > 0 && args[0].equalsIgnoreCase("reload")){ //reload config.yml file
            if(!player.hasPermission("simpleglow.reload")) {
                msg(player, permission);
                return false;
            }

            // reloadConfig re-reads the file and load() copies it into the static fields. Without
            // the second call, the fields would keep their old values.
            plugin.reloadConfig();
            ConfigReferences.load();

            // Waits 30 ticks, about 1.5 seconds at 20 ticks per second. The message reads reload
            // at that point, so it already uses the new text.
            Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
                @Override
                public void run() {
                    msg(player, reload);
                    if(reloadSound)
                        player.playSound(player.getLocation(), Sound.BLOCK_LEVER_CLICK, 10, 1);
                }
            }, 30);

            return true;
        }


        msg(player, "Invalid usage of the command. Use /glow for a help menu.");

        return false;
    }

    /**
     * Holding the color wildcard or the given node selects the hasPermission list; otherwise it
     * returns noPermission. The list returned is the ConfigReferences field itself.
     */
    public static List<String> getPermissionLore(Player player, String permission){
        if(!player.hasPermission("simpleglow.color.*") && !player.hasPermission(permission))
            return noPermission; //show no permission
        else
            return hasPermission; //show has permission
    }

    /**
     * Colorizes the name and copies each lore line, colorized, into a fresh list. An empty lore
     * list gives an item with no lore lines.
     */
    public static ItemStack createInventoryItem(Material material, String name, List<String> lore){

        List<String> loreLines = new ArrayList<>();

        ItemStack item = new ItemStack(material, 1);
        ItemMeta itemMeta = item.getItemMeta();
        itemMeta.setDisplayName(colorize(name));

        for(String line : lore)
            loreLines.add(colorize(line));

        itemMeta.setLore(loreLines);
        item.setItemMeta(itemMeta);

        return item;
    }

    /**
     * Only the glowing flag changes. The team and any rainbow entry stay as they are, so glow that
     * is turned back on keeps the last team color. The sound plays in both directions when
     * toggleSound is set.
     */
    public static void toggleGlow(Player player){
        if (player.isGlowing()) {
            player.setGlowing(false);
            if(toggleSound)
                player.playSound(player.getLocation(), Sound.valueOf(sound), 10, 1);
            if(!disableMessageFeedback)
                msg(player, disableMessage);
        } else {
            player.setGlowing(true);
            if(toggleSound)
                player.playSound(player.getLocation(), Sound.valueOf(sound), 10, 1);
            if(!disableMessageFeedback)
                msg(player, enableMessage);
        }
    }

    /**
     * The whole string is translated at once, so '&' codes in prefix, textColor and message all
     * take effect. textColor sits just before message to color it.
     */
    public static void msg(Player player, String message){
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + ChatColor.GRAY +leftarrow +" " + textColor + " " + message));
    }

    public static String colorize(String message){
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}
