/*
 * Contract, extending DownloadStore, for callbacks about streams identified by an int id. It
 * covers flow checks, writes tied to an okdownload BreakpointInfo, and errors reported with an
 * EndCause.
 */
package unnamed;

import java.io.IOException;

import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;

public interface StreamEventListener extends DownloadStore {

    void onRemoteReset(int streamId);

    boolean isWindowFull(int streamId);

    boolean isStreamOpen(int streamId);

    void writeData(BreakpointInfo dataSource, int streamId, long length) throws IOException;

    BreakpointInfo getDataSource(int streamId);

    /**
     * Errors are keyed by a local port, not by a stream id.
     */
    void onStreamError(int localPort, EndCause errorType, Exception e);

}
