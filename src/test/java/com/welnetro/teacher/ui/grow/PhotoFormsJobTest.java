/*
 * Covers three flows against the server from SchoolServerRule. The colleague test opens the
 * evaluation list as page type 2 and picks a teacher from the department dialog. It attaches two
 * photos, rates both config groups in AssessActivity and feeds each result back to the form, then
 * saves and checks the details and an edit that changes the term. The award test adds a record
 * whose form has a text field, a dropdown and a single-choice list plus two photos, then checks
 * the values on the detail screen. The status test opens seeded records 1 to 3 and compares their
 * status icons.
 */
package com.welnetro.teacher.ui.grow;

import static com.welnetro.teacher.testing.Screens.row;
import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.testing.Spinners;
import com.welnetro.teacher.ui.grow.assessment.AddAssessmentActivity;
import com.welnetro.teacher.ui.grow.assessment.AssessActivity;
import com.welnetro.teacher.ui.grow.assessment.AssessInputFragment;
import com.welnetro.teacher.ui.grow.assessment.AssessSelectFragment;
import com.welnetro.teacher.ui.grow.assessment.AssessmentActivity;
import com.welnetro.teacher.ui.grow.assessment.AssessmentDetailsActivity;
import com.welnetro.teacher.vo.entity.GrowthRequestItem;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import unnamed.AssessmentAdapter;
import unnamed.GrowthListAdapter;

/** J28 types 2–4 (a colleague picked from the departments) and the photos of J27's and J28's forms. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFormsJobTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /**
     * The application is used to build intents, hold the test photos in its cache directory and
     * grant permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void evaluateAColleagueWithPhotos() throws IOException {
        Screens.login("zhangwei", "123456");
        // home menu id 11
        Intent colleague = new Intent(app, AssessmentActivity.class).putExtra("page_type_key", 2);
        AssessmentActivity list = Robolectric.buildActivity(AssessmentActivity.class, colleague).setup().get();
        RecyclerView rows = list.findViewById(R.id.assessmentRecyclerView);
        AssessmentAdapter assessments = (AssessmentAdapter) rows.getAdapter();
        waitFor(() -> assessments.getData().size() == 1);

        list.findViewById(R.id.addButton).performClick();
        // The teacher picker is a dialog fragment under the tag "dialog", and the wait covers the
        // case where it has not been committed yet at click time.
        waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        View picker = list.getSupportFragmentManager().findFragmentByTag("dialog").requireView();
        RecyclerView teachers = picker.findViewById(R.id.recycler_view);
        assertEquals(2, teachers.getAdapter().getItemCount());   // 英语教研组, 王芳
        picker.findViewById(R.id.confirm_button).performClick();
        // A confirm with nobody chosen must start no activity.
        assertNull(shadowOf(list).getNextStartedActivity());      // nobody chosen: the dialog stays
        row(teachers, 1).performClick();
        picker.findViewById(R.id.confirm_button).performClick();
        // The intent recorded after the confirm carries the chosen teacher, so the new form must
        // show 王芳.
        AddAssessmentActivity add = Robolectric.buildActivity(AddAssessmentActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("王芳", text(add, R.id.teacher_name));
        RecyclerView groups = add.findViewById(R.id.config_recycler_view);
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        pickPhotos(add, add.findViewById(R.id.add_attach_image), add.findViewById(R.id.add_attach_recycler));

        add.findViewById(R.id.tv_select_grade).performClick();
        waitFor(() -> popupList() != null);
        // Only the year is chosen first, so the next submit must be refused for the missing term.
        popupList().performItemClick(null, 0, 0);
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择学期", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tv_select_term).performClick();
        // Term position 1 is saved here; the edit below switches it to position 0.
        popupList().performItemClick(null, 1, 1);
        // Each of the two config groups opens its own AssessActivity. Its result intent is handed
        // back to the form with receiveResult, because the test builds the activities separately
        // and no result flows between them on its own.
        for (int g = 0; g < 2; g++) {
            row(groups, g).performClick();
            Intent open = shadowOf(add).getNextStartedActivity();
            AssessActivity assess = Robolectric.buildActivity(AssessActivity.class, open).setup().get();
            // Commit starts disabled and must become enabled only after each page below has a
            // value.
            assertFalse(assess.findViewById(R.id.commitButton).isEnabled());
            // Each page is either an input page, given the text 8, or a select page, given its row
            // 1.
            for (Fragment page : assess.getSupportFragmentManager().getFragments()) {
                if (page instanceof AssessInputFragment) {
                    ((EditText) page.requireView().findViewById(R.id.value_input_view)).setText("8");
                } else if (page instanceof AssessSelectFragment) {
                    row(page.requireView().findViewById(R.id.value_recycler_view), 1).performClick();
                }
            }
            waitFor(() -> assess.findViewById(R.id.commitButton).isEnabled());
            // 师德师风: 8 typed + 8 chosen; 教学工作: 8 typed
            assertEquals(g == 0 ? "16.0" : "8.0", text(assess, R.id.allPointValue));
            assess.findViewById(R.id.commitButton).performClick();
            shadowOf(add).receiveResult(open, Activity.RESULT_OK, shadowOf(assess).getResultIntent());
        }
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> assessments.getData().size() == 2);
        assertEquals("王芳", assessments.getData().get(0).getEvlTeacherName());
        // 24.0 is 16.0 + 8.0 from the two groups, and the new evaluation sits at index 0 above the
        // seeded one.
        assertEquals(24.0, assessments.getData().get(0).getFraction(), 0);

        row(rows, 0).performClick();
        AssessmentDetailsActivity details = Robolectric.buildActivity(AssessmentDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Both photos must appear on the details screen, each with an uploaded URL.
        waitFor(() -> AssessmentDetailsActivity.getAttachAdapter(details).getData().size() == 2);
        assertUploaded(AssessmentDetailsActivity.getAttachAdapter(details).getData());
        assertEquals("王芳", text(details, R.id.teacher_name));

        // edit: the form loads the saved one first (E71), then saves the other term (E75)
        row(rows, 0).findViewById(R.id.edit_button).performClick();
        AddAssessmentActivity edit = Robolectric.buildActivity(AddAssessmentActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView editPhotos = edit.findViewById(R.id.add_attach_recycler);
        // Two photos on the edit form show the saved evaluation has loaded before the term is
        // changed.
        waitFor(() -> editPhotos.getAdapter().getItemCount() == 2);
        edit.findViewById(R.id.tv_select_term).performClick();
        popupList().performItemClick(null, 0, 0);
        edit.findViewById(R.id.btn_submit).performClick();
        // Row 0 reaching term 0 while the size stays 2 shows the edit was saved in place.
        waitFor(() -> assessments.getData().get(0).getTerm() == 0);
        assertEquals(2, assessments.getData().size());
    }

    @Test
    public void addAnAwardRecordWithPhotos() throws IOException {
        Screens.login("zhangwei", "123456");
        GrowUpFragment fragment = Screens.open("award");
        GrowthListAdapter records = GrowUpFragment.getAdapter(fragment);
        waitFor(() -> records.getData().size() == 3);
        SelectGrowTypeActivity select = Robolectric.buildActivity(SelectGrowTypeActivity.class).setup().get();
        select.findViewById(R.id.select_parent_type).performClick();
        waitFor(() -> popupList() != null);
        // The parent list must be showing before its entry is clicked, and the same holds for the
        // child list.
        popupList().performItemClick(null, 0, 0);   // 教学成果
        select.findViewById(R.id.select_child_type).performClick();
        waitFor(() -> popupList() != null);
        popupList().performItemClick(null, 0, 0);   // 优质课评比
        select.findViewById(R.id.btn_next).performClick();
        AddGrowthActivity add = Robolectric.buildActivity(AddGrowthActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        // The user name filling in is the sign that the form has loaded.
        waitFor(() -> text(add, R.id.user_name).length() > 0);
        ((TextView) add.findViewById(R.id.select_time)).setText("2024-11-20");
        ((EditText) add.findViewById(R.id.user_title)).setText("勾股定理公开课");
        row(add.findViewById(R.id.cope_type_recycler_view), 3).performClick();
        row(add.findViewById(R.id.level_type_recycler_view), 1).performClick();
        // The form's rows used here are 1 (text input), 2 (dropdown), 3 (a nested radio list) and
        // 4 (a footer with the photo button and commit); row 0 is left untouched.
        RecyclerView form = add.findViewById(R.id.add_grow_recycler);
        ((EditText) row(form, 1).findViewById(R.id.input_content)).setText("勾股定理");
        // Spinners.choose picks dropdown entry 1, which the details later show as 市级.
        Spinners.choose((Spinner) row(form, 2).findViewById(R.id.spinner_content), 1);
        // The radio list sits inside row 3, and its row 1 is the choice shown later as 八年级.
        row(row(form, 3).findViewById(R.id.radio_recycler_view), 1).performClick();
        View footer = row(form, 4);
        pickPhotos(add, footer.findViewById(R.id.add_img_button), footer.findViewById(R.id.add_attach_recycler));
        footer.findViewById(R.id.commit_button).performClick();
        // Commit must raise the record count from the seeded 3 to 4.
        waitFor(() -> records.getData().size() == 4);

        RecyclerView list = fragment.requireView().findViewById(R.id.growth_recycler_view);
        row(list, 0).performClick();
        GrowthDetailsActivity details = Robolectric.buildActivity(GrowthDetailsActivity.class,
                shadowOf(fragment.requireActivity()).getNextStartedActivity()).setup().get();
        waitFor(() -> details.getAttachAdapter().getData().size() == 2);
        assertUploaded(details.getAttachAdapter().getData());
        List<String> values = new ArrayList<>();
        for (GrowthRequestItem item : details.getAdapter().getData()) {
            values.add(item.getValue());
        }
        // The value order follows form rows 1, 2 and 3.
        assertEquals(List.of("勾股定理", "市级", "八年级"), values);   // text, dropdown, single choice
    }

    @Test
    public void growthDetailsShowTheReviewStatus() {
        Screens.login("zhangwei", "123456");
        // seed records 1, 2, 3 are approved, under review and refused
        int[] icons = {R.drawable.ic_approved, R.drawable.ic_under_review, R.drawable.ic_approve_fails};
        for (int id = 1; id <= 3; id++) {
            Intent open = new Intent(app, GrowthDetailsActivity.class).putExtra("id", id);
            GrowthDetailsActivity details = Robolectric.buildActivity(GrowthDetailsActivity.class, open).setup().get();
            // A non-empty title shows the record has loaded, so the icon is read only after it is
            // set.
            waitFor(() -> details.getUserTitle().length() > 0);
            // getCreatedFromResId reports which drawable resource the status image was built from.
            assertEquals(icons[id - 1], shadowOf(details.getGrowthStatus().getDrawable()).getCreatedFromResId());
        }
    }

    /** Two photos handed to the picker stand-in; they come back compressed and uploaded. */
    private void pickPhotos(Activity form, View addButton, RecyclerView photos) throws IOException {
        // The storage and camera permissions are granted before the add button is pressed, so the
        // form can go straight to starting the picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        addButton.performClick();
        // The picker's start is only recorded; the form gets its result below through
        // receiveResult.
        Intent pick = shadowOf(form).getNextStartedActivity();
        ArrayList<Uri> files = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(app.getCacheDir(), "photo" + i + ".png");
            // Two distinct PNGs, 64×48 and 65×48, are written with ImageIO into the cache
            // directory as photo0.png and photo1.png.
            ImageIO.write(new BufferedImage(64 + i, 48, BufferedImage.TYPE_INT_RGB), "png", file);
            files.add(Uri.fromFile(file));
        }
        // MatisseActivity is built from a copy of the form's picker intent with the two file URIs
        // in EXTRA_RESULT_SELECTION. The result intent it sets is what the form then receives.
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class,
                new Intent(pick).putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, files)).setup().get();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The photo list reaching two items shows both selections have been handled by the form.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
    }

    /**
     * Each URL must start with the server's /files/up prefix and is used as the failure message.
     * An empty list passes trivially, so callers first wait for two items.
     */
    private static void assertUploaded(List<String> urls) {
        for (String url : urls) {
            assertTrue(url, url.startsWith("http://127.0.0.1:8090/files/up"));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns null while there is no popup or the latest one is not showing, so waitFor can poll
     * it. Callers that skip the wait assume a popup is already open.
     */
    private static ListView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(R.id.spinner_list_view);
    }
}
