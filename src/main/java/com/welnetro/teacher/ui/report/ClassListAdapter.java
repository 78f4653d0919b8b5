/*
 * Binds each ClassRole row of the teacher's class list to a team name and a role label, and makes
 * each row open ClassPapersActivity for that team. The observer passed in supplies the fragment
 * that starts the activity, so that fragment must still be attached when a row is tapped.
 */
package com.welnetro.teacher.ui.report;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.vo.entity.ClassRole;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.IntentUtils;
import unnamed.e51;
import unnamed.i51;
import unnamed.wj;
import unnamed.yj;

public final class ClassListAdapter extends wj<ClassRole, yj> {
    final ApiResponse<List<ClassRole>> response;
    final ClassListObserver<?> observer;

    ClassListAdapter(ApiResponse<List<ClassRole>> response, int layoutResId, List<ClassRole> data,
                     ClassListObserver<?> observer) {
        super(layoutResId, data);
        this.response = response;
        this.observer = observer;
    }

    /**
     * Nothing is bound when the helper or its row view is null. Class rows show the head-teacher
     * label, and other rows show the subject name followed by the teacher suffix, so a subject
     * named Math gives Math老师.
     */
    @Override
    protected void r(yj helper, final ClassRole item) {
        if (helper != null) {
            View itemView = helper.itemView;
            if (itemView != null) {
                ((TextView) itemView.findViewById(ResourceIds.text_class)).setText(item.getTeamName());
                TextView roleView;
                String role;
                if (item.isClass()) {
                    roleView = (TextView) itemView.findViewById(ResourceIds.text_role);
                    role = "班主任";
                } else {
                    roleView = (TextView) itemView.findViewById(ResourceIds.text_role);
                    role = item.getSubjectTypeName() + "老师";
                }
                roleView.setText(role);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        Fragment fragment = observer.fragment;
                        // type is 1 for a class row and 2 for a subject row. teamId and subject
                        // come from the item captured when the row was bound.
                        e51[] params = {i51.a("teamId", item.getTeamId()), i51.a("type", item.isClass() ? 1 : 2),
                                i51.a("subject", item.getSubjectTypeId())};
                        fragment.startActivity(IntentUtils.createIntent(fragment.getActivity(), ClassPapersActivity.class, params));
                    }
                });
            }
        }
    }
}
