package unnamed;

import java.io.IOException;

/**
 * Callbacks are keyed by stream id, except errors, which report the local port.
 */
public interface StreamEventListener extends DownloadStore {

    void onRemoteReset(int streamId);

    boolean isWindowFull(int streamId);

    boolean isStreamOpen(int streamId);

    void writeData(DataSource dataSource, int streamId, long length) throws IOException;

    DataSource getDataSource(int streamId);

    void onStreamError(int localPort, ErrorType errorType, Exception e);

}
