/*
 * Lazily created singleton around one fixed pool of four threads; further tasks, such as many
 * PingTasks, wait in its queue.
 */
package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// The shared background pool
public class TaskExecutor {

    public static TaskExecutor instance;

    public ExecutorService executor = Executors.newFixedThreadPool(4);

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) instance = new TaskExecutor();
        return instance;
    }
}
