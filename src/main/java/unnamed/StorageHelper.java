package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files: its folder on external storage when that is mounted, else its
 * internal folder (root for saved files and downloads, cache for temporary ones).
 */
public final class StorageHelper {
    public static final StorageHelper INSTANCE = new StorageHelper();

    public static final Companion Companion = new Companion();

    private StorageHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        public StorageHelper getInstance() {
            return INSTANCE;
        }

        public p81<Context, String> getRootDir() {
            return INSTANCE::getRootPath;
        }

        public p81<Context, String> getCacheDir() {
            return INSTANCE::getCachePath;
        }
    }

    public StorageHelper getStorage() {
        return this;
    }

    public String getStoragePath(Context context) {
        return getRootPath(context);
    }

    public String getRootPath(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalFilesDir(null) : null;
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public String getCachePath(Context context) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? context.getExternalCacheDir() : null;
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}
