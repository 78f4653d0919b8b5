/*
 * Lets the user pick a parent growth category and then a child category, and passes the choice on
 * to AddGrowthActivity. Tapping a label asks GrowUpViewModel to load classifies: 0 for the parent
 * list and the chosen parent's id for the child list. Each emission of the two observed LiveData
 * lists builds a SpinnerPopupWindow whose selection updates selectedParent or selectedChild and
 * the matching label. The Next button checks both labels, looks up the GrowUpInfo for the child,
 * starts AddGrowthActivity with it as JSON and finishes.
 */
package com.welnetro.teacher.ui.grow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.vo.entity.GrowUpInfo;
import com.welnetro.teacher.vo.entity.GrowthClassifyInfo;
import com.welnetro.teacher.widget.SpinnerPopupWindow;

import java.util.HashMap;
import java.util.List;

import unnamed.IntentUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonConverter;
import unnamed.Pair;
import unnamed.TuplesKt;

public final class SelectGrowTypeActivity extends BaseActivity {

    /**
     * Set only by the child popup's onSelect, and reset to null when a different parent is chosen.
     * The child label text changes in the same steps, so a non-empty child label means this field
     * is non-null.
     */
    private GrowthClassifyInfo selectedChild;
    /**
     * Set by the parent popup's onSelect and never cleared afterwards; its id is the argument used
     * to load the child list.
     */
    private GrowthClassifyInfo selectedParent;

    /**
     * Assigned in initData through factory; getViewModel throws if it is called before then.
     */
    private GrowUpViewModel viewModel;

    /**
     * Must be assigned before initData runs, which otherwise throws an uninitialized-property
     * exception.
     */
    public ViewModelProvider.Factory factory;

    public final GrowthClassifyInfo getSelectedChild() {
        return this.selectedChild;
    }

    public final GrowthClassifyInfo getSelectedParent() {
        return this.selectedParent;
    }

    public final GrowUpViewModel getViewModel() {
        GrowUpViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        return viewModel;
    }

    public final void setSelectedChild(GrowthClassifyInfo growthClassifyInfo) {
        this.selectedChild = growthClassifyInfo;
    }

    public final void setSelectedParent(GrowthClassifyInfo growthClassifyInfo) {
        this.selectedParent = growthClassifyInfo;
    }

    /**
     * Only registers the click handlers; the popups themselves are built in the observers
     * registered in initData.
     */
    @Override
    public void afterInit() {
        ((Toolbar) findCachedView(ResourceIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SelectGrowTypeActivity.this.onBackPressed();
            }
        });
        ((TextView) findCachedView(ResourceIds.select_parent_type)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The parent list is requested with 0, while the child list passes the chosen
                // parent's id.
                SelectGrowTypeActivity.this.getViewModel().loadClassifies(0);
            }
        });
        ((TextView) findCachedView(ResourceIds.select_child_type)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Loading a child list needs a parent id, so without a chosen parent a short toast
                // is shown and nothing is requested.
                if (SelectGrowTypeActivity.this.getSelectedParent() == null) {
                    Toast show = Toast.makeText(SelectGrowTypeActivity.this, "请选择获奖大类", 0);
                    show.show();
                    Intrinsics.checkExpressionValueIsNotNull(show, "Toast\n        .makeText(…         show()\n        }");
                    return;
                }
                GrowUpViewModel viewModel = SelectGrowTypeActivity.this.getViewModel();
                GrowthClassifyInfo selectedParent = SelectGrowTypeActivity.this.getSelectedParent();
                Intrinsics.checkNotNull(selectedParent);
                viewModel.loadClassifies(selectedParent.getId());
            }
        });
        ((Button) findCachedView(ResourceIds.btn_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Validation reads the label texts, not the fields. The parent label is written
                // together with selectedParent and the child label together with selectedChild, so
                // once both checks pass, the checkNotNull calls below hold.
                TextView select_parent_type = (TextView) SelectGrowTypeActivity.this.findCachedView(ResourceIds.select_parent_type);
                Intrinsics.checkNotNullExpressionValue(select_parent_type, "select_parent_type");
                if (TextUtils.isEmpty(select_parent_type.getText().toString())) {
                    Toast show = Toast.makeText(SelectGrowTypeActivity.this, "请选择获奖大类", 0);
                    show.show();
                    Intrinsics.checkExpressionValueIsNotNull(show, "Toast\n        .makeText(…         show()\n        }");
                    return;
                }
                TextView select_child_type = (TextView) SelectGrowTypeActivity.this.findCachedView(ResourceIds.select_child_type);
                Intrinsics.checkNotNullExpressionValue(select_child_type, "select_child_type");
                if (TextUtils.isEmpty(select_child_type.getText().toString())) {
                    Toast show2 = Toast.makeText(SelectGrowTypeActivity.this, "请选择获奖子类", 0);
                    show2.show();
                    Intrinsics.checkExpressionValueIsNotNull(show2, "Toast\n        .makeText(…         show()\n        }");
                    return;
                }
                GrowUpViewModel viewModel = SelectGrowTypeActivity.this.getViewModel();
                GrowthClassifyInfo selectedChild = SelectGrowTypeActivity.this.getSelectedChild();
                Intrinsics.checkNotNull(selectedChild);
                // The chosen child's id selects the GrowUpInfo. It is passed to AddGrowthActivity
                // as JSON under "configInfo", together with the parent's name under
                // "classifyParentName".
                GrowUpInfo growUpInfo = viewModel.findGrowUpInfo(selectedChild.getId());
                SelectGrowTypeActivity activity = SelectGrowTypeActivity.this;
                Pair[] pairArr = new Pair[2];
                String str = "configInfo";
                String json = new JsonConverter().toJson(growUpInfo);
                Class<AddGrowthActivity> cls = AddGrowthActivity.class;
                pairArr[0] = TuplesKt.to(str, json);
                GrowthClassifyInfo selectedParent = SelectGrowTypeActivity.this.getSelectedParent();
                Intrinsics.checkNotNull(selectedParent);
                pairArr[1] = TuplesKt.to("classifyParentName", selectedParent.getName());
                IntentUtils.startActivity(activity, cls, pairArr);
                // Finishing takes this screen off the back stack, so pressing back in
                // AddGrowthActivity does not return here.
                SelectGrowTypeActivity.this.finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ViewModelProvider.Factory factory = this.factory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }
        // ViewModelProvider returns the same GrowUpViewModel for this activity across
        // configuration changes; factory creates it only the first time.
        ViewModel model = new ViewModelProvider(this, factory).get(GrowUpViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this, …wUpViewModel::class.java)");
        this.viewModel = (GrowUpViewModel) model;
        // The observer is tied to this activity's lifecycle. Each emission creates a new popup
        // from the list and passes the parent label view to toggle.
        getViewModel().getGrowthTypeList().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                updateParentTypes((List) t);
            }

            public final void updateParentTypes(final List<GrowthClassifyInfo> it) {
                // Throws if the emitted list is null.
                Intrinsics.checkNotNull(it);
                SpinnerPopupWindow parentWindow = new SpinnerPopupWindow(SelectGrowTypeActivity.this, it);
                parentWindow.setSelectListener(new SpinnerPopupWindow.OnItemSelectListener<GrowthClassifyInfo>() {
                    @Override
                    public void onSelect(GrowthClassifyInfo info) {
                        Intrinsics.checkNotNullParameter(info, "info");
                        // Choosing a different parent clears any chosen child, because a child
                        // type belongs to its parent. For example, if parent 3 has a child chosen
                        // and then parent 5 is picked, the child label is emptied; picking parent
                        // 3 again keeps the child.
                        if (SelectGrowTypeActivity.this.getSelectedParent() != null) {
                            GrowthClassifyInfo selectedParent = SelectGrowTypeActivity.this.getSelectedParent();
                            Intrinsics.checkNotNull(selectedParent);
                            if (selectedParent.getId() != info.getId() && SelectGrowTypeActivity.this.getSelectedChild() != null) {
                                SelectGrowTypeActivity.this.setSelectedChild(null);
                                TextView select_child_type = (TextView) SelectGrowTypeActivity.this.findCachedView(ResourceIds.select_child_type);
                                Intrinsics.checkNotNullExpressionValue(select_child_type, "select_child_type");
                                select_child_type.setText("");
                            }
                        }
                        SelectGrowTypeActivity.this.setSelectedParent(info);
                        TextView select_parent_type = (TextView) SelectGrowTypeActivity.this.findCachedView(ResourceIds.select_parent_type);
                        Intrinsics.checkNotNullExpressionValue(select_parent_type, "select_parent_type");
                        // The label shows getSpinnerTitle, and this text is what the Next button
                        // checks.
                        select_parent_type.setText(info.getSpinnerTitle());
                    }
                });
                TextView select_parent_type = (TextView) SelectGrowTypeActivity.this.findCachedView(ResourceIds.select_parent_type);
                Intrinsics.checkNotNullExpressionValue(select_parent_type, "select_parent_type");
                parentWindow.toggle(select_parent_type);
            }
        });
        // Child list emissions open a second popup in the same way. Choosing an item sets
        // selectedChild and its label without checking it against the current parent.
        getViewModel().getOtherTypeList().observe(this, new Observer() {
            @Override
            public void onChanged(Object t) {
                updateChildTypes((List) t);
            }

            public final void updateChildTypes(final List<GrowthClassifyInfo> it) {
                Intrinsics.checkNotNull(it);
                SpinnerPopupWindow childWindow = new SpinnerPopupWindow(SelectGrowTypeActivity.this, it);
                childWindow.setSelectListener(new SpinnerPopupWindow.OnItemSelectListener<GrowthClassifyInfo>() {
                    @Override
                    public void onSelect(GrowthClassifyInfo info) {
                        Intrinsics.checkNotNullParameter(info, "info");
                        SelectGrowTypeActivity.this.setSelectedChild(info);
                        TextView select_child_type = (TextView) SelectGrowTypeActivity.this.findCachedView(ResourceIds.select_child_type);
                        Intrinsics.checkNotNullExpressionValue(select_child_type, "select_child_type");
                        select_child_type.setText(info.getSpinnerTitle());
                    }
                });
                TextView select_child_type = (TextView) SelectGrowTypeActivity.this.findCachedView(ResourceIds.select_child_type);
                Intrinsics.checkNotNullExpressionValue(select_child_type, "select_child_type");
                childWindow.toggle(select_child_type);
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_select_grow_type);
    }

    /**
     * Created lazily by findCachedView; it maps a view id to its view in
     * activity_select_grow_type.
     */
    private HashMap viewCache;

    /**
     * Calls findViewById once per id and caches the result. A null result is stored, and because
     * get returns null again, the search is repeated on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<Integer, View>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
