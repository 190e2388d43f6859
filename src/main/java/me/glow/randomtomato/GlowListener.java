/*
 * When the join-disable setting is on, removes glow from players who join while glowing and sends
 * them the configured message; the inventory-click handler does nothing.
 */
package me.glow.randomtomato;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class GlowListener implements Listener {
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		if (ConfigReferences.onJoinDisable && player.isGlowing()) {
			player.setGlowing(false); //Disable glow
			Glow.msg(player, ConfigReferences.onJoinDisableMessage);
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) {
	}

}
