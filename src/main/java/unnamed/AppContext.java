/*
 * Keeps one process-wide Android Context in a static field and offers three static helpers that
 * check their inputs, build a task through an xp0 factory and pass it to wp0.a().b(...). Each
 * helper returns true only when it enqueued something, and false when it returned before
 * enqueuing. The nested interfaces declare callbacks for opening sources, creating files and
 * handling tasks.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.IOException;

public class AppContext {

    /**
     * Null until setContext runs, so getContext returns null before that.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context = null;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }

    /**
     * Returns false without enqueuing if either string is null or resolver.b gives 0; any nonzero
     * result becomes the text type stored in the pp0.
     */
    public static boolean enqueueTextTask(int flag, long fileId, String nameString, String textValue, jo0 resolver) {
        if(nameString == null) return false;
        if(textValue == null) return false;
        int textType = resolver.b(nameString, flag);
        if(textType == 0)
            return false;
        wp0.a().b(xp0.b(flag, fileId, new pp0(textType, nameString, textValue)));
        return true;
    }

    public static boolean enqueueFile(int flag, String filePath, boolean hasFile, boolean requireHash) {
        // A true hasFile makes this return false before the path is examined.
        if(hasFile) return false;
        if(filePath == null) return false;
        File file = new File(filePath);
        // The file must exist at call time; a missing path returns false.
        if(file.exists()) {
            wp0.a().b(xp0.a(flag, file, requireHash));
            return true;
        }
        return false;
    }

    public static boolean enqueueEntity(int flag, cq0 entity, jo0 resolver, boolean requireHash) {
        // resolver.a alone decides whether the entity is enqueued.
        if(resolver.a(entity)) {
            wp0.a().b(xp0.c(flag, entity.p(), entity.t(), requireHash));
            return true;
        }
        return false;
    }

    public interface Opener {
        qo0 open(String source) throws IOException;
    }

    public interface FileFactory {
        eq0 create(File file) throws IOException;
        boolean isReady();
    }

    public interface TaskHandler {
        int handle(int i, String filePath, String filename, long l);
    }

    public interface Dispatcher {
        int handleText(String requestString, String filename, boolean requireHash);
        int handleFile(int flag, String filePath, String filename, boolean requireHash);
    }

}
