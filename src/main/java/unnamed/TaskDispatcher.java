/*
 * Spreads MessageSnapshot tasks over a fixed set of workers, each of which runs the shared
 * callback on its own executor of size one. Each worker's pendingIds list, guarded by a lock on
 * workers, records the ids that are queued but not yet finished. Later snapshots for a pending id
 * therefore follow the earlier ones onto the same worker.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.util.FileDownloadExecutors;

public class TaskDispatcher {
        private final MessageSnapshotFlow.MessageReceiver callback;
        private final List<Worker> workers;

        /**
         * A workerCount of 0 leaves no worker to pick, and dispatch then throws
         * NullPointerException.
         */
        TaskDispatcher(int workerCount, MessageSnapshotFlow.MessageReceiver callback) {
            this.callback = callback;
            workers = new ArrayList<>();
            for (int i = 0; i < workerCount; i++) {
                workers.add(new Worker(i));
            }
        }

        // Tasks with the same id stay on one worker; otherwise an idle or the least busy worker is used.
        public void dispatch(MessageSnapshot task) {
            Worker selectedWorker = null;
            try {
                synchronized (workers) {
                    int taskId = task.getId();
                    for (Worker worker : workers) {
                        if (worker.pendingIds.contains(taskId)) {
                            selectedWorker = worker;
                            break;
                        }
                    }
                    if (selectedWorker == null) {
                        // A value of 0 means no worker has been chosen yet, because an idle worker
                        // ends the loop first; pending sizes 2, 1, 3 pick the second worker.
                        int minTaskCount = 0;
                        for (Worker worker : workers) {
                            if (worker.pendingIds.size() <= 0) {
                                selectedWorker = worker;
                                break;
                            }
                            if (minTaskCount == 0 || worker.pendingIds.size() < minTaskCount) {
                                selectedWorker = worker;
                                minTaskCount = selectedWorker.pendingIds.size();
                            }
                        }
                    }
                    // The id is recorded under the lock before submit, so the removal at the end
                    // of the run finds it.
                    selectedWorker.addTaskId(taskId);
                }
            } finally {
                // Submitting in finally keeps the executor call outside the lock.
                selectedWorker.submit(task);
            }
        }

        public class Worker {
            private final List<Integer> pendingIds = new ArrayList<>();
            private final Executor executor;

            public Worker(int index) {
                executor = FileDownloadExecutors.newDefaultThreadPool(1, "Flow-" + index);
            }

            public void addTaskId(int id) {
                pendingIds.add(id);
            }

            public void submit(MessageSnapshot task) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.receive(task);
                        synchronized (workers) {
                            // The Integer cast removes one entry equal to the id, not the entry at
                            // that index; an id dispatched twice keeps one entry until its second
                            // run ends.
                            pendingIds.remove((Integer) task.getId());
                        }
                    }
                });
            }
        }
    }
