package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;

/**
 * Stand-in for the Bukkit API's BukkitRunnable: a task that the stand-in server's scheduler runs.
 * Delays and periods are in ticks, 20 to a second.
 */
public abstract class BukkitRunnable implements Runnable {

    private StandInServer server;

    public void runTaskAsynchronously(JavaPlugin plugin) {
        this.server = plugin.getServer();
        this.server.runAsync(this);
    }

    public void runTaskLaterAsynchronously(JavaPlugin plugin, long delay) {
        this.server = plugin.getServer();
        this.server.schedule(this, delay, 0, true);
    }

    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.server = plugin.getServer();
        this.server.schedule(this, delay, period, false);
    }

    public void cancel() {
        this.server.cancel(this);
    }

}
