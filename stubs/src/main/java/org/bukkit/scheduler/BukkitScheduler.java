// Stand-in for the Bukkit API: runs tasks later on the server's main thread.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {
	/** Runs the task after the delay, in ticks of 50 ms, and returns its id. */
	int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay);
}
