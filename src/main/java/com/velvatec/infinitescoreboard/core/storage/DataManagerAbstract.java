/*
 * Base for a plugin's data access. It keeps the connector and the plugin, names tables after the
 * plugin, and runs work either on one background worker or back on the server thread once that
 * worker has caught up.
 */
package com.velvatec.infinitescoreboard.core.storage;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class DataManagerAbstract {

    protected final DatabaseConnector databaseConnector;
    protected final Plugin plugin;

    /**
     * One worker runs the async tasks in the order they were given, so a queued insert lands
     * before a later update. It stops when idle, which lets the server end.
     */
    private final ThreadPoolExecutor asyncPool = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public DataManagerAbstract(DatabaseConnector databaseConnector, Plugin plugin) {
        this.databaseConnector = databaseConnector;
        this.plugin = plugin;
        this.asyncPool.allowCoreThreadTimeOut(true);
    }

    public String getTablePrefix() {
        // The plugin name in lower case plus an underscore; a plugin named "Board" gets tables
        // such as "board_migrations".
        return plugin.getDescription().getName().toLowerCase() + "_";
    }

    public void async(Runnable runnable) {
        asyncPool.execute(runnable);
    }

    /**
     * Runs on the same worker as async; the key names the queue the task belongs to.
     */
    public void queueAsync(Runnable runnable, String queueKey) {
        // Every key shares the one worker, so tasks with different keys still run one at a time,
        // in the order given.
        async(runnable);
    }

    /**
     * Runs on the server thread, on its next tick, once the async tasks given before it are done,
     * so that a read there sees the earlier writes.
     */
    public void sync(Runnable runnable) {
        Bukkit.getScheduler().runTask(plugin, () -> {
            try {
                // The empty task is queued when the tick runs, not when sync is called, and the
                // server thread blocks until everything queued before it has run.
                asyncPool.submit(() -> { }).get();
            } catch (InterruptedException | ExecutionException e) {
                // If the wait is interrupted, the runnable is skipped and the exception goes to
                // the scheduler.
                throw new IllegalStateException(e);
            }
            runnable.run();
        });
    }
}
