/*
 * Shows one assessment item as a single-choice list of options plus a remark box. The factory
 * stores the config as JSON and an edit flag in the arguments. onViewCreated parses the config
 * once per instance, preferring saved-state JSON, splits its attr on "|" into GrowthSelectInfo
 * rows and preselects the row matching the stored value. Taps (flag 0) and remark edits write
 * straight into that config object, which getConfigInfo returns and onSaveInstanceState saves as
 * JSON. Taps also post bus event 1009.
 */
package com.welnetro.teacher.ui.grow.assessment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.vo.entity.AssessConfigInfo;
import com.welnetro.teacher.vo.entity.GrowthSelectInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.GrowthSelectAdapter;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AssessSelectFragment extends AssessBaseFragment {
    /**
     * Shared factory; use it so the fragment always gets the arguments onViewCreated needs.
     */
    public static final AssessSelectFactory FACTORY = new AssessSelectFactory(null);
    private final GrowthSelectAdapter adapter = new GrowthSelectAdapter();
    private AssessConfigInfo configInfo;
    /**
     * Read from the arguments on every onViewCreated. 0 turns on option taps, 1 disables the
     * remark box, and any other value does neither.
     */
    private int enableEdit;
    /**
     * Maps view ids to views found under getView(); emptied in onDestroyView so views from an old
     * hierarchy are not returned.
     */
    private HashMap viewCache;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_assess_select, container, false);
    }

    @Override // androidx.fragment.app.Fragment, com.welnetro.teacher.ui.grow.assessment.AssessBaseFragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once parsed; this JSON carries the user's edits and is preferred over the
        // arguments when the view is rebuilt.
        if (this.configInfo != null) {
            outState.putString("data_info_key", new Gson().toJson(this.configInfo));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        String dataJson = arguments != null ? arguments.getString("data_info_key") : null;
        Bundle arguments2 = getArguments();
        // getInt falls back to 0 when the key is absent, but with no arguments at all n is null
        // and the next check throws.
        Integer n = arguments2 != null ? Integer.valueOf(arguments2.getInt("enable_edit_key", 0)) : null;
        Intrinsics.checkNotNull(n);
        this.enableEdit = n.intValue();
        // Parsing happens only while configInfo is unset, so a rebuilt view on the same instance
        // keeps edits instead of reloading the original arguments.
        if (this.configInfo == null) {
            if (savedInstanceState != null && savedInstanceState.getString("data_info_key") != null) {
                dataJson = savedInstanceState.getString("data_info_key");
            }
            // Gson returns null for a null string, so missing JSON in both arguments and saved
            // state makes the following check throw.
            Object parsed = new Gson().fromJson(dataJson, AssessConfigInfo.class);
            Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(dataJson…ssConfigInfo::class.java)");
            this.configInfo = (AssessConfigInfo) parsed;
        }
        AssessConfigInfo assessConfigInfo = this.configInfo;
        if (assessConfigInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAssessConfigInfo");
            throw null;
        }
        // Splits on the literal "|", for example attr "1|2.0|3" gives three options in that order.
        List values = StringsKt.split(assessConfigInfo.getAttr(), new String[]{"|"}, false, 0);
        List<GrowthSelectInfo> list = new ArrayList<>();
        for (String str : (List<String>) values) {
            AssessConfigInfo assessConfigInfo2 = this.configInfo;
            if (assessConfigInfo2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAssessConfigInfo");
                throw null;
            }
            GrowthSelectInfo growthSelectInfo;
            // With no stored value every option starts unselected. Otherwise each option and the
            // value must parse as floats, or NumberFormatException is thrown.
            if (!TextUtils.isEmpty(assessConfigInfo2.getValue())) {
                float parseFloat = Float.parseFloat(str);
                AssessConfigInfo assessConfigInfo3 = this.configInfo;
                if (assessConfigInfo3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAssessConfigInfo");
                    throw null;
                }
                // The comparison is numeric, so value "2" selects option "2.0" in the example
                // above.
                growthSelectInfo = parseFloat == Float.parseFloat(assessConfigInfo3.getValue()) ? new GrowthSelectInfo(str, true) : new GrowthSelectInfo(str, false);
            } else {
                growthSelectInfo = new GrowthSelectInfo(str, false);
            }
            list.add(growthSelectInfo);
        }
        RecyclerView recyclerView = (RecyclerView) findCachedView(ResourceIds.value_recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "value_recycler_view");
        recyclerView.setAdapter(this.adapter);
        this.adapter.q0(list);
        // Only flag 0 makes the options tappable; otherwise the list just shows the preselected
        // row.
        if (this.enableEdit == 0) {
            this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override // unnamed.BaseQuickAdapter.OnItemClickListener
                public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view2, int i2) {
                    // Clearing every row first and then marking the tapped one keeps exactly one
                    // selection. notifyDataSetChanged redraws all rows so the old check
                    // disappears.
                    for (GrowthSelectInfo growthSelectInfo : AssessSelectFragment.adapterOf(AssessSelectFragment.this).getData()) {
                        growthSelectInfo.setSelected(false);
                    }
                    GrowthSelectInfo growthSelectInfo2 = AssessSelectFragment.adapterOf(AssessSelectFragment.this).getData().get(i2);
                    growthSelectInfo2.setSelected(true);
                    AssessSelectFragment.adapterOf(AssessSelectFragment.this).notifyDataSetChanged();
                    // The option text itself becomes the value, so tapping "2.0" stores "2.0", not
                    // "2".
                    AssessSelectFragment.requireConfigInfo(AssessSelectFragment.this).setValue(growthSelectInfo2.getName());
                    EventBus.postWithDefaults(EventBus.INSTANCE, 1009, null, 2, null);
                }
            });
        }
        TextView textView = (TextView) findCachedView(ResourceIds.value_desc_view);
        Intrinsics.checkNotNullExpressionValue(textView, "value_desc_view");
        AssessConfigInfo assessConfigInfo3 = this.configInfo;
        if (assessConfigInfo3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAssessConfigInfo");
            throw null;
        }
        textView.setText(assessConfigInfo3.getDescription());
        AssessConfigInfo assessConfigInfo4 = this.configInfo;
        if (assessConfigInfo4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAssessConfigInfo");
            throw null;
        }
        // An empty remark leaves the box as the layout defines it.
        if (!TextUtils.isEmpty(assessConfigInfo4.getRemark())) {
            EditText editText = (EditText) findCachedView(ResourceIds.desc_remark_view);
            AssessConfigInfo assessConfigInfo5 = this.configInfo;
            if (assessConfigInfo5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAssessConfigInfo");
                throw null;
            }
            // The text is set before the watcher below is added, so prefilling does not write back
            // into the config.
            editText.setText(assessConfigInfo5.getRemark());
        }
        ((EditText) findCachedView(ResourceIds.desc_remark_view)).addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                // Every change copies the whole current text into the config's remark.
                AssessSelectFragment.requireConfigInfo(AssessSelectFragment.this).setRemark(String.valueOf(charSequence));
            }
        });
        // The remark box is disabled only for flag 1, and only after the watcher is attached.
        if (this.enableEdit == 1) {
            EditText editText2 = (EditText) findCachedView(ResourceIds.desc_remark_view);
            Intrinsics.checkNotNullExpressionValue(editText2, "desc_remark_view");
            editText2.setEnabled(false);
        }
    }

    @Override // com.welnetro.teacher.ui.grow.assessment.AssessBaseFragment
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // com.welnetro.teacher.ui.grow.assessment.AssessBaseFragment
    public AssessConfigInfo getConfigInfo() {
        AssessConfigInfo assessConfigInfo = this.configInfo;
        if (assessConfigInfo != null) {
            return assessConfigInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAssessConfigInfo");
        throw null;
    }

    /**
     * Lazily creates the map and looks views up under getView() on a miss. It returns null when
     * the fragment has no view. A null result is stored too, so that id is looked up again next
     * time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Builds fragments with the arguments onViewCreated reads.
     */
    public static final class AssessSelectFactory {
        private AssessSelectFactory() {
        }

        /**
         * Only delegates to the private constructor; the marker argument is ignored.
         */
        public AssessSelectFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The config is carried as JSON, so the fragment later works on its own parsed copy.
         * Changes it makes do not reach the object passed in here.
         */
        public final AssessSelectFragment newInstance(AssessConfigInfo assessConfigInfo, int enableEdit) {
            Intrinsics.checkNotNullParameter(assessConfigInfo, "configInfo");
            AssessSelectFragment assessSelectFragment = new AssessSelectFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data_info_key", new Gson().toJson(assessConfigInfo));
            bundle.putInt("enable_edit_key", enableEdit);
            assessSelectFragment.setArguments(bundle);
            return assessSelectFragment;
        }
    }

    /**
     * Static accessor the anonymous listeners use to reach the private config; it throws the same
     * uninitialized-property exception when unset.
     */
    public static final AssessConfigInfo requireConfigInfo(AssessSelectFragment assessSelectFragment) {
        AssessConfigInfo assessConfigInfo = assessSelectFragment.configInfo;
        if (assessConfigInfo != null) {
            return assessConfigInfo;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mAssessConfigInfo");
        throw null;
    }

    /**
     * Static accessor giving the click listener the fragment's single adapter instance.
     */
    public static final GrowthSelectAdapter adapterOf(AssessSelectFragment assessSelectFragment) {
        return assessSelectFragment.adapter;
    }
}
