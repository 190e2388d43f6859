// Stand-in for the server's Bukkit API (Minecraft 1.17), for the tests and the console host; not in the plug-in jar.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Team {

    private final Scoreboard scoreboard;
    private final String name;
    private final Set<String> entries = new HashSet<>();
    private ChatColor color;

    Team(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    public String getName() { return name; }

    public ChatColor getColor() { return color; }

    public void setColor(ChatColor color) { this.color = color; }

    @Deprecated
    public void addPlayer(Player player) { addEntry(player.getName()); }

    /** An entry stands on one team of a scoreboard at a time, so it leaves its old team. */
    public void addEntry(String entry) {
        Team old = scoreboard.getEntryTeam(entry);
        if (old != null)
            old.entries.remove(entry);
        entries.add(entry);
    }

    public boolean hasEntry(String entry) { return entries.contains(entry); }

    /**
     * Bukkit then makes the team throw on use; here it keeps working.
     */
    public void unregister() { scoreboard.teams.remove(name); }
}
