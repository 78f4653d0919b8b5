/*
 * Process-wide entry point to FileDownloader: init sets the library up with a context, and url
 * wraps a new library task for that URL in a DownloadTask. init must run before url.
 */
package unnamed;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

/** FileDownloader's {@code com.liulishuo.filedownloader.FileDownloader}; getInstance = getImpl, url = create. */
public final class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    private Downloader() {
    }

    public static void init(Context context) {
        FileDownloader.setup(context);
    }

    public static Downloader getInstance() {
        return INSTANCE;
    }

    public DownloadTask url(String url) {
        return new DownloadTask(FileDownloader.getImpl().create(url));
    }
}
