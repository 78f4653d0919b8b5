/*
 * Describes an operation with a priority, current and total size, a status, an error, and cancel
 * and resume controls. Listener decides for each vp0 task whether it is ready, retryable or
 * canceled, handles it, and wraps errors into tasks.
 */
package unnamed;

public interface Operation extends co0 {
    byte getPriority();

    long getTotalSize();

    long getCurrentSize();

    int getStatus();

    Throwable getError();

    void cancel();

    void resume();

    interface Listener {
        eo0 getQueue();

        boolean isRetryable(vp0 task);
        boolean isReady(vp0 task);
        boolean isCanceled(vp0 task);
        boolean handleTask(vp0 task);
        vp0 wrapError(Throwable e);
    }

    interface Startable {
        void start(); // 开始任务
    }

}
