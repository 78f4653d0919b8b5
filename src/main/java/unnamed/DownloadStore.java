/*
 * Declares lookups, replacement and removal of BreakpointInfo records, keyed by an int id or by a
 * DownloadTask, plus a filename lookup that returns a String; storage is left to implementations.
 */
package unnamed;

import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

public interface DownloadStore {
    boolean containsId(int id);

    boolean containsInfo(BreakpointInfo info);

    BreakpointInfo findInfo(com.liulishuo.okdownload.DownloadTask task);

    String findByFilename(String filename);

    BreakpointInfo get(int id);

    int indexOf(com.liulishuo.okdownload.DownloadTask task);

    boolean isEmpty();

    void remove(int id);

    BreakpointInfo replace(com.liulishuo.okdownload.DownloadTask task, BreakpointInfo info);
}
