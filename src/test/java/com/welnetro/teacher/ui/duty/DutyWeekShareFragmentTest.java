/*
 * Opens the share fragment in FragmentActivity after a login and waits for the school's published
 * posts. It clicks the second post and follows the intent to ShareDetailsActivity, where it checks
 * the student and class texts. It then clicks the second picture and checks that the preview
 * activity receives every picture path of the post. listed does each wait: it needs both the row
 * count and a bound row at the position to be clicked.
 */
package com.welnetro.teacher.ui.duty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.ui.FragmentActivity;
import com.welnetro.teacher.ui.preview.PreviewPhotoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BaseQuickAdapter;

/** J26: the school's published check posts, a post's details and its pictures. */
@RunWith(RobolectricTestRunner.class)
public class DutyWeekShareFragmentTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /** Waits until the list holds size rows and the row at position is laid out. */
    private static RecyclerView listed(android.app.Activity activity, int id, int size, int position) {
        // The list's adapter must be a BaseQuickAdapter for the size check to work.
        RecyclerView list = activity.findViewById(id);
        // The data size alone is not enough, because a row can only be clicked once its view
        // holder exists after layout.
        Screens.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == size
                && list.findViewHolderForAdapterPosition(position) != null);
        return list;
    }

    @Test
    public void publishedPostsOpenTheirDetailsAndPictures() {
        Screens.login("zhangwei", "123456");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("fragment", "shareHeart");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, start).setup().get();
        // four posts of school 1, one of them unpublished; newest first
        RecyclerView posts = listed(host, R.id.share_recycler_view, 3, 1);
        // With newest first, position 1 is the second newest published post.
        posts.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(ShareDetailsActivity.class.getName(), details.getComponent().getClassName());

        ShareDetailsActivity activity = Robolectric.buildActivity(ShareDetailsActivity.class, details).setup().get();
        assertEquals("周杰同学", ((TextView) activity.findViewById(R.id.student_name)).getText().toString());
        // The two spaces between the grade and the class are part of how the screen formats the
        // text.
        assertEquals("七年级  2班", ((TextView) activity.findViewById(R.id.grade_class_name)).getText().toString());
        // The post has two pictures; the second one, at position 1, is clicked.
        RecyclerView photos = listed(activity, R.id.share_image_recycler, 2, 1);
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewPhotoActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives both picture paths, not only the one that was clicked.
        assertEquals(2, preview.getStringArrayListExtra("multiple_photo_path_extra").size());
    }
}
