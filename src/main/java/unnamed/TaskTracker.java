package unnamed;

/**
 * Logs a student task that is about to be returned (打回) to the student.
 */
public final class TaskTracker {
    private TaskTracker() {
    }

    public static void track(int taskId) {
        Logger.log("打回任务 " + taskId);
    }
}
