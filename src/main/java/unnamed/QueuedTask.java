/*
 * A named unit of work that an okhttp3 TaskQueue runs through runOnce. A task may belong to at
 * most one queue: setQueue accepts the same queue again but throws once a different one is already
 * set. time starts at -1 and changes only through setTime.
 */
package unnamed;

import okhttp3.internal.concurrent.TaskQueue;

public abstract class QueuedTask {
    private TaskQueue queue;
    private final boolean daemon;
    private final String name;
    private long time;

    public QueuedTask(String name, boolean daemon) {
        NullChecks.checkParameter(name, "name");
        this.name = name;
        this.daemon = daemon;
        this.time = -1L;
    }

    /**
     * If mask includes the bit with value 2, daemon becomes true whatever was passed; marker is
     * not read.
     */
    public QueuedTask(String name, boolean daemon, int mask, ConstructorMarker marker) {
        this(name, (mask & 2) != 0 ? true : daemon);
    }

    public final boolean isDaemon() {
        return this.daemon;
    }

    public final String getName() {
        return this.name;
    }

    public final long getTime() {
        return this.time;
    }

    public final TaskQueue getQueue() {
        return this.queue;
    }

    public final void setQueue(TaskQueue queue) {
        NullChecks.checkParameter(queue, "queue");
        TaskQueue taskQueue = this.queue;
        if (taskQueue == queue) {
            return;
        }
        if (!(taskQueue == null)) {
            throw new IllegalStateException("task is in multiple queues".toString());
        }
        this.queue = queue;
    }

    public abstract long runOnce();

    public final void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
