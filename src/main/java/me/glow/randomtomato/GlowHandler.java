/*
 * Holds glow state shared by the command and the listener. This means one scoreboard team per
 * color on the main scoreboard, a map of each player's current color and a map of running rainbow
 * tasks. A glowing player's glow takes its team's color, so addTeam moves the player's name into
 * that color's team and records the color. stringColors, colors and colorItems are parallel lists:
 * index i is the same color in each and names team "SimpleGlow" + i.
 */
package me.glow.randomtomato;

import static org.bukkit.ChatColor.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class GlowHandler {

    /**
     * A key present means rainbow is on for that player; the value is that player's repeating
     * task.
     */
    public static HashMap<Player, BukkitRunnable> rainbow = new HashMap<>();
    /**
     * Records the last color passed to addTeam for each player, read by getPlayerListIndex and
     * Placeholders.
     */
    public static HashMap<Player, ChatColor> playerColor = new HashMap<>();
    public static ArrayList<String> stringColors = new ArrayList<>(Arrays.asList("red", "orange", "yellow", "green", "darkgreen", "aqua", "cyan", "blue", "pink", "purple", "gray", "darkgray", "black", "white"));
    public static ArrayList<ChatColor> colors =  new ArrayList<>(Arrays.asList(RED, GOLD, YELLOW, GREEN, DARK_GREEN, AQUA, DARK_AQUA, BLUE, LIGHT_PURPLE, DARK_PURPLE, GRAY, DARK_GRAY, BLACK, WHITE));
    public static ArrayList<Material> colorItems =  new ArrayList<>(Arrays.asList(Material.RED_DYE, Material.ORANGE_DYE, Material.YELLOW_DYE, Material.LIME_DYE, Material.GREEN_DYE, Material.LIGHT_BLUE_DYE, Material.CYAN_DYE, Material.BLUE_DYE, Material.PINK_DYE, Material.PURPLE_DYE, Material.LIGHT_GRAY_DYE, Material.GRAY_DYE, Material.BLACK_DYE, Material.WHITE_DYE));

    /**
     * Creates teams "SimpleGlow0".."SimpleGlow13" on the main scoreboard, or reuses one that a
     * server stopped without onDisable left there, since registerNewTeam throws on its name.
     */
    public static void registerGlowColours(){

        Scoreboard scoreboard = Bukkit.getServer().getScoreboardManager().getMainScoreboard();

        for(int i = 0; i < colors.size(); i++){
            Team team = scoreboard.getTeam("SimpleGlow" + i);
            if(team == null)
                team = scoreboard.registerNewTeam("SimpleGlow" + i);
            // The color is set on reused teams as well, so team i always carries colors.get(i).
            team.setColor(colors.get(i));
        }

    }

    public static void unregisterGlowColours(){

        Scoreboard scoreboard = Bukkit.getServer().getScoreboardManager().getMainScoreboard();

        for(int i = 0; i < colors.size(); i++){
            // Expects every team that registerGlowColours created to still be on the scoreboard.
            scoreboard.getTeam("SimpleGlow" + i).unregister();
        }
    }

    public static void addTeam(Player player, ChatColor color) {
        // Team entries are player names.
        getTeam(color).addEntry(player.getName());
        playerColor.put(player, color);
    }

    public static Team getTeam(ChatColor color) { //finds the registered team for a glow color

        Scoreboard scoreboard = Bukkit.getServer().getScoreboardManager().getMainScoreboard();

        for (int i = 0; i < colors.size(); i++) {
            // Compares ChatColor string forms. For example, WHITE matches at index 13 and returns
            // SimpleGlow13; a color not in the list returns null.
            if (colors.get(i).toString().equals(color.toString()))
                return scoreboard.getTeam("SimpleGlow" + i);
        }

        return null;
    }

    public static int getPlayerListIndex(Player player){ //gives the player's glow color index
        for(int i = 0; i < colors.size(); i++){
            if(colors.get(i).toString().equals(playerColor.get(player).toString()))
                return i;
        }
        // Returns 0, the RED index, when no listed color matches.
        return 0;
    }

}
