// Stand-in for the server's Bukkit API (Minecraft 1.17), for the tests and the console host; not in the plug-in jar.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

    private final File worldContainer;
    /** Online players by lower-case name; with no way to leave, every player who joined stays online. */
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server(File worldContainer) { this.worldContainer = worldContainer; }

    /** The player of that name, who keeps their state (such as glow) when joining again. */
    public Player join(String name) { return players.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> new Player(name)); }

    /**
     * Exact name only, unlike Bukkit, which also matches a name prefix.
     */
    public Player getPlayer(String name) { return players.get(name.toLowerCase(Locale.ROOT)); }

    public Collection<Player> getOnlinePlayers() { return players.values(); }

    public File getWorldContainer() { return worldContainer; }

    public ScoreboardManager getScoreboardManager() { return scoreboardManager; }

    public PluginManager getPluginManager() { return pluginManager; }

    public BukkitScheduler getScheduler() { return scheduler; }
}
