/*
 * Checks what enabling and disabling the plug-in does to the main scoreboard and the data folder.
 * Enabling registers fourteen teams, SimpleGlow0 to SimpleGlow13, each with the colour at that
 * index of the array, and writes plugins/Glow/config.yml. Disabling removes every one of those
 * teams.
 */
package me.glow.randomtomato;

import static org.bukkit.ChatColor.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.Test;

class EnableTest extends PluginTest {

    @Test
    void enableRegistersTheColourTeamsAndWritesConfigDisableUnregistersThem() {
        Scoreboard board = Bukkit.getServer().getScoreboardManager().getMainScoreboard();
        ChatColor[] colours = {RED, GOLD, YELLOW, GREEN, DARK_GREEN, AQUA, DARK_AQUA, BLUE, LIGHT_PURPLE, DARK_PURPLE, GRAY, DARK_GRAY, BLACK, WHITE};
        for (int i = 0; i < colours.length; i++)
            assertEquals(colours[i], board.getTeam("SimpleGlow" + i).getColor());
        assertTrue(new File(folder, "plugins/Glow/config.yml").isFile());

        // stop() disables the plug-in through the plugin manager, which is the same path a server
        // shutdown takes.
        host.stop();
        for (int i = 0; i < colours.length; i++)
            assertNull(board.getTeam("SimpleGlow" + i));

        board.registerNewTeam("SimpleGlow0"); // left by a server that stopped without onDisable
        Bukkit.getServer().getPluginManager().enablePlugin(JavaPlugin.getPlugin(Main.class));
        // The leftover SimpleGlow0 still ends up RED, so enabling copes with a team that already
        // exists. Checking the last index, 13, shows the rest of the teams were registered after
        // it.
        assertEquals(RED, board.getTeam("SimpleGlow0").getColor());
        assertEquals(WHITE, board.getTeam("SimpleGlow13").getColor());
    }
}
