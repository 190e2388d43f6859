package me.glow.randomtomato;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

import console.ConsoleHost;

/** Starts the plug-in on the console host, one server for each test class (each runs in its own JVM). */
abstract class PluginTest {

    @TempDir
    static File folder;
    /**
     * One host serves every test in the class, so players and teams carry over; each test uses its
     * own player names.
     */
    static ConsoleHost host;

    @BeforeAll
    static void start() throws ReflectiveOperationException {
        host = new ConsoleHost(folder);
    }

    /** Hands each line to the host and returns what it printed. */
    static String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush and UTF-8 so that § and ▶ come back intact from toString.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines)
                host.handle(line);
        } finally {
            // Restored in finally so that an error escaping handle does not leave System.out
            // captured for later tests.
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static Player player(String name) {
        return Bukkit.getPlayer(name);
    }

    static ChatColor teamColour(String name) {
        // Null when the name is on no team.
        Team team = Bukkit.getServer().getScoreboardManager().getMainScoreboard().getEntryTeam(name);
        return team == null ? null : team.getColor();
    }

    /** A message as msg() sends it with the default prefix and text colour. */
    static String reply(String name, String message) {
        return "[" + name + "] §b§lGlow §7▶ §7 " + message + "\n";
    }
}
