/*
 * Shows the students listed for one paper, set up according to the "type" value. Types 1 and 10
 * use a three-column grid with gray dividers and StudentListAdapter. Type 2 uses a vertical list
 * with spacing and StudentAdapter, and any other type sets only the paper name. The list and paper
 * name come from the bundle returned by t(). Views are found through findCachedView, which caches
 * lookups until F0 clears them.
 */
package com.welnetro.teacher.ui.report;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.vo.entity.Student;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import com.welnetro.teacher.ui.report.ColorDividerDecoration;
import com.welnetro.teacher.widget.SpacingItemDecoration;

public final class StudentListFragment extends BaseFragment {

    public static final Companion Companion = new Companion();

    /**
     * Read once in initData; it picks the title, layout manager, decoration and adapter.
     */
    private int type;
    private HashMap viewCache17;

    @Override
    public void F0() {
        super.F0();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache17;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // type is read from y1(), while the list and name are read from t(), which may return
        // null.
        this.type = y1().getInt("type");
        Bundle bundle = t();
        // Null when there is no bundle or no "list" entry.
        ArrayList<Student> studentList = bundle != null ? bundle.getParcelableArrayList("list") : null;
        Bundle bundle1 = t();
        String paperName = bundle1 != null ? bundle1.getString("paperName") : null;

        // The paper name is set for every type, including the ones that get no list.
        TextView tvPaper = (TextView) findCachedView(ResourceIds.text_paper);
        tvPaper.setText(paperName);

        switch (this.type) {
            case 1:
                TextView tvTitle = (TextView) findCachedView(ResourceIds.text_title);
                tvTitle.setText("白卷名单");

                int id = ResourceIds.recyclerView;
                ((RecyclerView) findCachedView(id)).addItemDecoration(new ColorDividerDecoration(Color.GRAY));
                RecyclerView rvStudent = (RecyclerView) findCachedView(id);
                Context vThis = v();
                rvStudent.setLayoutManager(new GridLayoutManager(vThis, 3));
                RecyclerView rvStudent1 = (RecyclerView) findCachedView(id);
                // For type 1 a missing list throws NullPointerException here, before any adapter
                // is set; type 10 does the same check.
                Objects.requireNonNull(studentList);
                rvStudent1.setAdapter(new StudentListAdapter(studentList));
                return;
            case 2:
                TextView tvTitle2 = (TextView) findCachedView(ResourceIds.text_title);
                tvTitle2.setText("未提交名单");
                int id2 = ResourceIds.recyclerView;
                ((RecyclerView) findCachedView(id2)).addItemDecoration(new SpacingItemDecoration(0));
                RecyclerView rvStudent2 = (RecyclerView) findCachedView(id2);
                Context vThis2 = v();
                rvStudent2.setLayoutManager(new LinearLayoutManager(vThis2));
                RecyclerView rvStudent3 = (RecyclerView) findCachedView(id2);
                // Type 2 has no null check; the same list serves as the adapter's row data and as
                // its students field.
                rvStudent3.setAdapter(new StudentAdapter(studentList, R.layout.item_student_list1, studentList));
                return;
            case 10:
                TextView tvTitle3 = (TextView) findCachedView(ResourceIds.text_title);
                tvTitle3.setText("错题学生名单");

                int id3 = ResourceIds.recyclerView;
                ((RecyclerView) findCachedView(id3)).addItemDecoration(new ColorDividerDecoration(Color.GRAY));
                RecyclerView rvStudent4 = (RecyclerView) findCachedView(id3);
                Context vThis3 = v();
                rvStudent4.setLayoutManager(new GridLayoutManager(vThis3, 3));
                RecyclerView rvStudent5 = (RecyclerView) findCachedView(id3);
                Objects.requireNonNull(studentList);
                rvStudent5.setAdapter(new StudentListAdapter(studentList));
                return;
            // Any other type leaves the title and the recycler view unset.
            default:
                return;
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // Returns null when no inflater is given; otherwise it inflates without attaching to the
        // container.
        if (inflater != null) {
            return inflater.inflate(R.layout.fragment_student_list, container, false);
        }
        return null;
    }

    /**
     * Caches findViewById results by id in viewCache17. If b0() is null it returns null without
     * caching; an id whose lookup found nothing is stored as null and is looked up again on the
     * next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache17 == null) {
            this.viewCache17 = new HashMap();
        }
        View view = (View) this.viewCache17.get(Integer.valueOf(i));
        if (view == null) {
            View b0 = b0();
            if (b0 == null) {
                return null;
            }
            view = b0.findViewById(i);
            this.viewCache17.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Has no members, and only its private constructor, called for the static Companion field,
     * creates it.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
