// Stand-in for the K-line engine's load queue, not the engine's own class: runs each queued load
// at once on the calling thread and hands the result to its listener.
package R5;


public class TaskQueue {
    private boolean shutdown;

    public void enqueue(Object task, TaskListener listener) {
        if (!shutdown) {
            listener.onTaskResult(task);
        }
    }

    public void cancelAll() {
    }

    public void shutdown() {
        shutdown = true;
    }

    public interface TaskListener {
        void onTaskResult(Object result);
    }
}
