package dev.dornevan.persist.task;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * A Interface to define a runnable task.
 * Used in conjunction with some Persistence classes for ease of use.
 *
 * @see BukkitRunnable
 */
public interface Task {

    /**
     * The method in which the task will be ran.
     *
     * @return return task
     */
    Task definition();

    /**
     * Will start calling the {@link #definition()} in a {@link BukkitRunnable}
     *
     * @param plugin plugin
     * @param delay  ticks before start
     * @param period period between each call (in ticks)
     */
    default void run(Plugin plugin, int delay, int period) {
        // Each call schedules a new repeating timer, so calling run twice makes definition() fire
        // twice per period. The returned Task is ignored.
        new BukkitRunnable() {
            @Override
            public void run() {
                definition();
            }
        }.runTaskTimer(plugin, delay, period);
    }

    /**
     * Will start calling the {@link #definition()} in a {@link BukkitRunnable}
     * <p>
     * This task will be ran async
     *
     * @param plugin plugin
     * @param delay  ticks before start
     * @param period period between each call (in ticks)
     */
    default void runAsync(Plugin plugin, int delay, int period) {
        // definition() runs off the main server thread here, so it must not touch Bukkit state
        // that requires the main thread.
        new BukkitRunnable() {
            @Override
            public void run() {
                definition();
            }
        }.runTaskTimerAsynchronously(plugin, delay, period);
    }
}
