/*
 * Shows one week's flag entries in a RecyclerView and lets the user narrow them through
 * FilterDialog. initData first requests the week list, which is kept in weekList for the dialog,
 * and then an unfiltered flag list. The filter button opens FilterDialog seeded with the stored
 * filter values. The dialog reports back through onFilterSelected, which saves the values and
 * requests the flag list again. Each flag response is sorted with EvaluateDescComparator before it
 * reaches the adapter, and the title shows the week id the response reports. Views come from a
 * per-fragment lookup cache that onDestroyView empties.
 */
package com.welnetro.teacher.ui.duty;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.vo.entity.FlagData;
import com.welnetro.teacher.vo.entity.WeekInfo;

import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.FlagAdapter;
import unnamed.f01;
import unnamed.TeacherApi;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import unnamed.l01;
import kotlin.collections.CollectionsKt;

public final class DutyWeekFlagFragment extends BaseFragment implements FilterDialog.FilterSelectListener {
    public TeacherApi api;
    private final FlagAdapter adapter = new FlagAdapter();
    /**
     * The filter fields stay null, 0 and null until the first onFilterSelected call.
     */
    private Integer filterWeekId;
    private int filterType;
    private Integer filterFlag;
    private List<WeekInfo> weekList;
    /**
     * Maps view id to the View found in the current fragment view; getCachedView creates it
     * lazily.
     */
    private HashMap viewCache3;

    /**
     * These static accessors let the anonymous listeners and observers below reach the fragment's
     * private state.
     */
    public static final FlagAdapter getAdapter(DutyWeekFlagFragment fragment) {
        return fragment.adapter;
    }

    public static final Integer getFilterWeekId(DutyWeekFlagFragment fragment) {
        return fragment.filterWeekId;
    }

    public static final Integer getFilterFlag(DutyWeekFlagFragment fragment) {
        return fragment.filterFlag;
    }

    public static final int getFilterType(DutyWeekFlagFragment fragment) {
        return fragment.filterType;
    }

    public static final List getWeekList(DutyWeekFlagFragment fragment) {
        return fragment.weekList;
    }

    public static final void setWeekList(DutyWeekFlagFragment fragment, List weekList) {
        fragment.weekList = weekList;
    }

    /**
     * The api field must be set, for example by DutyWeekFlagFragmentApiSetter, before this runs,
     * otherwise the Kotlin check below throws. In the Kotlin $default call convention the 8 is a
     * bit mask (binary 1000) selecting the fourth argument, so the 0 passed in that slot is
     * replaced by the parameter's declared default.
     */
    private final void loadFlagList(Integer weekId, int type, final Integer flag) {
        TeacherApi api = this.api;
        if (api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }

        TeacherApi.DefaultImpls.getFlagList$default(api, weekId, type, flag, 0, 8, null).d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a(new f01() {
            @Override
            public void a(Throwable e) {
                // A failed request is only printed, so the list and title keep their previous
                // content.
                Intrinsics.checkNotNullParameter(e, "e");
                e.printStackTrace();
            }

            @Override
            public void b(Object o) {
                b((ApiResponse) o);
            }

            public void b(ApiResponse<FlagData> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // A null flag filter is shown to the adapter as selected type 0.
                if (flag == null) {
                    DutyWeekFlagFragment.getAdapter(DutyWeekFlagFragment.this).setSelectedType(0);
                } else {
                    DutyWeekFlagFragment.getAdapter(DutyWeekFlagFragment.this).setSelectedType(flag);
                }
                // The list is sorted in place before being handed to the adapter, and lists of 0
                // or 1 entries skip the sort.
                List flagEntityList = t.getData().getFlagEntityList();
                // highest evaluation first
                if (flagEntityList.size() > 1) {
                    CollectionsKt.sortWith(flagEntityList, new EvaluateDescComparator<>());
                }
                DutyWeekFlagFragment.getAdapter(DutyWeekFlagFragment.this).q0(t.getData().getFlagEntityList());
                TextView titleView = (TextView) DutyWeekFlagFragment.this.getCachedView(ResourceIds.floe_flag_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "floe_flag_title");
                // The week number comes from the response rather than from the filter, so the
                // unfiltered first load shows whichever week the server returns.
                titleView.setText(DutyWeekFlagFragment.this.getString(R.string.week_message_flow_flag, Integer.valueOf(t.getData().getWeekId())));
            }

            @Override
            public void d(l01 d) {
                Intrinsics.checkNotNullParameter(d, "d");
            }
        });
    }

    /**
     * Mask 1 selects the first parameter's default, so the 0 passed before it is ignored.
     */
    private final void loadWeekList() {
        TeacherApi api = this.api;
        if (api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }

        TeacherApi.DefaultImpls.getWeekList$default(api, 0, 1, null).d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a(new f01() {
            @Override
            public void a(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                e.printStackTrace();
                // getContext is null once the fragment is detached, and the toast is skipped then.
                Context context = DutyWeekFlagFragment.this.getContext();
                if (context != null) {
                    Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void b(Object o) {
                b((ApiResponse) o);
            }

            public void b(ApiResponse<? extends List<WeekInfo>> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // weekList stays null after a failure, so the next filter click requests it again.
                DutyWeekFlagFragment.setWeekList(DutyWeekFlagFragment.this, t.getData());
            }

            @Override
            public void d(l01 d) {
                Intrinsics.checkNotNullParameter(d, "d");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache3;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void initListener() {
        ((ImageView) this.getCachedView(ResourceIds.filter_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Context context = DutyWeekFlagFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                DutyWeekFlagFragment fragment = DutyWeekFlagFragment.this;
                // The request started here is asynchronous, so this dialog still receives the
                // current null list, and only a later click gets the fetched weeks.
                List list = DutyWeekFlagFragment.getWeekList(fragment);
                if (list == null) {
                    fragment.loadWeekList();
                }
                FilterDialog dialog = new FilterDialog(context, fragment, list);
                // Seeds the dialog with the values saved by the last onFilterSelected call.
                dialog.setGradeId(DutyWeekFlagFragment.getFilterWeekId(DutyWeekFlagFragment.this));
                dialog.setWeekId(DutyWeekFlagFragment.getFilterType(DutyWeekFlagFragment.this));
                dialog.setCheckTypeId(DutyWeekFlagFragment.getFilterFlag(DutyWeekFlagFragment.this));
                dialog.show();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The week list is requested up front so that it is usually ready by the first filter
        // click.
        this.loadWeekList();
        RecyclerView recyclerView = (RecyclerView) this.getCachedView(ResourceIds.flag_recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "flag_recycler_view");
        recyclerView.setAdapter(this.adapter);
        this.adapter.h0(R.layout.empty_layout, (RecyclerView) this.getCachedView(ResourceIds.flag_recycler_view));
        // Initial load with no week, type 0 and no flag, the same values the filter fields hold
        // before any selection.
        this.loadFlagList(null, 0, null);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null when no inflater is given.
        return inflater != null ? inflater.inflate(R.layout.fragment_duty_week_flag, container, false) : null;
    }

    /**
     * Returns null while the fragment has no view. A found view is cached per id, and a null
     * result is stored but looked up again on the next call, because get returns null for it.
     */
    public View getCachedView(int id) {
        if (this.viewCache3 == null) {
            this.viewCache3 = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache3.get(id)) == null) {
            View root;
            if ((root = this.getView()) == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache3.put(id, view);
        }

        return view;
    }

    @Override
    public void onFilterSelected(final Integer weekId, final int type, final Integer flag) {
        this.filterWeekId = weekId;
        this.filterType = type;
        this.filterFlag = flag;
        this.loadFlagList(weekId, type, flag);
    }
}
