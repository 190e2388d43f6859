// Stand-in for the server's Bukkit API (Minecraft 1.17), for the tests and the console host; not in the plug-in jar.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {

    final Map<String, Team> teams = new LinkedHashMap<>();

    public Team registerNewTeam(String name) {
        // Bukkit 1.17 also rejects names over 16 characters; this stub does not.
        if (teams.containsKey(name))
            throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        Team team = new Team(this, name);
        teams.put(name, team);
        return team;
    }

    /** The team of that name, or null. */
    public Team getTeam(String name) { return teams.get(name); }

    /** The team that holds the entry, or null. */
    public Team getEntryTeam(String entry) {
        for (Team team : teams.values())
            if (team.hasEntry(entry))
                return team;
        return null;
    }
}
