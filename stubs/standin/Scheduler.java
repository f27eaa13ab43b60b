// Stand-in server (stubs/, never in the plug-in jar): the scheduler, which runs due tasks when the server ticks.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Scheduler implements BukkitScheduler {

    final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskTimer(plugin, task, 1, 0);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, 0);
    }

    @Override
    public synchronized BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        // The plugin is ignored, while Bukkit refuses tasks from a disabled plugin; a period of 0
        // runs once here, while Bukkit repeats such a task every tick.
        Task task = new Task(runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    /** One server tick: runs every task that is due, in the order they were scheduled. */
    public void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            tasks.stream().filter(task -> task.nextTick <= currentTick).forEach(due::add);
        }
        for (Task task : due) {
            synchronized (this) {
                if (!tasks.contains(task)) {
                    continue;
                }
                if (task.period > 0) {
                    task.nextTick += task.period;
                } else {
                    tasks.remove(task);
                }
            }
            task.runnable.run();
        }
    }

    public synchronized int pending() {
        return tasks.size();
    }

    public synchronized void cancelAll() {
        tasks.clear();
    }

    class Task implements BukkitTask {

        final Runnable runnable;
        long nextTick;
        final long period;

        Task(Runnable runnable, long nextTick, long period) {
            this.runnable = runnable;
            this.nextTick = nextTick;
            this.period = period;
        }

        @Override
        public void cancel() {
            synchronized (Scheduler.this) {
                tasks.remove(this);
            }
        }
    }
}
