/*
 * Keeps one fixed location for a downloaded installer package and builds the intent that opens it
 * for installation. The static initializer computes the path once, as the storage helper's cache
 * path plus an update folder, so every caller shares the same file. Call clearOldApk before
 * writing a new download there: it creates the parent folder if it is missing and deletes any
 * earlier file.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.welnetro.teacher.app.App;

import java.io.File;

/**
 * APP更新
 */

public final class ApkUpdater {

    private static final File apkFile;

    public static final ApkUpdater instance;

    public final File getApkFile() {
        return apkFile;
    }

    public final void clearOldApk() {
        File file = this.apkFile;
        File parent = file.getParentFile();
        if (parent != null) {
            File dir = parent;
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        if (file.exists()) {
            file.delete();
        }

    }

    public final Intent createInstallIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(268435456);
        Uri uri;
        // From API 24 the file is shared through a FileProvider content URI with extra flags
        // added. Older versions get a raw file URI built from the absolute path.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(1);
            intent.addFlags(64);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", this.apkFile);
        } else {
            uri = Uri.parse("file://" + this.apkFile.getAbsolutePath());
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    private ApkUpdater() {
    }

    static {
        StringBuilder pathBuilder = new StringBuilder();
        Object cachePath = StorageHelper.INSTANCE.getStorage().getCachePath(App.Companion.getInstance());
        apkFile = new File(pathBuilder.append((String)cachePath).append(File.separator).append("update").toString(), "dian_dian_class.apk");
        instance = new ApkUpdater();
    }
}
