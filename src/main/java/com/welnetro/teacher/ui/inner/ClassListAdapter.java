/*
 * Fills each class row: the item's school, grade and team names go into the schoolName, gradeName
 * and className text views. setText calls are chained on the returned holder. A null item passes
 * null text to all three views.
 */
package com.welnetro.teacher.ui.inner;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ui.inner.entity.ClassItem;

import unnamed.BaseQuickAdapter;
import unnamed.BaseViewHolder;

public final class ClassListAdapter extends BaseQuickAdapter<ClassItem, BaseViewHolder> {
    /**
     * Takes the row layout id; ClassListAdapterFactory supplies item_inner_class.
     */
    ClassListAdapter(int i) {
        super(i);
    }

    @Override // unnamed.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, ClassItem classItem) {
        if (baseViewHolder != null) {
            BaseViewHolder holder = baseViewHolder.setText(R.id.schoolName, classItem != null ? classItem.getSchoolName() : null);
            if (holder != null) {
                BaseViewHolder holder2 = holder.setText(R.id.gradeName, classItem != null ? classItem.getGradeName() : null);
                if (holder2 != null) {
                    holder2.setText(R.id.className, classItem != null ? classItem.getTeamName() : null);
                }
            }
        }
    }
}
