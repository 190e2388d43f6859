/*
 * Returns a player's last assigned glow color as its ChatColor string.
 */
package me.glow.randomtomato;

import org.bukkit.entity.Player;

public class Placeholders {

    public static String getGlowColour(Player player){

        return GlowHandler.playerColor.get(player).toString();
    }

}
