/*
 * Drives the update flow end to end. The main screen starts the update service, and the test runs
 * that service at three version codes against the server rule. It then clicks through the dialog
 * to download the apk and open the install screen. FileDownloader's service is created and bound
 * by hand.
 */
package com.welnetro.teacher.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.ui.main.NewMainActivity;
import com.welnetro.teacher.widget.UpdateDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import unnamed.ApkUpdater;

/** J7: the update check against the server's setting (ver 210, minVer 100), the dialog, the apk download and the install offer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /** Runs the service as Android does for the main screen's startService, the app at this version code; returns the dialog it showed, or null. */
    private static UpdateDialogFragment check(NewMainActivity main, Intent started, long versionCode) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the version code the package manager reports for the app, which is what the service
        // sees.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(versionCode);
        Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1);
        // Waits until the service has stopped itself, then idles the main looper so any dialog it
        // posted is attached before the lookup by tag.
        Screens.waitFor(() -> shadowOf(app).getNextStoppedService() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (UpdateDialogFragment) main.getSupportFragmentManager().findFragmentByTag("update");
    }

    @Test
    public void newerVersionOffersTheDownloadAndInstall() throws Exception {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, Screens.login("zhangwei", "123456")).setup().get();
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
        // At 210, equal to the server's version, no update is offered and no dialog is found.
        assertNull(check(main, started, 210));

        // FileDownloader binds its download service; Android would create it and hand over its binder
        FileDownloadService downloads = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        // Bind requests for FileDownloader's separate-process service now receive the binder of
        // the service created above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), downloads.onBind(new Intent()));
        byte[] apk = Files.readAllBytes(Paths.get("stubs/server/data/files/teacher-app.apk"));

        UpdateDialogFragment optional = check(main, started, 150);
        // At 150, above 100 but below 210, the dialog shows the expected version name and keeps
        // its cancel button.
        assertEquals("2.1.0", ((TextView) optional.getView().findViewById(R.id.text_title)).getText().toString());
        assertEquals(View.VISIBLE, optional.getView().findViewById(R.id.btn_cancel).getVisibility());
        // cancelled while downloading: the download ends after the dialog's views are gone
        optional.getView().findViewById(R.id.btn_update).performClick();
        optional.getView().findViewById(R.id.btn_cancel).performClick();
        // The download still completes after cancelling, because the file reaches the served apk's
        // length. A second of main-looper time then lets late callbacks run against the dismissed
        // dialog.
        Screens.waitFor(() -> ApkUpdater.instance.getApkFile().length() == apk.length);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View dialog = check(main, started, 1).getView();
        // At 1, below 100, the cancel button is gone, so the update cannot be skipped.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        TextView button = dialog.findViewById(R.id.btn_update);
        button.performClick();
        // The button's label changes to the checked text once the download completes; the bytes
        // are then compared in full.
        Screens.waitFor(() -> "安装".contentEquals(button.getText()));
        assertArrayEquals(apk, Files.readAllBytes(ApkUpdater.instance.getApkFile().toPath()));

        button.performClick();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The first 44 characters are exactly the provider prefix, so only the provider is pinned
        // and the file path after it is not.
        assertEquals("content://com.welnetro.teacher.fileprovider/", install.getData().toString().substring(0, 44));
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
