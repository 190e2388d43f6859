/*
 * Handles clicks in the inventory titled "Glow GUI". Lime and red terracotta buttons switch the
 * clicker's glow on or off and swap in the opposite button. Dye-type items put the player on a
 * coloured team of the main scoreboard and turn glow on. Sounds, messages and button names and
 * lore are read from the plugin's main, messages and items configs on every click. Clicks on the
 * GUI's own slots end up cancelled, so its items cannot be taken.
 */
package me.glow.randomtomato;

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

	/**
	 * Supplies the main, messages and items configs read on each click.
	 */
	private Main plugin;

	public GUIclick(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Fetched when the listener is created; each team's colour decides the glow outline colour of
	 * its members.
	 */
	public Scoreboard scoreboard = Bukkit.getServer().getScoreboardManager().getMainScoreboard();

	/**
	 * Covers the deprecated Team.addPlayer(OfflinePlayer) calls below.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
		// Both sound values must be exact Sound constant names, since Sound.valueOf throws on any
		// other text.
		final String sound = plugin.getConfig().getString("sound");
		final String Colorsound = plugin.getConfig().getString("color-sound");
		final String colorpermission = plugin.getMessagesConfig().getString("no-color-permission");
		final String guitoggle = plugin.getMessagesConfig().getString("gui-glow-toggle");

		Inventory inv = event.getInventory();

		if (!(event.getWhoClicked() instanceof Player)) { // We don't want non-players clicking in this GUI! //
			return;
		}

		// The GUI is recognised only by its colourised title, so any view with the same title is
		// handled here.
		if (!(event.getView().getTitle().equals(Glow.colorize("&3&lGlow GUI")))) {
			return; // Not our GUI
		}

		Player player = (Player) event.getWhoClicked();

		ItemStack item = event.getCurrentItem(); // The item that was clicked
		if (item == null) { // Clicked an empty slot or outside the window
			event.setCancelled(true);
			return;
		}
		// Compared by identity; clicks in the bottom inventory return uncancelled, so the player
		// can still move their own items while the GUI is open.
		if (event.getClickedInventory() != inv) { // A click in the player's own inventory is no button
			return;
		}

		// Both buttons are rebuilt on each click, so a swapped-in button always shows the current
		// configured name and lore; '&' colour codes in each lore line are translated in place.
		String disablename = plugin.getItemsConfig().getString("disable-name");
		List<String> disableLore = plugin.getItemsConfig().getStringList("disable-lore");
		disableLore.replaceAll(lore -> ChatColor.translateAlternateColorCodes('&', lore));

		// Red terracotta is the disable button, shown while glow is on; lime is the enable button,
		// shown while it is off.
		final ItemStack disable = new ItemStack(Material.RED_TERRACOTTA, 1);
		ItemMeta disableMeta = disable.getItemMeta();
		disableMeta.setDisplayName(Glow.colorize(disablename));
		disableMeta.setLore(disableLore);
		disable.setItemMeta(disableMeta);

		String enableName = plugin.getItemsConfig().getString("enable-name");
		List<String> enableLore = plugin.getItemsConfig().getStringList("enable-lore");
		enableLore.replaceAll(lore -> ChatColor.translateAlternateColorCodes('&', lore));

		final ItemStack enable = new ItemStack(Material.LIME_TERRACOTTA, 1);
		ItemMeta enableMeta = enable.getItemMeta();
		enableMeta.setDisplayName(Glow.colorize(enableName));
		enableMeta.setLore(enableLore);
		enable.setItemMeta(enableMeta);

		// Enable button: with the toggle permission the slot swaps to the disable button and glow
		// turns on; without it only the message is sent and the click is cancelled.
		if (item.getType() == Material.LIME_TERRACOTTA) {
			if (player.hasPermission("simpleglow.toggle")) {
				event.setCancelled(true);
				inv.setItem(event.getSlot(), disable);
				player.updateInventory();
				player.setGlowing(true); // Enables glow
				player.playSound(player.getLocation(), Sound.valueOf(sound), 10, 1);
			} else {
				Glow.msg(player, guitoggle);
				event.setCancelled(true);
			}
		}
		// item still refers to the stack read before any swap, so a lime click that just placed
		// the red button does not also enter this branch.
		if (item.getType() == Material.RED_TERRACOTTA) {
			if (player.hasPermission("simpleglow.toggle")) {
				event.setCancelled(true);
				inv.setItem(event.getSlot(), enable);
				player.updateInventory();
				player.setGlowing(false); // Disables glow
				player.playSound(player.getLocation(), Sound.valueOf(sound), 10, 1);
			} else {
				Glow.msg(player, guitoggle);
				event.setCancelled(true);
			}

		}
		// Every colour branch follows one pattern: the wildcard colour permission or the
		// per-colour node lets the player join the team, turns glow on, plays the colour sound and
		// puts the disable button in slot 13, because glow is now on.
		if (item.getType() == Material.RED_DYE) {
			if (player.hasPermission("simpleglow.color.*") || player.hasPermission("simpleglow.red")) {
				event.setCancelled(true);
				// getTeam returns null when no team of that name is registered on the main
				// scoreboard, so the team must exist before this click; an entry sits on at most
				// one team, so joining replaces any earlier colour.
				scoreboard.getTeam("SimpleGlowRed").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10, 1);
				// Slot 13 is taken to be the toggle button's position, whichever slot was clicked.
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				// Without permission the GUI is closed before the message is sent; the cancel at
				// the end still applies.
				player.closeInventory();
				Glow.msg(player, colorpermission);
			}
		}
		if (item.getType() == Material.ORANGE_DYE) {
			if (player.hasPermission("simpleglow.color.*") || player.hasPermission("simpleglow.orange")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowOrange").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10, 1);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				Glow.msg(player, colorpermission);
			}
		}
		if (item.getType() == Material.YELLOW_DYE) {
			if (player.hasPermission("simpleglow.color.*") || player.hasPermission("simpleglow.yellow")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowYellow").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10, 1);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				Glow.msg(player, colorpermission);
			}
		}
		if (item.getType() == Material.LIME_DYE) {
			if (player.hasPermission("simpleglow.color.*") || player.hasPermission("simpleglow.green")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowGreen").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10, 1);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				Glow.msg(player, colorpermission);
			}

		}
		if (item.getType() == Material.GREEN_DYE) {
			if (player.hasPermission("simpleglow.color.*") || player.hasPermission("simpleglow.darkgreen")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowDGreen").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10, 1);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				Glow.msg(player, colorpermission);
			}
		}
		if (item.getType() == Material.LIGHT_BLUE_DYE) {
			if (player.hasPermission("simpleglow.color.*") || player.hasPermission("simpleglow.aqua")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowAqua").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10, 1);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				Glow.msg(player, colorpermission);
			}
		}
		// Blue, white and black use lapis lazuli, bone meal and ink sac as their items, not dyes.
		if (item.getType() == Material.LAPIS_LAZULI) {
			if (player.hasPermission("simpleglow.color.*") || player.hasPermission("simpleglow.blue")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowBlue").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10, 1);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				Glow.msg(player, colorpermission);
			}
		}
		if (item.getType() == Material.PINK_DYE) {
			if (player.hasPermission("simpleglow.color.*") || player.hasPermission("simpleglow.pink")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowPink").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10, 1);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				Glow.msg(player, colorpermission);
			}
		}
		if (item.getType() == Material.PURPLE_DYE) {
			if (player.hasPermission("simpleglow.color.*") || player.hasPermission("simpleglow.purple")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowPurple").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10, 1);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				Glow.msg(player, colorpermission);
			}
		}
		if (item.getType() == Material.BONE_MEAL) {
			if (player.hasPermission("simpleglow.color.*") || player.hasPermission("simpleglow.white")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowWhite").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10, 1);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				Glow.msg(player, colorpermission);
			}
		}
		// The simpleglow.gray node maps to the SimpleGlowDGray team.
		if (item.getType() == Material.GRAY_DYE) {
			if (player.hasPermission("simpleglow.color.*") || player.hasPermission("simpleglow.gray")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowDGray").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10, 1);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				Glow.msg(player, colorpermission);
			}
		}
		if (item.getType() == Material.INK_SAC) {
			if (player.hasPermission("simpleglow.color.*") || player.hasPermission("simpleglow.black")) {
				event.setCancelled(true);
				scoreboard.getTeam("SimpleGlowBlack").addPlayer(player);
				player.setGlowing(true);
				player.playSound(player.getLocation(), Sound.valueOf(Colorsound), 10, 1);
				inv.setItem(13, disable);
				player.updateInventory();
			} else {
				player.closeInventory();
				Glow.msg(player, colorpermission);
			}

		}
		// Also cancels clicks on any other item in the GUI and on colour items the player lacks
		// permission for.
		event.setCancelled(true); // Prevents the item from being taken out

		return;
	}
}
