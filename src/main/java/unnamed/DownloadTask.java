/*
 * Wraps one FileDownloader task so callers set its target path and an app-side listener through
 * chained calls, then start it. path and listener return the same wrapper, so a chain such as
 * url(...).path(...).listener(...).start() configures a single task. listener installs a
 * FileDownloadListener whose callbacks each forward to the matching DownloadListener method. Each
 * callback passes this wrapper in place of the library task.
 */
package unnamed;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * FileDownloader's {@code BaseDownloadTask}; path = setPath, listener = setListener, whose
 * callbacks it hands on to the app's {@link DownloadListener}.
 */
public final class DownloadTask {
    /**
     * The wrapped library task; every method here acts on it.
     */
    private final BaseDownloadTask task;

    /**
     * Package-private: Downloader.url is where instances are made.
     */
    DownloadTask(BaseDownloadTask task) {
        this.task = task;
    }

    public DownloadTask path(String path) {
        task.setPath(path);
        return this;
    }

    public DownloadTask listener(final DownloadListener listener) {
        // Each callback passes DownloadTask.this, so the app's listener only ever sees the
        // wrapper, never the BaseDownloadTask.
        task.setListener(new FileDownloadListener() {
            @Override
            protected boolean isInvalid() {
                // Whether callbacks are still wanted is left to the app's listener.
                return listener.isInvalid();
            }

            @Override
            protected void pending(BaseDownloadTask t, int soFarBytes, int totalBytes) {
                listener.onPending(DownloadTask.this);
            }

            @Override
            protected void started(BaseDownloadTask t) {
                // The started callback brings no byte counts, so they are read from the task's
                // int-sized small-file counters.
                listener.onStarted(DownloadTask.this, t.getSmallFileSoFarBytes(), t.getSmallFileTotalBytes());
            }

            @Override
            protected void connected(BaseDownloadTask t, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                listener.onConnected(DownloadTask.this, etag, isContinue, soFarBytes, totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask t, int soFarBytes, int totalBytes) {
                listener.onProgress(DownloadTask.this, soFarBytes, totalBytes);
            }

            @Override
            protected void retry(BaseDownloadTask t, Throwable cause, int retryingTimes, int soFarBytes) {
                // The library's retryingTimes goes on as the retry count; the last argument is the
                // task's configured auto-retry limit rather than soFarBytes.
                listener.onRetry(DownloadTask.this, cause, retryingTimes, t.getAutoRetryTimes());
            }

            @Override
            protected void completed(BaseDownloadTask t) {
                listener.onCompleted(DownloadTask.this);
            }

            @Override
            protected void paused(BaseDownloadTask t, int soFarBytes, int totalBytes) {
                listener.onPaused(DownloadTask.this, soFarBytes, totalBytes);
            }

            @Override
            protected void error(BaseDownloadTask t, Throwable e) {
                listener.onError(DownloadTask.this, e);
            }

            @Override
            protected void warn(BaseDownloadTask t) {
                listener.onWarn(DownloadTask.this);
            }
        });
        return this;
    }

    public int start() {
        // Returns the id that FileDownloader's start gives the task.
        return task.start();
    }
}
