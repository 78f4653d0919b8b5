/*
 * Lists class papers in a ViewPager of PaperListFragment pages, filtered by search text and by a
 * review-status picker. Both controls edit one shared filter object and push it into the
 * SubjectViewModel's filter LiveData. initData builds the filter and view model, and for intent
 * type 1 it observes the subject list to build the pager and link the tab row. For any other type
 * it shows a single page for the intent's subject. initData also creates the ca picker, whose
 * listener maps the chosen option to a read status. afterInit wires the filter and search icons,
 * and all views are looked up through findCachedView.
 */
package com.welnetro.teacher.ui.report;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.ui.work.SubjectPagerAdapter;
import com.welnetro.teacher.ui.work.SubjectViewModel;
import com.welnetro.teacher.vo.entity.Subject;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;

import unnamed.ca;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ClassPapersActivity extends BaseActivity {

    /**
     * Used by initData to create the SubjectViewModel, so it must be set before initData runs.
     */
    public ViewModelProvider.Factory viewModelFactory;

    private SubjectViewModel filterModel;

    /**
     * One mutable filter shared by the search button and the picker listener; each edit changes it
     * in place and then sets it on the LiveData again.
     */
    private SubjectViewModel.Filter filter;

    private ca<?> filterPicker;

    /**
     * Maps view ids to views already found for findCachedView, with keys boxed as Integer.
     */
    private HashMap viewCache;


    /**
     * Static accessors that the anonymous listeners use to read the private fields.
     */
    public static final SubjectViewModel.Filter filterOf(ClassPapersActivity act) {
        return act.filter;
    }

    public static final SubjectViewModel filterModelOf(ClassPapersActivity act) {
        return act.filterModel;
    }

    public static final ca filterPickerOf(ClassPapersActivity act) {
        return act.filterPicker;
    }

    @Override
    public void afterInit() {
        ((ImageView) this.findCachedView(ResourceIds.image_filter)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                // Calls u on the picker created in initData, so initData must have run before the
                // first click.
                filterPickerOf(ClassPapersActivity.this).u();
            }
        }));
        ((ImageView) this.findCachedView(ResourceIds.image_search)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                SubjectViewModel.Filter f = filterOf(ClassPapersActivity.this);
                EditText e = (EditText) ClassPapersActivity.this.findCachedView(ResourceIds.edit_search);
                Intrinsics.checkNotNullExpressionValue(e, "edit_search");
                // Copies the search box text into the shared filter, then sets that same object as
                // the LiveData value so observers receive the update.
                f.setSearch(e.getText().toString());
                filterModelOf(ClassPapersActivity.this).getFilterLiveData().setValue(filterOf(ClassPapersActivity.this));
            }
        }));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        filter = new SubjectViewModel.Filter(null, null, null, null, null, null, null, 124, null);
        ViewModel viewModel = new ViewModelProvider(this, this.viewModelFactory).get(SubjectViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, …terViewModel::class.java)");
        filterModel = (SubjectViewModel) viewModel;
        // type picks the layout: 1 builds pages from the subject list and any other value shows a
        // single page; it is also passed to the pager adapter.
        final int type = this.getIntent().getIntExtra("type", 0);
        if (type == 1) {
            // The pager gets a new adapter each time the subject list changes; a null list is
            // ignored.
            filterModel.getSubjects().observe(this, (new Observer() {
                public final void onChanged(Object value) {
                    this.showSubjects((List) value);
                }

                public final void showSubjects(List<Subject> list) {
                    if (list != null) {
                        ViewPager pager = (ViewPager) ClassPapersActivity.this.findCachedView(ResourceIds.viewPager);
                        Intrinsics.checkNotNullExpressionValue(pager, "viewPager");
                        Class fragmentClass = PaperListFragment.class;
                        FragmentManager fragmentManager = ClassPapersActivity.this.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                        // teamId defaults to -1 when the intent lacks it.
                        Integer teamId = ClassPapersActivity.this.getIntent().getIntExtra("teamId", -1);
                        pager.setAdapter(new SubjectPagerAdapter<>(list, fragmentManager, fragmentClass, teamId, type));
                        ((TabLayout) ClassPapersActivity.this.findCachedView(ResourceIds.tab_subject)).setupWithViewPager((ViewPager) ClassPapersActivity.this.findCachedView(ResourceIds.viewPager));
                    }
                }
            }));
        } else {
            // subject defaults to 0; a single Subject built from it is wrapped in a one-item list
            // so the same adapter class serves both layouts.
            int subjectId = this.getIntent().getIntExtra("subject", 0);
            TabLayout tabSubject = (TabLayout) this.findCachedView(ResourceIds.tab_subject);
            Intrinsics.checkNotNullExpressionValue(tabSubject, "tab_subject");
            tabSubject.setVisibility(8);
            ViewPager pager = (ViewPager) this.findCachedView(ResourceIds.viewPager);
            Intrinsics.checkNotNullExpressionValue(pager, "viewPager");
            SubjectPagerAdapter adapter = new SubjectPagerAdapter<>(CollectionsKt.arrayListOf(new Subject[]{new Subject(0, subjectId, "")}), this.getSupportFragmentManager(), PaperListFragment.class, this.getIntent().getIntExtra("teamId", -1), type);
            pager.setAdapter(adapter);
        }

        // Maps the picked review status option to the filter and refreshes the list
        ca.b listener = (ca.b) (new ca.b() {
            // Maps option1 to a read status: 0 sets null, 1 sets 0, 2 sets -1 and 3 sets 1, while
            // any other value leaves it unchanged. Then the search text is copied and the filter
            // is posted, e.g. picking index 2 posts read status -1 together with the current
            // search text.
            @Override
            public void a(int option1, int option2, int option3, View view) {
                Integer readStatus;
                if (option1 != 0) {
                    if (option1 != 1) {
                        if (option1 != 2) {
                            if (option1 == 3) {
                                filterOf(ClassPapersActivity.this).setReadStatus(1);
                            }
                        } else {
                            filterOf(ClassPapersActivity.this).setReadStatus(-1);
                        }
                    } else {
                        readStatus = 0;
                        filterOf(ClassPapersActivity.this).setReadStatus(readStatus);
                    }
                } else {
                    readStatus = null;
                    filterOf(ClassPapersActivity.this).setReadStatus(readStatus);
                }

                SubjectViewModel.Filter currentFilter = filterOf(ClassPapersActivity.this);
                EditText search = (EditText) ClassPapersActivity.this.findCachedView(ResourceIds.edit_search);
                Intrinsics.checkNotNullExpressionValue(search, "edit_search");
                currentFilter.setSearch(search.getText().toString());
                filterModelOf(ClassPapersActivity.this).getFilterLiveData().setValue(filterOf(ClassPapersActivity.this));
            }
        });
        // The picker is built with a title and this listener, then given four labels in the order
        // the listener's indices expect; the second and third option lists are null.
        this.filterPicker = (new ca.a(this, listener)).N("批阅状态").M();
        ca picker = this.filterPicker;
        if (picker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterPicker");
        }
        picker.z(CollectionsKt.arrayListOf(new String[]{"所有", "批阅中", "未批阅", "已批阅"}), (List) null, (List) null);
    }

    @Override
    public void initView() {
        // The views returned by findCachedView come from this layout.
        this.setContentView(R.layout.activity_class_papers);
    }

    // Looks up a view by id and caches it
    public View findCachedView(int id) {
        // The map is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A miss, or a stored null, calls findViewById again, and the result is stored even when
        // it is null.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
