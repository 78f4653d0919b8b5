/*
 * Edits one AssessConfigInfo through a value field and a remark field. FACTORY.newInstance stores
 * the config as a string under "data_info_key" and an edit flag under "enable_edit_key".
 * onViewCreated parses both, fills the fields and attaches watchers that write every change into
 * the shared assessConfig, which getConfigInfo returns. Value edits are debounced: each change
 * cancels the pending notifyTask and reposts it 600 ms later, so postEvent runs only once typing
 * pauses. A flag of 1 disables both fields.
 */
package com.welnetro.teacher.ui.grow.assessment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.vo.entity.AssessConfigInfo;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonConverter;

public final class AssessInputFragment extends AssessBaseFragment {
    /**
     * Null until onViewCreated; the watchers then mutate this object in place, so getConfigInfo
     * callers see live edits.
     */
    private AssessConfigInfo assessConfig;
    /**
     * 1 makes both fields read-only; any other value, including the default 0, leaves them
     * editable.
     */
    private int enableEdit;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * notifyTask runs there.
     */
    private final Handler handler = new Handler();
    /**
     * One shared Runnable instance, so removeCallbacks can cancel exactly the earlier post.
     */
    private final Runnable notifyTask = new Runnable() {
        public final void run() {
            postEvent();
        }
    };
    private HashMap viewCache5;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fargment_assess_input, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        String jsonData = arguments == null ? null : arguments.getString("data_info_key");

        Bundle argument2 = getArguments();
        // getInt defaults to 0; the boxed value is null only when there are no arguments, in which
        // case the check throws.
        Integer enableEditValue = argument2 == null ? null : argument2.getInt("enable_edit_key", 0);
        Intrinsics.checkNotNull(enableEditValue);
        enableEdit = enableEditValue;

        // jsonData is null without arguments; the result from JsonConverter.i must be non-null or
        // the next check throws.
        Object gsonObj = new JsonConverter().i(jsonData,
                AssessConfigInfo.class);
        Intrinsics.checkNotNullExpressionValue(gsonObj, "Gson().fromJson(dataJson…ssConfigInfo::class.java)");
        assessConfig = (AssessConfigInfo) gsonObj;
        // Prefilling happens before the watchers are attached, so the initial text neither
        // schedules an event nor rewrites the config; setSelection puts the cursor at the end.
        if (!TextUtils.isEmpty(assessConfig.getValue())) {
            EditText editText1 = (EditText) getCachedView(ResourceIds.value_input_view);
            AssessConfigInfo assessConfigInfo = assessConfig;
            editText1.setText(assessConfigInfo.getValue());

            EditText editText2 = (EditText) getCachedView(ResourceIds.value_input_view);
            AssessConfigInfo assessConfigInfo2 = assessConfig;
            editText2.setSelection(assessConfigInfo2.getValue().length());
        }
        EditText editText = (EditText) getCachedView(ResourceIds.value_input_view);
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce example: edits at 0, 200 and 500 ms each cancel the previous post, so
                // postEvent runs once at 1100 ms.
                handler.removeCallbacks(notifyTask);
                handler.postDelayed(notifyTask, 600L);

                // Stored on every change, independent of the debounce, so getConfigInfo is current
                // even before the event fires.
                assessConfig.setValue(String.valueOf(s));
            }
        });
        TextView textView = (TextView) getCachedView(ResourceIds.value_desc_view);
        Intrinsics.checkNotNullExpressionValue(textView, "value_desc_view");
        AssessConfigInfo assessConfigInfo = assessConfig;
        textView.setText(assessConfigInfo.getDescription());

        AssessConfigInfo assessConfigInfo2 = assessConfig;
        if (!TextUtils.isEmpty(assessConfigInfo2.getRemark())) {
            EditText editText3 = (EditText) getCachedView(ResourceIds.desc_remark_view);
            AssessConfigInfo assessConfigInfo3 = assessConfig;
            editText3.setText(assessConfigInfo3.getRemark());
        }
        EditText editText5 = (EditText) getCachedView(ResourceIds.desc_remark_view);
        editText5.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remark edits update the config but post no event.
                assessConfig.setRemark(String.valueOf(s));
            }
        });

        // Disabled after filling, so prefilled values stay visible but cannot be changed.
        if (enableEdit == 1) {
            EditText editText7 = (EditText) getCachedView(ResourceIds.value_input_view);
            Intrinsics.checkNotNullExpressionValue(editText7, "value_input_view");
            editText7.setEnabled(false);

            EditText editText6 = (EditText) getCachedView(ResourceIds.desc_remark_view);
            Intrinsics.checkNotNullExpressionValue(editText6, "desc_remark_view");
            editText6.setEnabled(false);
        }
    }

    /**
     * Drops the views cached from the destroyed hierarchy; called from onDestroyView.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = viewCache5;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null without caching when there is no root view; a stored null is looked up again on
     * the next call.
     */
    public View getCachedView(int viewId) {
        if (viewCache5 == null) {
            viewCache5 = new HashMap();
        }
        View cachedView = (View) viewCache5.get(viewId);
        if (cachedView == null) {
            View fragmentView = getView();
            if (fragmentView == null) return null;

            cachedView = fragmentView.findViewById(viewId);
            viewCache5.put(viewId, cachedView);
        }
        return cachedView;
    }

    @Override
    public AssessConfigInfo getConfigInfo() {
        return assessConfig;
    }

    public static final class AssessInputFactory {
        private AssessInputFactory() {
            super();
        }

        public AssessInputFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final AssessInputFragment newInstance(AssessConfigInfo configInfo,
                                                     int enableEdit) {
            Intrinsics.checkNotNullParameter(configInfo, "configInfo");
            AssessInputFragment fragment = new AssessInputFragment();
            Bundle bundle = new Bundle();
            // The config becomes a string so it fits in the arguments Bundle; onViewCreated parses
            // it back under the same key.
            bundle.putString("data_info_key", new JsonConverter().r(configInfo));
            bundle.putInt("enable_edit_key", enableEdit);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public static final AssessInputFactory FACTORY =
            new AssessInputFactory(null);

    /**
     * Posts code 1009 with no payload on EventBus.INSTANCE; the trailing 2 and null are passed as
     * given.
     */
    private final void postEvent() {
        EventBus.postWithDefaults(EventBus.INSTANCE,
                1009, null, 2, null);
    }

    public static final AssessConfigInfo getAssessConfig(AssessInputFragment fragment) {
        return fragment.assessConfig;
    }

    public static final Handler getHandler(AssessInputFragment fragment) {
        return fragment.handler;
    }

    public static final Runnable getNotifyTask(AssessInputFragment fragment) {
        return fragment.notifyTask;
    }

    public static final void runPostEvent(AssessInputFragment fragment) {
        fragment.postEvent();
    }
}
