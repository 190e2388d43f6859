/*
 * On each player join, clears glowing when the on-join-disable setting is true and the player is
 * still glowing, then tells them with the on-join message. That message uses the same prefixed
 * format as the command class.
 */
package me.glow;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Scoreboard;

public class Listener implements org.bukkit.event.Listener {
	
	private Main plugin;

	public Listener(Main pl) {
    	
    	this.plugin = Main.getPlugin(Main.class);
    }
	
	public Scoreboard scoreboard = Bukkit.getServer().getScoreboardManager().getMainScoreboard();
	
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		Player player = e.getPlayer();
		
		String onjoin = plugin.getMessagesConfig().getString("on-join-message");
		
		if (plugin.getConfig().getBoolean("on-join-disable")) {
			
			// The message is sent only when a glow was actually removed.
			if (player.isGlowing()) {
				
				player.setGlowing(false);
				msg(player, onjoin );
				
			}
		}
	}
	
	char leftarrow = '\u25B6';

	/**
	 * Prefix and text colour are read fresh for each message.
	 */
	public void msg(Player player, String message) {
		
		String prefix = plugin.getMessagesConfig().getString("prefix");
		String textColor = plugin.getMessagesConfig().getString("text-color");
			
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + ChatColor.GRAY + leftarrow + " " + textColor + " " + message)); 
	}
	
	public String colorize(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}

}
