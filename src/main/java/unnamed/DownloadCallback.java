/*
 * Reports the result of a download as a success flag together with the file.
 */
package unnamed;

import java.io.File;

public interface DownloadCallback{
    void result(boolean success, File file);
}
