/*
 * Shows a dialog pinned to the bottom of the screen, where the user picks one teacher from a
 * grouped list and confirms. FACTORY.newInstance turns the list into a string under the
 * "data_list" argument. onViewCreated parses that string back and hands it to a
 * TeacherSelectAdapter laid out in a three-column staggered grid. On confirm, findSelectedTeacher
 * returns the first selected non-header entry, which goes to the listener set through setListener
 * before the dialog is dismissed. Views are looked up through viewCache, which is cleared in
 * onDestroyView.
 */
package com.welnetro.teacher.ui.grow.assessment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.vo.entity.AssessGroupInfo;
import com.welnetro.teacher.vo.entity.AssessTeacherInfo;
import com.xiaofu.lib_base_xiaofu.fancy.DensityUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonConverter;
import unnamed.Logger;
import unnamed.ParameterizedTypeImpl;
import unnamed.TeacherSelectAdapter;

public final class AddAssessmentDialogFragment extends DialogFragment {
    /**
     * Stays null until setListener is called; confirm still dismisses the dialog when it is null,
     * just without notifying anyone.
     */
    private OnTeacherSelectedListener listener;

    /**
     * Built with an empty list at construction, so the same instance can be attached to the
     * RecyclerView first and given the parsed data afterwards.
     */
    private final TeacherSelectAdapter adapter = new TeacherSelectAdapter(new ArrayList());

    /**
     * Created lazily on the first getCachedView call; maps a view id to the View found under the
     * fragment's root.
     */
    private HashMap viewCache;

    /**
     * Walks the items returned by adapter.x() in order, skips headers and casts each remaining t
     * to AssessTeacherInfo. If several are selected, only the first in list order is returned;
     * null means nothing is selected or the list is empty.
     */
    private final AssessTeacherInfo findSelectedTeacher() {
        for (AssessGroupInfo item : adapter.x()) {
            if (!item.isHeader) {
                Object t = item.t;
                if (((AssessTeacherInfo) t).getSelected()) {
                    return (AssessTeacherInfo) t;
                }
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog = getDialog();
        // getDialog can be null when the fragment is not shown as a dialog, hence each guard;
        // window features must be requested before content is added, which is why this happens
        // before inflation.
        if (dialog != null) dialog.requestWindowFeature(1);

        Dialog dialogTouch = getDialog();
        if (dialogTouch != null) dialogTouch.setCanceledOnTouchOutside(true);

        Dialog dialogKeyLis = getDialog();
        // BackKeyListener returns true for the back key, so back never closes the dialog; outside
        // taps and confirm still do.
        if (dialogKeyLis != null) dialogKeyLis.setOnKeyListener(BackKeyListener.INSTANCE);

        return inflater.inflate(R.layout.add_assessment_dialog, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizing happens after super.onStart, which shows the dialog, so the window exists and the
        // new attributes take effect.
        Dialog dialog = getDialog();
        Window window = null;
        if (dialog != null) {
            window = dialog.getWindow();
        }
        if (window != null) {
            // Color 0 is fully transparent in ARGB, so the inflated layout's own background
            // replaces the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        WindowManager wm = activity.getWindowManager();
        Intrinsics.checkNotNullExpressionValue(wm, "requireActivity().windowManager");
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        // With no window, params stays null and every assignment below is skipped.
        WindowManager.LayoutParams params = window == null ? null : window.getAttributes();
        if (params != null) {
            params.gravity = Gravity.BOTTOM;
        }
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (params != null) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // A fixed height of 500 dp converted to pixels for this device, whatever the list
            // length.
            params.height = DensityUtils.dp2px(context, 500);
        }

        if (window != null) {
            // The edited attributes only apply once written back with setAttributes.
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // getView is already set here, so getCachedView can find views; the adapter is attached
        // before its data arrives.
        RecyclerView recyclerView = (RecyclerView) getCachedView(ResourceIds.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view");
        recyclerView.setAdapter(adapter);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView recyclerView2 = (RecyclerView) getCachedView(ResourceIds.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recycler_view");
        recyclerView2.setLayoutManager(layoutManager);

        Bundle arguments = getArguments();

        String data = arguments == null ? null : arguments.getString("data_list");
        // Describes List<AssessGroupInfo> so the parser knows the element type.
        Type listType = new ParameterizedTypeImpl(List.class, new Class[]{AssessGroupInfo.class});

        JsonConverter gson = new JsonConverter();
        // data is null when there are no arguments or no "data_list" key, and this check then
        // throws, so the dialog must be built through FACTORY.newInstance.
        Intrinsics.checkNotNull(data);
        Object fromJson = gson.j(data, listType);
        Intrinsics.checkNotNullExpressionValue(fromJson, "this.fromJson(json, listType)");
        // The parse result must be an ArrayList or this cast throws.
        ArrayList list = (ArrayList) fromJson;
        adapter.q0(list);

        View confirmBtn = getCachedView(ResourceIds.confirm_button);
        ((TextView) confirmBtn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                AssessTeacherInfo infoBean = findSelectedTeacher();
                if (infoBean == null) {
                    // With nothing selected, Logger.b is called with a "please select" prompt and
                    // the dialog stays open.
                    Logger.b("请选择");
                    return;
                }
                OnTeacherSelectedListener listener = AddAssessmentDialogFragment.this.listener;
                if (listener != null) {
                    listener.onTeacherSelected(infoBean);
                }
                AddAssessmentDialogFragment.this.dismiss();
            }
        });
    }

    /**
     * Called from onDestroyView so View references from a destroyed hierarchy are not reused if
     * the view is created again.
     */
    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * A null result from findViewById is stored, but because get then yields null, it is looked up
     * again on the next call.
     */
    public View getCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) viewCache.get(viewId);
        if(cachedView == null){
            View fragmentView = getView();
            // Before onCreateView or after the view is destroyed there is no root, so null is
            // returned and nothing is cached.
            if(fragmentView == null) return null;

            cachedView = fragmentView.findViewById(viewId);
            viewCache.put(viewId, cachedView);
        }
        return cachedView;
    }

    public interface OnTeacherSelectedListener {
        void onTeacherSelected(AssessTeacherInfo teacherInfo);
    }

    /**
     * Replaces any earlier listener; a null argument is rejected.
     */
    public final void setListener(OnTeacherSelectedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public static final class AddAssessmentDialogFactory {
        private AddAssessmentDialogFactory() {
            super();
        }

        /**
         * The marker argument is ignored; this only delegates to the private constructor so
         * FACTORY can be created.
         */
        public AddAssessmentDialogFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final AddAssessmentDialogFragment newInstance(List<AssessGroupInfo> list) {
            Intrinsics.checkNotNullParameter(list, "list");
            AddAssessmentDialogFragment dialogFragment = new AddAssessmentDialogFragment();
            Bundle bundle = new Bundle();
            JsonConverter gson = new JsonConverter();
            // The list becomes a string because a Bundle argument holds it; onViewCreated reads
            // the same "data_list" key back.
            String json = gson.r(list);
            bundle.putString("data_list", json);
            dialogFragment.setArguments(bundle);
            return dialogFragment;
        }
    }

    public static final AddAssessmentDialogFactory FACTORY =
            new AddAssessmentDialogFactory(null);

    /**
     * Static accessors to the private listener and selection lookup.
     */
    public static final OnTeacherSelectedListener getListener(AddAssessmentDialogFragment assess) {
        return assess.listener;
    }

    public static final AssessTeacherInfo getSelectedTeacher(AddAssessmentDialogFragment assess) {
        return assess.findSelectedTeacher();
    }
}
