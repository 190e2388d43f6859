/*
 * Handles clicks in the inventory titled "Glow GUI", choosing an action by the clicked item's
 * material. Terracotta buttons turn glowing on or off and replace themselves with the opposite
 * button, built from the items config. Dye-type items add the player to a named team on the main
 * scoreboard, turn glowing on and put the "disable" button in slot 13. Refusals go through msg,
 * which adds the configured prefix and text color. All config values are read again on every
 * click, so changes to the loaded configs apply from the next click on.
 */
package me.glow;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scoreboard.Scoreboard;

public class GUIclick implements Listener {

	private Main plugin;
	public GUIclick(Main pl) {
		// The field comes from the plugin lookup by class, so Main must already be loaded when
		// this listener is built.
		this.plugin = Main.getPlugin(Main.class);
	}

	/**
	 * Fetched once when the listener is created; color clicks look up teams on it by name each
	 * time.
	 */
	public Scoreboard scoreboard = Bukkit.getServer().getScoreboardManager().getMainScoreboard();
	
	@EventHandler 
	public void onInventoryClick(InventoryClickEvent event) {
		String sound = plugin.getConfig().getString("sound");
		String Colorsound = plugin.getConfig().getString("color-sound");
		String colorpermission = plugin.getMessagesConfig().getString("no-color-permission");
		String guitoggle = plugin.getMessagesConfig().getString("gui-glow-toggle");
		
		Inventory inv = event.getInventory();
		
		if (!(event.getWhoClicked() instanceof Player)) return; 
		
		// The title must match exactly, color codes included, so every other inventory passes
		// through untouched.
		if (!(event.getView().getTitle().equals(ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "Glow GUI"))) return;
		
		final Player player = (Player) event.getWhoClicked();
		final ItemStack item = event.getCurrentItem();
		
		// Clicks outside the inventory have no current item
		if (item == null) {
			event.setCancelled(true);
			return;
		}
		// Returning here without cancelling lets the player move items in their own inventory
		// while the GUI is open.
		if (event.getClickedInventory() != inv) { // A click in the player's own inventory is no button
			return;
		}
		
		String disablename = plugin.getItemsConfig().getString("disable-name");
		List<String> disableLore = plugin.getItemsConfig().getStringList("disable-lore");
		// Translates '&' color codes in place in the list that getStringList returned.
		disableLore.replaceAll(lore -> ChatColor.translateAlternateColorCodes('&', lore));
		// Both buttons are rebuilt on every click, so edits to names or lore in the items config
		// show up without reopening the GUI.
		ItemStack disable = new ItemStack(Material.RED_TERRACOTTA, 1);
		ItemMeta disableMeta = disable.getItemMeta();
		disableMeta.setDisplayName(colorize(disablename));
		disableMeta.setLore(disableLore);
		disable.setItemMeta(disableMeta);
		
		String enableName = plugin.getItemsConfig().getString("enable-name");
	    List<String> enableLore = plugin.getItemsConfig().getStringList("enable-lore");
	    enableLore.replaceAll(lore -> ChatColor.translateAlternateColorCodes('&', lore));
	    ItemStack enable = new ItemStack(Material.LIME_TERRACOTTA, 1);
	    ItemMeta enableMeta = enable.getItemMeta();
	    enableMeta.setDisplayName(colorize(enableName));
	    enableMeta.setLore(enableLore);
	    enable.setItemMeta(enableMeta);
		
		// The checks are separate ifs rather than else-ifs, but each tests a different material,
		// so at most one branch runs per click.
		if (item.getType() == Material.LIME_TERRACOTTA) { //Toggle Glow ON
			if(player.hasPermission("simpleglow.toggle")) {
				event.setCancelled(true);
				// getSlot is the index in the clicked inventory, which the earlier check
				// guarantees is the GUI itself, so the button swaps in place.
				inv.setItem(event.getSlot(), disable);
				player.updateInventory();
				player.setGlowing(true);
				// Volume 10 and pitch 1; a config value that is not a Sound constant name makes
				// valueOf throw IllegalArgumentException.
				player.playSound(player.getLocation(), Sound.valueOf(sound), 10.0F, 1.0F);
			} else {
				// A refused toggle keeps the inventory open, unlike a refused color, which closes
				// it.
				msg(player, guitoggle);
				event.setCancelled(true);
				}
		}
		
		if (item.getType() == Material.RED_TERRACOTTA) { //Toggle Glow OFF
			if(player.hasPermission("simpleglow.toggle")) {
				event.setCancelled(true);
				inv.setItem(event.getSlot(), enable);
				player.updateInventory();
				player.setGlowing(false);
				player.playSound(player.getLocation(), Sound.valueOf(sound), 10.0F, 1.0F);
			} else {
				msg(player, guitoggle);
				event.setCancelled(true);
				}
		}
		
		if (item.getType() == Material.RED_DYE) { //Red
			if (player.hasPermission("simpleglow.red")) {
				event.setCancelled(true);
				// A scoreboard entry belongs to at most one team, so joining this team takes the
				// player out of any earlier glow team, and the glow outline shows the team's
				// color.
				scoreboard.getTeam("SimpleGlowRed").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);
				// Glowing is now on, so the toggle button in slot 13 becomes the "disable" button
				// whatever it showed before.
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				// This branch does not cancel the event itself; the cancel at the end of the
				// method covers it.
				player.closeInventory();
				msg(player, colorpermission);
				}
		}
		
		if (item.getType() == Material.ORANGE_DYE) { //Orange
			if (player.hasPermission("simpleglow.orange")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowOrange").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				msg(player, colorpermission);
				}
		}
				
		// Each color branch follows the same order: cancel, join the team, glow, sound, swap slot
		// 13, then resync the client.
		if (item.getType() == Material.YELLOW_DYE) { //Yellow
			if (player.hasPermission("simpleglow.yellow")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowYellow").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				msg(player, colorpermission);
			}			
		}
		
		if (item.getType() == Material.LIME_DYE) { //Green
			if (player.hasPermission("simpleglow.green")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowGreen").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				msg(player, colorpermission);
				}
		}
		
		if (item.getType() == Material.GREEN_DYE) { //Dark Green
			if (player.hasPermission("simpleglow.darkgreen")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowDGreen").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				msg(player, colorpermission);
				}
		}
		
		if (item.getType() == Material.LIGHT_BLUE_DYE) { //Aqua
			if (player.hasPermission("simpleglow.aqua")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowAqua").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				msg(player, colorpermission);
				}
		}
		
		if (item.getType() == Material.LAPIS_LAZULI) { //Blue
			if (player.hasPermission("simpleglow.blue")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowBlue").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				msg(player, colorpermission);
				}
		}
		
		if (item.getType() == Material.PINK_DYE) { //Pink
			if (player.hasPermission("simpleglow.pink")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowPink").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				msg(player, colorpermission);
				}
		}
		
		if (item.getType() == Material.PURPLE_DYE) { //Purple
			if (player.hasPermission("simpleglow.purple")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowPurple").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				msg(player, colorpermission);
				}
		}
		
		if (item.getType() == Material.BONE_MEAL) { //White
			if (player.hasPermission("simpleglow.white")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowWhite").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				msg(player, colorpermission);
				}
		}
		
		// The team name for gray is "SimpleGlowDGray"; it has to match the team on the scoreboard
		// exactly.
		if (item.getType() == Material.GRAY_DYE) { //Gray
			if (player.hasPermission("simpleglow.gray")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowDGray").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				msg(player, colorpermission);
				}
		}
		
		// Ink sac stands for black; the materials that stand for each color are not all dyes
		// (lapis lazuli, bone meal, ink sac).
		if (item.getType() == Material.INK_SAC) { //Black
			if (player.hasPermission("simpleglow.black")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowBlack").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10.0F, 1.0F);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				msg(player, colorpermission);
				}
		}
		
		// Cancels every click that reaches this point, including items that match no branch and
		// refused colors, so nothing can be taken out of the GUI.
		event.setCancelled(true);
	}
	
	public void msg(Player player, String message) {
	    String prefix = plugin.getMessagesConfig().getString("prefix");
	    String textColor = plugin.getMessagesConfig().getString("text-color");
	    char leftarrow = '\u25b6';
	    
	    String formattedMessage = ChatColor.translateAlternateColorCodes('&', prefix + " " + ChatColor.GRAY + leftarrow + " " + textColor + " " + message);
	    player.sendMessage(formattedMessage);
	}
	
	/**
	 * Converts '&' color codes to the section sign form that the client renders, used here for the
	 * button display names.
	 */
	public String colorize(String message) {
	    return ChatColor.translateAlternateColorCodes('&', message);
	}
}
