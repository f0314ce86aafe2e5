// Stands in for the Bukkit server API: a task that the server's scheduler runs again and again, a tick being 50 ms.
package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private static final ThreadFactory DAEMON = task -> {
		Thread thread = new Thread(task);
		thread.setDaemon(true);
		return thread;
	};
	private static final ScheduledExecutorService MAIN_THREAD = Executors.newSingleThreadScheduledExecutor(DAEMON);
	private static final ScheduledExecutorService ASYNC = Executors.newScheduledThreadPool(2, DAEMON);

	/**
	 * The plugin is ignored, and rescheduling does not throw as in Bukkit.
	 */
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		MAIN_THREAD.scheduleAtFixedRate(this, delay * 50, period * 50, TimeUnit.MILLISECONDS);
	}

	public void runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
		ASYNC.scheduleAtFixedRate(this, delay * 50, period * 50, TimeUnit.MILLISECONDS);
	}
}
