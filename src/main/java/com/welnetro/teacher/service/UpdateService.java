/*
 * Checks the server for a newer app version each time the service is started, shows an update
 * dialog on the current screen, and then stops itself. onStartCommand calls checkUpdate, which
 * fetches the update info as JSON and parses it into UpdateInfo. The update is marked forced when
 * the installed version code is below the minimum, and the service stops after handling it. A
 * failed request resets the flag and retries after 5 seconds. Two static fields are shared across
 * service instances: the checking flag, which blocks overlapping checks, and apkFile, which
 * onCreate settles to a fixed file name and clears.
 */
package com.welnetro.teacher.service;

import android.app.Activity;
import android.app.Service;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import androidx.core.content.FileProvider;

import com.welnetro.teacher.app.App;
import com.welnetro.teacher.app.ActivityStack;
import com.welnetro.teacher.vo.entity.UpdateInfo;
import com.welnetro.teacher.widget.UpdateDialogFragment;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.TeacherApi;
import unnamed.ApiResponse;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import io.reactivex.Observable;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import unnamed.PrefsHelper;
import unnamed.StorageHelper;

public final class UpdateService extends Service {
    /**
     * 下载地址
     */
    private static File apkFile = new File((String) StorageHelper.INSTANCE.getStorage().getRootPath(App.Companion.getMContext()), "apk");

    /**
     * Static entry points for other classes: starting and stopping the service, reading the apk
     * path, setting the checking flag, and building the install intent.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; it only selects this overload.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final File getApkFile() {
            return UpdateService.apkFile;
        }

        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // The intent is built from the application context, and the caller's context only
            // delivers it. Each start runs onStartCommand again and therefore a new check.
            context.startService(new Intent(App.Companion.getMContext(), UpdateService.class));
        }

        public final void setChecking(boolean checking) {
            UpdateService.checking = checking;
        }

        /** 停止服务 */
        public final void stop(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.stopService(new Intent(App.Companion.getMContext(), UpdateService.class));
        }


        /** 安装apk的intent */
        public final Intent createInstallIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the intent be started from a non-Activity context such as this
            // service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri path;
            if (Build.VERSION.SDK_INT >= 24) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                path = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", getApkFile());
            } else {
                // Before API 24 the installer can read the plain file path directly.
                path = Uri.parse("file://" + getApkFile().getAbsolutePath());
            }
            intent.setDataAndType(path, "application/vnd.android.package-archive");
            return intent;
        }
    }

    /**
     * 是否正在检查更新
     */
    private static boolean checking;
    public static final Companion companion = new Companion(null);
    /**
     * The TeacherApi is built through ApiServiceFactory only on the first getApi call; later calls
     * reuse it.
     */
    private final Lazy apiLazy = LazyKt.lazy(ApiServiceFactory.INSTANCE);

    /**
     * Static bridge that the anonymous Observer in checkUpdate uses to reach the dialog.
     */
    public static final UpdateDialogFragment getUpdateDialogOf(UpdateService service) {
        return service.getUpdateDialog();
    }

    /**
     * Returns the current path, which onCreate replaces with the apk file inside the download
     * directory.
     */
    public static final File currentApkFile() {
        return apkFile;
    }

    public static final void changeChecking(boolean checking) {
        UpdateService.checking = checking;
    }

    /**
     * Static bridge used by the retry timer's Consumer to re-enter checkUpdate.
     */
    public static final void triggerCheckUpdate(UpdateService service) {
        service.checkUpdate();
    }

    private final TeacherApi getApi() {
        Lazy lazy = apiLazy;
        KProperty property = delegates[0];
        return (TeacherApi) lazy.getValue();
    }


    /**
     * lazyOf wraps an already-built value, so each service instance creates its dialog fragment at
     * construction and reuses it.
     */
    private final Lazy dialogLazy = LazyKt.lazyOf(new UpdateDialogFragment());

    private final UpdateDialogFragment getUpdateDialog() {
        Lazy lazy = dialogLazy;
        KProperty property = delegates[1];
        return (UpdateDialogFragment) lazy.getValue();
    }

    /**
     * Property metadata for the two delegates: index 0 is read by getApi and index 1 by
     * getUpdateDialog.
     */
    static final KProperty[] delegates = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UpdateService.class), "api", "getApi()Lcom/welnetro/teacher/net/ApiService;")), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(UpdateService.class), "updateDialog", "getUpdateDialog()Lcom/welnetro/teacher/widget/UpdateDialog;"))};

    @Override
    public IBinder onBind(Intent intent) {
        // Returns an empty Binder; callers control the service through start and stop, not through
        // binding.
        return new Binder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // apkFile is static, so it may already name the apk from an earlier instance. For example,
        // the first create turns root/apk into root/apk/点点课.apk. A second create sees the matching
        // name and takes the parent root/apk, so the path never nests deeper.
        File apkDir = "点点课.apk".equals(apkFile.getName()) ? apkFile.getParentFile() : apkFile;
        if (!apkDir.exists()) {
            apkDir.mkdirs();
        }

        apkFile = new File(apkDir, "点点课.apk");

        // Removes any apk left from an earlier run, so nothing remains at the target path.
        if (apkFile.exists()) {
            apkFile.delete();
        }
    }

    /**
     * 开始检查更新
     */
    private final void checkUpdate() {
        // Prevents concurrent checks; the flag is static, so it holds across service instances.
        if (checking) {
            return;
        }
        checking = true;
        // A Service is not a LifecycleOwner, so observeForever is used. Mask 1 lets the first
        // getUpdateInfo argument take its default.
        TeacherApi.DefaultImpls.getUpdateInfo$default(getApi(), null, 1, null).observeForever(new Observer<ApiResponse<String>>() {
            @Override
            public final void onChanged(ApiResponse<String> response) {
                if (response != null && response.isSuccessful()) {
                    UpdateInfo updateInfo = new Gson().fromJson(response.getData(), UpdateInfo.class);
                    long minVer = updateInfo.getMinVer();
                    // With versionCode 10 and minVer 12, checking stays true and force is true, so
                    // later checkUpdate calls return at once. Otherwise checking is reset to
                    // false.
                    UpdateService.companion.setChecking(PrefsHelper.getVersionCode() < minVer);
                    UpdateDialogFragment dialog = UpdateService.getUpdateDialogOf(UpdateService.this);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", updateInfo.getName());
                    bundle.putString("content", updateInfo.getInfo());
                    bundle.putBoolean("force", PrefsHelper.getVersionCode() < minVer);
                    bundle.putString("url", updateInfo.getUrl());
                    dialog.setArguments(bundle);

                    // The arguments are set regardless, but the dialog shows only when ver exceeds
                    // the installed code, e.g. ver 15 against 10.
                    if (PrefsHelper.getVersionCode() < updateInfo.getVer()) {
                        UpdateDialogFragment activeDialog = UpdateService.getUpdateDialogOf(UpdateService.this);
                        Activity activity = ActivityStack.INSTANCE.currentActivity();
                        // Only a FragmentActivity supplies the support FragmentManager; on any
                        // other top activity the dialog is skipped.
                        if (activity instanceof androidx.fragment.app.FragmentActivity) {
                            activeDialog.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "update");
                        }
                    }
                    // The service stops after any successful response, whether or not a dialog
                    // appeared.
                    UpdateService.companion.stop(UpdateService.this);
                } else {
                    // The flag must be cleared first, or the retried checkUpdate would return at
                    // the guard.
                    UpdateService.companion.setChecking(false);
                    // 失败后 5 秒重试
                    Observable.timer(5000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public final void accept(Long it) {
                            UpdateService.triggerCheckUpdate(UpdateService.this);
                        }
                    });
                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkUpdate();
        // START_NOT_STICKY keeps the system from recreating the service after it is killed; the
        // next start() runs a new check.
        return Service.START_NOT_STICKY;
    }
}
