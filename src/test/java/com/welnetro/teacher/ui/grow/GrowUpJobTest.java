/*
 * Walks the award records screen through a delete, an add and an edit against the server from
 * SchoolServerRule. The fragment opened as "award" starts with three seeded records, newest first,
 * and deleting the first one through its confirm dialog leaves two. A new record is created by
 * picking a parent and a child classification in SelectGrowTypeActivity. That screen's next intent
 * starts AddGrowthActivity, which is filled in and committed, and the fragment's list grows back
 * to three with the new record on top. The second record's details and edit screens are then built
 * from intents the host activity recorded, and the changed title must reach the list without
 * adding a row.
 */
package com.welnetro.teacher.ui.grow;

import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.vo.entity.GrowthInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import unnamed.GrowthListAdapter;

/** J27: the award records list, delete, add through the classification picker and the form. */
@RunWith(RobolectricTestRunner.class)
public class GrowUpJobTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Test
    public void listDeleteAndAddAnAwardRecord() {
        Screens.login("zhangwei", "123456");
        // home menu id 9
        GrowUpFragment fragment = (GrowUpFragment) Screens.open("award");
        FragmentActivity host = fragment.requireActivity();
        // The adapter is taken once, and every later wait polls its data as each server round trip
        // completes.
        GrowthListAdapter adapter = GrowUpFragment.getAdapter(fragment);
        waitFor(() -> adapter.getData().size() == 3);
        // newest first, as the server sorts them
        assertEquals("区优秀教师", adapter.getData().get(0).getTitle());

        RecyclerView list = fragment.getView().findViewById(R.id.growth_recycler_view);
        // Robolectric does not lay this list out by itself. An explicit measure and a 480×2000
        // layout make it bind view holders, so findViewHolderForAdapterPosition returns non-null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> adapter.getData().size() == 2);

        // add: the top classification, then its child, then the form
        SelectGrowTypeActivity select = Robolectric.buildActivity(SelectGrowTypeActivity.class).setup().get();
        // Next, pressed before any classification is chosen, must be refused with this toast.
        select.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择获奖大类", ShadowToast.getTextOfLatestToast());
        select.findViewById(R.id.select_parent_type).performClick();
        pick(1);   // 个人荣誉
        select.findViewById(R.id.select_child_type).performClick();
        pick(0);   // 优秀教师
        select.findViewById(R.id.btn_next).performClick();
        // The started intent is only recorded, so the test builds AddGrowthActivity itself from
        // it, keeping whatever extras SelectGrowTypeActivity put there.
        Intent next = shadowOf(select).getNextStartedActivity();
        AddGrowthActivity add = Robolectric.buildActivity(AddGrowthActivity.class, next).setup().get();
        // The user name fills in asynchronously and is used as the sign that the form has loaded
        // before its fields are set.
        waitFor(() -> ((TextView) add.findViewById(R.id.user_name)).getText().length() > 0);
        assertEquals("个人荣誉", ((TextView) add.findViewById(R.id.title_parent_award)).getText().toString());
        ((TextView) add.findViewById(R.id.select_time)).setText("2024-12-01");
        ((EditText) add.findViewById(R.id.user_title)).setText("市优秀教师");
        // clickRow lays each option list out first, then clicks row 3 of the first list and row 1
        // of the second.
        clickRow(add.findViewById(R.id.cope_type_recycler_view), 3);
        clickRow(add.findViewById(R.id.level_type_recycler_view), 1);
        RecyclerView form = add.findViewById(R.id.add_grow_recycler);
        form.measure(0, 0);
        // The form is laid out at 1000×6000 so all its rows have view holders when commit is
        // clicked.
        form.layout(0, 0, 1000, 6000);
        add.findViewById(R.id.commit_button).performClick();
        // The form must finish itself after saving, and only then does the test wait for the
        // fragment's list to reach three again.
        waitFor(add::isFinishing);
        waitFor(() -> adapter.getData().size() == 3);
        GrowthInfo added = adapter.getData().get(0);
        assertEquals("市优秀教师", added.getTitle());
        assertEquals("优秀教师", added.getGrowthClassifyName());
        // The new record is at index 0 and carries status 1.
        assertEquals(1, added.getStatus());

        // details of the paper record: status and its two photos
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        GrowthDetailsActivity details = Robolectric.buildActivity(GrowthDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> details.getAttachAdapter().getData().size() == 2);
        assertEquals("初中数学分层作业设计", details.getUserTitle().getText().toString());

        // edit it: the form loads the record (E54), the new title is saved (E52)
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.edit_button).performClick();
        AddGrowthActivity edit = Robolectric.buildActivity(AddGrowthActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        EditText title = edit.findViewById(R.id.user_title);
        // A non-empty title shows the saved record has loaded; setting the text earlier could race
        // with that load.
        waitFor(() -> title.getText().length() > 0);
        title.setText("分层作业设计研究");
        RecyclerView editForm = edit.findViewById(R.id.add_grow_recycler);
        editForm.measure(0, 0);
        editForm.layout(0, 0, 1000, 6000);
        edit.findViewById(R.id.commit_button).performClick();
        // Row 1 getting the new title while the size stays 3 shows the edit updated the record
        // instead of inserting one.
        waitFor(() -> "分层作业设计研究".equals(adapter.getData().get(1).getTitle()));
        assertEquals(3, adapter.getData().size());
    }

    /**
     * Waits until the latest popup window is showing, then clicks the entry at position in its
     * spinner list, passing the position as the id too.
     */
    private static void pick(int position) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitFor(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        PopupWindow popup = app.getLatestPopupWindow();
        ListView listView = popup.getContentView().findViewById(R.id.spinner_list_view);
        listView.performItemClick(null, position, position);
    }

    /**
     * Measures and lays the list out at 1000×400 so the requested row has a view holder, then
     * clicks that row.
     */
    private static void clickRow(View recycler, int position) {
        RecyclerView list = (RecyclerView) recycler;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 400);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
