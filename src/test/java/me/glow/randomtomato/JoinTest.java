/*
 * Checks the join and plugin-enable listeners. A join puts the player on the WHITE team and turns
 * glow off, telling them only when glow had been on. A PluginEnableEvent moves online players to
 * WHITE but keeps their glow.
 */
package me.glow.randomtomato;

import static org.bukkit.ChatColor.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.Bukkit;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class JoinTest extends PluginTest {

    @Test
    void joinPutsThePlayerOnWhiteAndClearsGlow() {
        // The first join prints nothing, because there was no glow to turn off.
        assertEquals("", run("join Pia"));
        assertEquals(WHITE, teamColour("Pia"));
        run("perm Pia simpleglow.red", "Pia /glow red");

        assertEquals(reply("Pia", "Your glow was turned off when you joined."), run("join Pia"));
        assertFalse(player("Pia").isGlowing());
        assertEquals(WHITE, teamColour("Pia"));
    }

    @Test
    void aPluginEnablePutsOnlinePlayersOnWhite() {
        run("join Quin", "perm Quin simpleglow.red", "Quin /glow red");
        // The event is fired by hand, so nothing is enabled again; only the listener runs.
        Bukkit.getServer().getPluginManager().callEvent(new PluginEnableEvent(JavaPlugin.getPlugin(Main.class)));
        assertEquals(WHITE, teamColour("Quin"));
        assertTrue(player("Quin").isGlowing());
    }
}
