/*
 * Turns the teacher-roles response into the list screen's state. A successful non-empty result
 * shows the content and installs a ClassListAdapter. A successful null or empty result shows the
 * empty view, and a failure shows the error view with a RetryAction that reloads. A null response
 * changes nothing.
 */
package com.welnetro.teacher.ui.report;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.vo.entity.ClassRole;
import com.welnetro.teacher.widget.PageLoadView;

import java.util.List;

import unnamed.ApiResponse;

final class ClassListObserver<T> implements Observer<ApiResponse<List<ClassRole>>> {
    /**
     * The fragment whose cached views are updated; the adapter and RetryAction both reach it
     * through this field.
     */
    final ClassListFragment fragment;

    ClassListObserver(ClassListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(ApiResponse<List<ClassRole>> response) {
        if (response != null) {
            if (response.isSuccess()) {
                if (response.getData() != null && !response.getData().isEmpty()) {
                    ((PageLoadView) fragment.findCachedViewById(ResourceIds.page_load)).showContent();
                    RecyclerView recyclerView = (RecyclerView) fragment.findCachedViewById(ResourceIds.recyclerView);
                    recyclerView.setAdapter(new ClassListAdapter(response, R.layout.item_class, response.getData(), this));
                    // Returning here keeps the empty state below from replacing the content just
                    // shown.
                    return;
                }
                // default arguments: no message (mask 1)
                PageLoadView.showEmpty$default((PageLoadView) fragment.findCachedViewById(ResourceIds.page_load), null, 1, null);
            } else {
                // default arguments: retry action given, second argument defaulted (mask 2)
                PageLoadView.showError$default((PageLoadView) fragment.findCachedViewById(ResourceIds.page_load),
                        new RetryAction(this), null, 2, null);
            }
        }
    }
}
