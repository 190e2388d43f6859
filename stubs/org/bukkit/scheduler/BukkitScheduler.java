// Stand-in for the server's Bukkit API (Minecraft 1.17), for the tests and the console host; not in the plug-in jar.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** Runs tasks as server ticks pass; tick() is one tick. */
public class BukkitScheduler {

    private static final class Task {
        final Runnable runnable;
        final long period;
        long nextRun;

        Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public void runTaskLater(Plugin plugin, Runnable task, long delay) { schedule(task, delay, 0); }

    /** A period of 0 runs the task once. */
    void schedule(Runnable runnable, long delay, long period) { tasks.add(new Task(runnable, currentTick + delay, period)); }

    void cancel(Runnable runnable) { tasks.removeIf(task -> task.runnable == runnable); }

    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (!tasks.contains(task) || task.nextRun > currentTick)
                continue;
            // A timer period of 0 runs once here; Bukkit repeats it every tick.
            if (task.period > 0)
                task.nextRun += task.period;
            else
                tasks.remove(task);
            task.runnable.run();
        }
    }
}
