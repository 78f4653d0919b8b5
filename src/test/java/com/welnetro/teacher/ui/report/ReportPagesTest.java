package com.welnetro.teacher.ui.report;

import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StorageHelper;

@RunWith(RobolectricTestRunner.class)
public class ReportPagesTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Before
    public void login() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.login("zhangwei", "123456");
    }

    /** J18: report type 2 loads the red-flower ranking of the teacher from the server; a long-pressed image is saved. */
    @Test
    public void flowerRanking() {
        WebView web = reportPage(2, "小红花统计");
        assertEquals("http://127.0.0.1:8090/ReportFlower/index?teaherid=1001", shadowOf(web).getLastLoadedUrl());
        assertSavesImage(web, "/eduapp/cache", false);
    }

    /** J19: report type 3 loads the multi-subject statistics of the teacher; saving as in J18. */
    @Test
    public void subjectStatistics() {
        WebView web = reportPage(3, "多科或多套作业统计");
        assertEquals("http://127.0.0.1:8090/ReportFlower/ReportTask?teacherid=1001", shadowOf(web).getLastLoadedUrl());
        assertSavesImage(web, "/eduapp/cache", false);
    }

    /** J20: the grade report page of the teacher, reloaded on pull; a long-pressed image is saved. */
    @Test
    public void gradeReport() {
        ReportWebFragment fragment = Screens.open("gradeReport", new Intent());
        WebView web = fragment.requireView().findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:8090/GradeTeacher/Task?teacherid=1001", shadowOf(web).getLastLoadedUrl());
        assertSavesImage(web, "/appdata/cache", true);
    }

    private static WebView reportPage(int type, String title) {
        ReportGroupActivity activity = Robolectric.buildActivity(ReportGroupActivity.class, new Intent().putExtra("report_type", type)).setup().get();
        assertEquals(title, ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        return Screens.find(activity.findViewById(R.id.mContainer), WebView.class);
    }

    /** Long-presses the page's image (a data URL in the page the server sends) and picks "保存图片": a JPEG appears under the app's folder, and the success toast. */
    private static void assertSavesImage(WebView web, String folder, boolean cache) {
        String page = shadowOf(web).getLastLoadedUrl().substring(("http://127.0.0.1:" + SchoolServerRule.PORT + "/").length());
        Matcher image = Pattern.compile("<img src=\"(data:image/png;base64,[^\"]+)\"").matcher(Screens.get(page));
        assertTrue(image.find());
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, image.group(1)));
        shadowOf(web).getOnLongClickListener().onLongClick(web); // WebView hands performLongClick to its engine
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        StorageHelper storage = StorageHelper.INSTANCE;
        File dir = new File((cache ? storage.getCachePath(web.getContext()) : storage.getRootPath(web.getContext())) + folder);
        waitFor(() -> dir.list() != null && dir.list().length == 1 && dir.list()[0].endsWith(".jpg"));
        waitFor(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast())); // the save ends inside this test
    }
}
