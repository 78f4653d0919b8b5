/*
 * Exercises the teacher's file list and its upload dialog against the server from
 * SchoolServerRule. After login the list must hold more than one file, and that size becomes the
 * baseline for all later checks. The music filter must shrink the list to type 0 items, and the
 * all filter must restore it. The upload dialog must refuse an upload before a file is picked. A
 * small UTF-8 text file from the cache directory is then returned through the ACTION_GET_CONTENT
 * result and uploaded. The new entry's name, extension, type and URL are checked, and the URL is
 * fetched to compare the stored text.
 */
package com.welnetro.teacher.ui.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.vo.entity.FileItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FileListAdapter;

/** J32: the teacher's files by type; a picked file goes to the object store and is registered. */
@RunWith(RobolectricTestRunner.class)
public class FileDispatcherActivityTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Test
    public void listsByTypeAndUploadsAPickedFile() throws Exception {
        Screens.login("zhangwei", "123456");
        FileDispatcherActivity activity = Robolectric.buildActivity(FileDispatcherActivity.class).setup().get();
        FileListAdapter adapter = (FileListAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        Screens.waitFor(() -> adapter.getData().size() > 1);
        // all is the unfiltered size; the filter checks wait to leave and return to it, and the
        // upload must make it all + 1.
        int all = adapter.getData().size();

        activity.findViewById(R.id.filter_music).performClick();
        // The wait accepts any shrink, not an exact count, so the seeded files must include at
        // least one that is not music.
        Screens.waitFor(() -> adapter.getData().size() < all);
        for (FileItem item : adapter.getData()) {
            assertEquals(0, item.getType());
        }
        activity.findViewById(R.id.filter_all).performClick();
        Screens.waitFor(() -> adapter.getData().size() == all);

        activity.findViewById(R.id.btn_file_add).performClick();
        // Idling the main looper lets the dialog fragment added by btn_file_add commit before it
        // is looked up by the tag "dialog".
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("dialog").requireView().findViewById(R.id.btn_upload).performClick();
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());

        File file = new File(activity.getCacheDir(), "课程表.txt");
        Files.write(file.toPath(), "周一 数学".getBytes(StandardCharsets.UTF_8));
        // The dialog's view is fetched once here, so the pick and the upload clicks below go to
        // the same instance.
        android.view.View dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog").requireView();
        dialog.findViewById(R.id.btn_pick).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        dialog.findViewById(R.id.btn_upload).performClick();
        Screens.waitFor(() -> adapter.getData().size() == all + 1);

        FileItem added = null;
        for (FileItem item : adapter.getData()) {
            // The file "课程表.txt" must be registered as the name "课程表" with the extension ".txt".
            // If no entry matches, added stays null and the next assertion throws.
            if (item.getName().equals("课程表")) {
                added = item;
            }
        }
        assertEquals(".txt", added.getExtensionName());
        assertEquals(3, added.getType());
        assertTrue(added.getUrl().startsWith("http://127.0.0.1:8090/oss/"));
        // A fresh OkHttpClient downloads the stored object, and its body must equal the text
        // written above, so the bytes survived the upload unchanged.
        String stored = new OkHttpClient().newCall(new Request.Builder().url(added.getUrl()).build()).execute().body().string();
        assertEquals("周一 数学", stored);
    }
}
