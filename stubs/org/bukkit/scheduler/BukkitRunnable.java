// Stand-in for the server's Bukkit API (Minecraft 1.17), for the tests and the console host; not in the plug-in jar.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    /**
     * Bukkit refuses a second schedule of one runnable; here it adds another.
     */
    public void runTaskTimer(Plugin plugin, long delay, long period) { Bukkit.getScheduler().schedule(this, delay, period); }

    public void cancel() { Bukkit.getScheduler().cancel(this); }
}
