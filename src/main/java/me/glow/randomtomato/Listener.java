/*
 * Bukkit join listener that, when the plugin config's on-join-disable flag is true, removes a
 * joining player's glowing effect and tells them with the on-join-message from the messages
 * config. Chat lines are built as prefix, a gray arrow, the configured text color, then the text,
 * with '&' color codes translated.
 */
package me.glow.randomtomato;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scoreboard.Scoreboard;

public class Listener implements org.bukkit.event.Listener {

    private Main plugin;

    public Listener(Main pl) {
        plugin = pl;
    }

    public Scoreboard scoreboard = Bukkit.getServer().getScoreboardManager().getMainScoreboard();


    @EventHandler
    public void onJoin(PlayerJoinEvent e) {

        final Player player = e.getPlayer();
        final String onjoin = plugin.getMessagesConfig().getString("on-join-message");


        // The notice is sent only when glowing was actually removed, so players who join without
        // glowing get no message.
        if(plugin.getConfig().getBoolean("on-join-disable")) {
            if(player.isGlowing()) {
                player.setGlowing(false);
                msg(player, onjoin);
            }

        }

    }

    char leftarrow = '\u25B6';

    public void msg(Player player, String message) {

        final String prefix = plugin.getMessagesConfig().getString("prefix");
        final String textColor = plugin.getMessagesConfig().getString("text-color");

        // Translation runs over the whole joined string, so '&' codes in the prefix, the text
        // color and the message all take effect.
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + ChatColor.GRAY + leftarrow + " " + textColor + " " + message));
    }

    /**
     * Translates '&' codes without adding the prefix or arrow that msg adds.
     */
    public String colorize(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

}
