/*
 * An IOException that signals a download is allowed only on a wifi network type, always carrying
 * the same fixed message.
 */
package unnamed;

import java.io.IOException;

public class WifiOnlyDownloadException extends IOException {
    public WifiOnlyDownloadException() {
        super("Only allows downloading this task on the wifi network type!");
    }
}
