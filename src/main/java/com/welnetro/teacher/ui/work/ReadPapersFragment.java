/*
 * Builds the paper-reading screen: a ViewPager of WorkListFragment pages, one tab per Subject from
 * SubjectViewModel, plus controls that edit a shared, injected Filter and push it into the view
 * model's filter LiveData. The keyword button, the read-status radio group and the lazily built
 * date-range picker all follow one pattern: change the Filter, copy the current search text into
 * it, then call setValue. startTime and endTime keep the picker's chosen days between opens.
 * findCachedView memoizes view lookups until onDestroyView clears the cache. viewModelFactory and
 * filter must be injected before initData and any listener run.
 */
package com.welnetro.teacher.ui.work;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.vo.entity.Subject;
import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.bigkoo.pickerview.listener.CustomListener;
import unnamed.DateFormatter;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.OnTimeSelectListener;
import unnamed.TimePicker;

/**
 * 阅卷：按科目分页，可按时间、批阅状态和关键字筛选
 */
public final class ReadPapersFragment extends BaseFragment {

    /**
     * Injected by ReadPapersInjector; initData hands it to ViewModelProvider, so it must be set
     * before initData runs.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * The same Filter instance is mutated and re-posted by every control; LiveData.setValue still
     * notifies observers each time because LiveData does not compare values.
     */
    public SubjectViewModel.Filter filter;

    /**
     * Assigned in initData; every listener dereferences it, so a listener firing before initData
     * would throw.
     */
    private SubjectViewModel filterModel;
    /**
     * Assigned only inside the picker's customLayout callback; onTimeSelect reads it to decide
     * which bound the chosen day updates.
     */
    private RadioGroup groupTime;
    /**
     * Both bounds start at construction time and persist across dialog opens; they hold the raw
     * selected instants, not yet widened to day edges.
     */
    private long startTime = System.currentTimeMillis();
    private long endTime = System.currentTimeMillis();

    /**
     * Built once, on the first getTimeDialog call, so the radio labels start from the bounds as
     * they were then; later label changes happen in onTimeSelect.
     */
    private final Lazy timeDialog = LazyKt.lazy(new Function0<TimePicker>() {
        @Override
        public final TimePicker invoke() {
            // The type flags enable year, month and day wheels only, with no time-of-day wheels,
            // and the range spans 2010 to 2030.
            TimePicker pvTime = new TimePicker.TimePickerBuilder(getContext(), null)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setRangeDate(2010, 2030)
                    .setLayoutRes(R.layout.dialog_select_time, new CustomListener() {
                        @Override
                        public final void customLayout(View it) {
                            groupTime = it.findViewById(ResourceIds.group_time);
                            RadioButton startTime = it.findViewById(ResourceIds.radio_start);
                            startTime.setText(DateFormatter.format(ReadPapersFragment.this.startTime));
                            RadioButton endTime = it.findViewById(ResourceIds.radio_end);
                            endTime.setText(DateFormatter.format(ReadPapersFragment.this.endTime));

                            // The tv_reset view drops both time bounds from the filter but keeps
                            // the current keyword and status.
                            TextView ok = it.findViewById(ResourceIds.tv_reset);
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    getTimeDialog().dismiss();
                                    getFilter().setStartTime(null);
                                    getFilter().setEndTime(null);
                                    getFilter().setSearch(((EditText)findCachedView(ResourceIds.edit_search)).getText().toString());
                                    filterModel.getFilterLiveData().setValue(getFilter());
                                }
                            });

                            // The tv_confirm view widens the chosen days to exclusive day edges
                            // and applies them.
                            TextView cannel = it.findViewById(ResourceIds.tv_confirm);
                            cannel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    TimePicker timePicker = getTimeDialog();
                                    timePicker.dismiss();

                                    // 查询区间取所选开始日期前一天的末尾到结束日期后一天的开始
                                    Calendar calendar = Calendar.getInstance();
                                    // Worked case: choosing day 5 to day 7 yields a start of day 4
                                    // at 23:59:59 and an end of day 8 at 00:00:00, so anything on
                                    // days 5 through 7 lies strictly between them.
                                    calendar.setTime(new Date(ReadPapersFragment.this.startTime));
                                    calendar.add(Calendar.DATE, -1);
                                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                                    calendar.set(Calendar.MINUTE, 59);
                                    calendar.set(Calendar.SECOND, 59);

                                    long startTime = calendar.getTimeInMillis();

                                    calendar.setTime(new Date(ReadPapersFragment.this.endTime));
                                    calendar.add(Calendar.DATE, 1);
                                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                                    calendar.set(Calendar.MINUTE, 0);
                                    calendar.set(Calendar.SECOND, 0);

                                    long endTime = calendar.getTimeInMillis();

                                    // Only the filter gets the widened values; the fields keep the
                                    // raw picks, so reopening the dialog still shows the chosen
                                    // days.
                                    getFilter().setStartTime(startTime);
                                    getFilter().setEndTime(endTime);
                                    getFilter().setSearch(((EditText)findCachedView(ResourceIds.edit_search)).getText().toString());
                                    filterModel.getFilterLiveData().setValue(getFilter());
                                }
                            });
                        }
                    })
                    .setTextSize(20)
                    .setCancelable(false)
                    .setTextSize(18)
                    .build();

            // Keeps start no later than end: when a pick inverts the order, the other bound is
            // pulled to the same instant and its label is rewritten.
            pvTime.setOnTimeSelectListener(new OnTimeSelectListener() {
                @Override
                public final void onTimeSelect(Date date) {
                    Calendar pvDate = Calendar.getInstance();
                    pvDate.setTime(date);

                    // Any checked state other than radio_start, including no selection at all,
                    // updates the end bound instead.
                    if (groupTime.getCheckedRadioButtonId() == R.id.radio_start) {
                        startTime = date.getTime();
                        RadioButton startTime = groupTime.findViewById(R.id.radio_start);
                        startTime.setText(DateFormatter.format(ReadPapersFragment.this.startTime));
                        if (ReadPapersFragment.this.endTime >= ReadPapersFragment.this.startTime) {
                            return;
                        }
                        // Example: start moved past the current end, so end becomes equal to the
                        // new start.
                        endTime = ReadPapersFragment.this.startTime;
                        RadioButton endTime = groupTime.findViewById(R.id.radio_end);
                        endTime.setText(DateFormatter.format(ReadPapersFragment.this.endTime));
                    } else {
                        endTime = date.getTime();
                        RadioButton endTime = groupTime.findViewById(R.id.radio_end);
                        endTime.setText(DateFormatter.format(ReadPapersFragment.this.endTime));
                        if (ReadPapersFragment.this.endTime >= ReadPapersFragment.this.startTime) {
                            return;
                        }
                        startTime = ReadPapersFragment.this.endTime;
                        RadioButton startTime = groupTime.findViewById(R.id.radio_start);
                        startTime.setText(DateFormatter.format(ReadPapersFragment.this.startTime));
                    }
                }
            });
            return pvTime;
        }
    });

    /**
     * Casts the Lazy value; the first call constructs the picker.
     */
    private final TimePicker getTimeDialog() {
        return (TimePicker) timeDialog.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy; clearing them forces fresh lookups
        // against the next one.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (viewCache25 != null) {
            viewCache25.clear();
        }
    }

    @Override
    public void initListener() {
        ((ImageView)findCachedView(ResourceIds.iv_search)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Applies only the keyword; time bounds and status already in the filter stay as
                // they were.
                getFilter().setSearch(((EditText)findCachedView(ResourceIds.edit_search)).getText().toString());
                filterModel.getFilterLiveData().setValue(getFilter());
            }
        });

        ((ImageView)findCachedView(ResourceIds.iv_time)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                getTimeDialog().show();
            }
        });

        ((RadioGroup)findCachedView(ResourceIds.group_status)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the three status radios to -10, 0 and 1; an unknown id leaves the previous
                // status in place but still re-posts the filter.
                switch (checkedId) {
                    case R.id.radio_wpy:
                        getFilter().setReadStatus(-10);
                        break;
                    case R.id.radio_pyz:
                        getFilter().setReadStatus(0);
                        break;
                    case R.id.radio_ypy:
                        getFilter().setReadStatus(1);
                        break;
                    default:
                        break;
                }
                getFilter().setSearch(((EditText)findCachedView(ResourceIds.edit_search)).getText().toString());
                filterModel.getFilterLiveData().setValue(getFilter());
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The view model is scoped to this fragment and created through the injected factory.
        ViewModel viewModel = new ViewModelProvider(this, this.viewModelFactory).get(SubjectViewModel.class);
        this.filterModel = (SubjectViewModel)viewModel;
        this.filterModel.getSubjects().observe(this, new Observer() {
            public final void showSubjects(List<Subject> data) {
                // A null emission is ignored; each non-null list replaces the pager adapter,
                // rebuilding every subject page, and then re-links the tabs.
                if (data != null) {
                    ViewPager pager = (ViewPager)findCachedView(ResourceIds.viewPager);
                    FragmentManager fragmentManager = getChildFragmentManager();
                    // Pages live in the child fragment manager, so they are tied to this fragment
                    // rather than to the activity.
                    pager.setAdapter(new SubjectPagerAdapter<>(data, fragmentManager, WorkListFragment.class, (Integer)null, 0, 24, null));
                    ((TabLayout)findCachedView(ResourceIds.tabLayout)).setupWithViewPager((ViewPager)findCachedView(ResourceIds.viewPager));
                }
            }

            @Override
            public void onChanged(Object data) {
                // The raw Observer casts the value to a list of Subject before use.
                this.showSubjects((List<Subject>)data);
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null when no inflater is given.
        return inflater != null ? inflater.inflate(R.layout.fragment_read_papers, container, false) : null;
    }

    /**
     * Returns null while getView() is null, so a caller using the result at that point would
     * throw.
     */
    public View findCachedView(int id) {
        if (this.viewCache25 == null) {
            this.viewCache25 = new HashMap();
        }
        View view = (View)this.viewCache25.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // A missing id stores null, which the next call treats as a miss and searches again.
            this.viewCache25.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Returns the injected filter, which is null until injectFilter has run.
     */
    public final SubjectViewModel.Filter getFilter() {
        return this.filter;
    }

    /**
     * Maps view id to view; created on first lookup and emptied in onDestroyView.
     */
    private HashMap viewCache25;
}
