package unnamed;

import java.util.List;

/**
 * Storage for download records keyed by int task id.
 */
public interface DownloadDatabase {

    interface ModelList extends Iterable<TaskRecord> {

        void add(TaskRecord record);

        void remove(TaskRecord record);

        void clear();

        void set(int index, TaskRecord record);
    }

    ModelList getModelList();

    TaskRecord findRecord(int id);

    List<TaskModel> findTasks(int id);

    void saveRecord(TaskRecord record);

    void saveDetails(int id, String url, long total, long soFar, int connections);

    void updateFileInfo(int id, long total, String etag, String filename);

    void updateTotal(int id, long total);

    void updateStatus(int id, int status, long msgTime);

    void markError(int id, Throwable e);

    void markErrorWithTime(int id, Throwable e, long msgTime);

    void updateSoFar(int id, long soFarBytes);

    /**
     * The parameter is named currentOffsetBytes, though the method updates connections.
     */
    void updateConnections(int id, int currentOffsetBytes);

    void updateProgress(int id, long soFarBytes);

    void clear();

    void clearTaskData(int id);

    boolean remove(int id);

    void insertTask(TaskModel task);

    void deleteTask(int id);

    /**
     * Takes a group id, not a task id.
     */
    void deleteTaskGroup(int groupId);
}
