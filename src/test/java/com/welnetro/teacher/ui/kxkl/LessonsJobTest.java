/*
 * Browses the lessons area. The PkFragment list is filtered by subject through a popup, one
 * lesson's details are opened, an attached document is downloaded and handed to a viewing intent,
 * then the averages screen and the notice list are checked. Before the download, the OkDownload
 * provider is created under the authority the manifest declares, and storage permissions are
 * granted. The downloaded file must match the file in the stub server's data folder byte for byte.
 * pick chooses a popup entry by title and is shared with PkRulesTest.
 */
package com.welnetro.teacher.ui.kxkl;

import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.vo.entity.PkItem;
import com.welnetro.teacher.vo.entity.SpinnerEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import unnamed.BaseQuickAdapter;
import unnamed.FileHelper;

/** J29: the lessons list with a filter, a lesson's details, its averages and evaluators, the notices. */
@RunWith(RobolectricTestRunner.class)
public class LessonsJobTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own rule.
     */
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Test
    public void browseLessonsAndNotices() throws IOException {
        Screens.login("zhangwei", "123456");
        // Screens.open returns the fragment shown for the menu key, cast to PkFragment here.
        PkFragment fragment = (PkFragment) Screens.open("examplesClasses");   // home menu id 5
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        // The unchecked cast lets the test read the adapter's bound list through getData.
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<PkItem, ?> adapter = (BaseQuickAdapter<PkItem, ?>) list.getAdapter();
        // There are four lessons before any filter is set.
        waitFor(() -> adapter.getData().size() == 4);

        // The filter shows a popup window, which pick then finds as the latest popup.
        fragment.requireView().findViewById(R.id.subjectFilter).performClick();
        pick("数学");
        // The subject filter cuts the list from 4 to 2, and the filter view then shows the chosen
        // subject.
        waitFor(() -> adapter.getData().size() == 2);
        assertEquals("数学", ((TextView) fragment.requireView().findViewById(R.id.subjectFilter)).getText().toString());
        // The first filtered lesson is kept so its title can be compared with the details screen.
        PkItem lesson = adapter.getData().get(0);

        // Measuring and laying out the list binds the holder at position 0 so it can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The fragment starts the details screen through its host activity, so the intent is read
        // from that activity.
        Intent open = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        PkDetailsActivity details = Robolectric.buildActivity(PkDetailsActivity.class, open).setup().get();
        TextView name = details.findViewById(R.id.page_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals(lesson.getTitle(), name.getText().toString());

        // a document: downloaded from the server, then offered to an app that shows it; Android creates the
        // providers that the manifest declares, OkDownload's among them
        Application app = RuntimeEnvironment.getApplication();
        // The provider is looked up by its full authority, the package name plus the OkDownload
        // suffix; declared is null if the manifest does not list it.
        ProviderInfo declared = app.getPackageManager().resolveContentProvider(app.getPackageName() + ".com.liulishuo.okdownload", 0);
        // The provider is created under the authority taken from the manifest.
        Robolectric.buildContentProvider(OkDownloadProvider.class).create(declared.authority);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView documents = details.findViewById(R.id.rv_attachment);
        // Tapping the first attachment starts the download.
        Screens.row(documents, 0).performClick(); // 教案.txt
        // peekNextStartedActivity does not consume the intent, so the next line can still take it.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        // The started intent carries the viewing intent in EXTRA_INTENT, and that inner intent
        // holds the type and the file Uri.
        Intent shown = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", shown.getType());
        // The first file in the download folder must be the one whose name is the last segment of
        // the viewing Uri.
        File[] downloaded = FileHelper.INSTANCE.downloadDir().listFiles();
        assertEquals(shown.getData().getLastPathSegment(), downloaded[0].getName());
        // Comparing every byte shows the download was written in full and unchanged.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/lesson-plan.txt")), Files.readAllBytes(downloaded[0].toPath()));

        // The averages button starts AverageActivity, which is built from that intent.
        details.findViewById(R.id.kxkl_average).performClick();
        AverageActivity average = Robolectric.buildActivity(AverageActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        // More than one row shows that the averages have loaded.
        waitFor(() -> average.getAdapter().getData().size() > 1);

        // NoticeActivity is opened directly rather than from the details screen.
        Intent notices = new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class);
        NoticeActivity noticeActivity = Robolectric.buildActivity(NoticeActivity.class, notices).setup().get();
        // Three notices must load before the second one is tapped.
        waitFor(() -> noticeActivity.getAdapter().getData().size() == 3);
        RecyclerView noticeList = noticeActivity.findViewById(R.id.notice_recycler_view);
        noticeList.measure(0, 0);
        noticeList.layout(0, 0, 480, 2000);
        // Only the document name view of the second notice is clicked, and it leads to the page
        // for id 2.
        noticeList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.document_name).performClick();
        // the notice page is served by the server the app is pointed at (api_base_url)
        assertEquals("http://127.0.0.1:8090/page/detail?id=2",
                shadowOf(noticeActivity).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Looks through the latest popup's list for the SpinnerEntity whose title equals the given
     * one, and clicks it with both position and id set to its index. If no title matches it throws
     * AssertionError, so a wrong title fails the test instead of leaving the filter unchanged.
     */
    static void pick(String title) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView listView = popup.getContentView().findViewById(R.id.spinner_list_view);
        ListAdapter items = listView.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (title.equals(((SpinnerEntity) items.getItem(i)).getSpinnerTitle())) {
                listView.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + title);
    }
}
