/*
 * Callback base for a DownloadTask's lifecycle. Subclasses must implement started, progress,
 * paused, completed, cancelled and error. Pending, connected, retry and warn do nothing unless
 * overridden. Byte counts arrive as int.
 */
package unnamed;

public abstract class DownloadListener {
    protected void onPending(DownloadTask task) {
    }

    protected abstract void onStarted(DownloadTask task, int soFarBytes, int totalBytes);

    protected void onConnected(DownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
    }

    protected abstract void onProgress(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void onPaused(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void onCompleted(DownloadTask task);

    protected abstract void onCancelled(DownloadTask task);

    protected abstract void onError(DownloadTask task, Throwable e);

    protected void onRetry(DownloadTask task, Throwable cause, int currentRetryingTimes, int totalRetryingTimes) {
    }

    /**
     * The default answer is false; subclasses override it to report themselves invalid.
     */
    protected boolean isInvalid() {
        return false;
    }

    protected void onWarn(DownloadTask task) {
    }
}
