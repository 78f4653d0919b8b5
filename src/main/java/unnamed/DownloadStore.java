package unnamed;

/**
 * Lookups of download info by integer id, by task or by filename.
 */
public interface DownloadStore {
    boolean containsId(int id);

    boolean containsInfo(DataSource info);

    DataSource findInfo(com.liulishuo.okdownload.c task);

    String findByFilename(String filename);

    DataSource get(int id);

    int indexOf(com.liulishuo.okdownload.c task);

    boolean isEmpty();

    void remove(int id);

    DataSource replace(com.liulishuo.okdownload.c task, DataSource info);
}
