/*
 * Lazily created shared pool that runs Tasks by priority.
 */
package tsou.lib.task;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskManager {
    private static TaskManager sInstance;
    /**
     * Core and maximum size are both 3 and the queue is unbounded, so three tasks run at once and
     * the rest wait, highest priority first. Equal priorities have no set order.
     */
    private ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>());

    public static synchronized TaskManager getInstance() {
        if (sInstance == null) {
            sInstance = new TaskManager();
        }
        return sInstance;
    }

    public void submit(Task task) {
        mExecutor.execute(task);
    }
}
