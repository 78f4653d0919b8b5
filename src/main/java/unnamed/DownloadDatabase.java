/*
 * Declares a store of download records keyed by an int id. It covers whole FileDownloadModel
 * records with an iterable ModelList view, per-id lists of ConnectionModel tasks, and updates that
 * each change one or a few fields of a record. Every method's behaviour lives in implementations;
 * the interface fixes only names, arguments and return types.
 */
package unnamed;

import java.util.List;

import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;

public interface DownloadDatabase {

    /**
     * An iterable collection of records that also supports add, remove, clear and replacing the
     * record at an index.
     */
    interface ModelList extends Iterable<FileDownloadModel> {

        void add(FileDownloadModel record);

        void remove(FileDownloadModel record);

        void clear();

        void set(int index, FileDownloadModel record);
    }

    ModelList getModelList();

    FileDownloadModel findRecord(int id);

    List<ConnectionModel> findTasks(int id);

    void saveRecord(FileDownloadModel record);

    void saveDetails(int id, String url, long total, long soFar, int connections);

    void updateFileInfo(int id, long total, String etag, String filename);

    void updateTotal(int id, long total);

    void updateStatus(int id, int status, long msgTime);

    void markError(int id, Throwable e);

    void markErrorWithTime(int id, Throwable e, long msgTime);

    void updateSoFar(int id, long soFarBytes);

    void updateConnections(int id, int currentOffsetBytes);

    void updateProgress(int id, long soFarBytes);

    void clear();

    void clearTaskData(int id);

    boolean remove(int id);

    void insertTask(ConnectionModel task);

    void deleteTask(int id);

    /**
     * Takes a group id, not the record id used by the other task methods.
     */
    void deleteTaskGroup(int groupId);
}
