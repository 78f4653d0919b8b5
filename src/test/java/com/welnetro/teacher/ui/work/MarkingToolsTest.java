package com.welnetro.teacher.ui.work;

import static com.welnetro.teacher.testing.Screens.find;
import static com.welnetro.teacher.testing.Screens.row;
import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.ui.FragmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.panpf.sketch.SketchImageView;

/** J10's tools on the marking screen: the jump grid, annotating an answer's image, sharing a good answer. */
@RunWith(RobolectricTestRunner.class)
public class MarkingToolsTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Before
    public void logIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.login("zhangwei", "123456");
    }

    /** The marking overview of push 1 (J9) in the mode chosen; returns the marking screen its tap on an item starts. */
    private static ReadQuestionActivity markFromOverview(boolean byStudent, int position) {
        PapersTaskListFragment overview = Screens.open("readlist", new Intent().putExtra("paperid", 1).putExtra("pushid", 1).putExtra("title", "七年级数学第一单元测试"));
        RecyclerView list = overview.requireView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        View item;
        if (byStudent) {
            overview.requireView().findViewById(R.id.radio_single).performClick();
            waitFor(() -> list.getAdapter().getItemCount() == 7);
            item = row(list, position);
        } else {
            item = ((android.view.ViewGroup) row(list, 0).findViewById(R.id.grid_item)).getChildAt(position);
        }
        item.performClick();
        Intent intent = shadowOf(overview.requireActivity()).getNextStartedActivity();
        ReadQuestionActivity activity = Robolectric.buildActivity(ReadQuestionActivity.class, intent).setup().get();
        waitFor(() -> text(activity, R.id.text_index).length() > 0);
        return activity;
    }

    /** Opens the jump grid from the marking screen. */
    private static FilterActivity filter(ReadQuestionActivity marking) {
        marking.findViewById(R.id.text_filter).performClick();
        return Robolectric.buildActivity(FilterActivity.class, shadowOf(marking).getNextStartedActivity()).setup().get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anAnnotatedAnswerImageIsUploadedIntoTheMark() {
        // question 14 for all students; the grid jumps to 刘洋, whose answer is a picture
        ReadQuestionActivity marking = markFromOverview(false, 1);
        FilterActivity grid = filter(marking);
        RecyclerView students = (RecyclerView) find(grid.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(5, students.getAdapter().getItemCount());
        View liuYang = null;
        for (int i = 0; i < 5; i++) {
            if (((TextView) row(students, i).findViewById(R.id.btn_student)).getText().toString().equals("刘洋")) liuYang = row(students, i);
        }
        liuYang.findViewById(R.id.btn_student).performClick();
        assertTrue(grid.isFinishing());
        ViewPager pager = marking.findViewById(R.id.viewPager);
        waitFor(() -> text(marking, R.id.edit_comment).equals("排列缺少不等号"));

        // the picture opens the annotation screen; a stroke, then upload
        SketchImageView picture = find(pager, SketchImageView.class);
        picture.performClick();
        Intent edit = shadowOf(marking).getNextStartedActivity();
        assertEquals("http://127.0.0.1:8090/files/answer1.png", edit.getStringExtra("url"));
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().get();
        editor.findViewById(R.id.mEditBtn).performClick();
        long t = SystemClock.uptimeMillis();
        editor.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        editor.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        editor.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 90, 0));
        editor.findViewById(R.id.mBtn).performClick();
        waitFor(editor::isFinishing);

        // bus 1005 puts the uploaded picture into the comment, which the new mark sends to the server
        String comment = text(marking, R.id.edit_comment);
        assertTrue(comment, comment.matches("排列缺少不等号<img src=\"http://127.0.0.1:8090/files/[^\"]+\\.jpg\" />"));
        ((TextView) marking.findViewById(R.id.edit_score)).setText("7");
        marking.findViewById(R.id.btn_mark).performClick();
        marking.findViewById(R.id.btn_submit).performClick();
        waitFor(marking::isFinishing);
        String saved = MarkingTest.get("api/TeacherRead/GetAnswerByTaskId?taskid=5001");
        String url = comment.substring(comment.indexOf("http"), comment.lastIndexOf('"'));
        assertTrue(saved + "\n" + url, saved.contains(url));
        assertTrue(MarkingTest.get(url.substring(url.indexOf("files/"))).length() > 100);
    }

    @Test
    public void aGoodAnswerPickedFromTheQuestionGridIsShared() {
        // 赵磊's paper (task 5003); the grid of its question groups jumps to question 13
        ReadQuestionActivity marking = markFromOverview(true, 2);
        FilterActivity grid = filter(marking);
        android.view.ViewGroup groups = (android.view.ViewGroup) find(grid.getWindow().getDecorView(), android.widget.ScrollView.class).getChildAt(0);
        assertEquals("(共2题,共20.0分)", ((TextView) ((android.view.ViewGroup) groups.getChildAt(2)).getChildAt(1)).getText().toString());
        TextView q13 = (TextView) ((android.view.ViewGroup) groups.getChildAt(3)).getChildAt(0);
        assertEquals("1", q13.getText().toString());
        q13.performClick();
        waitFor(() -> text(marking, R.id.text_index).equals("3/4"));

        // 分享 puts the answer on the question's page; a second share of it is refused
        marking.findViewById(R.id.btn_share).performClick();
        waitFor(() -> "分享成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        String page = MarkingTest.get("home/question?id=13&PapersID=1");
        assertTrue(page, page.contains("赵磊：x=2"));
        marking.findViewById(R.id.btn_share).performClick();
        waitFor(() -> "该作答已分享".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
