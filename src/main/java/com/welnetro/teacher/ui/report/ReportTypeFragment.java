/*
 * Shows the report home screen with three tiles, each opening ReportGroupActivity with a
 * report_type of 1, 2 or 3. Views are found through findCachedView, which memoizes findViewById
 * per id in a map. onDestroyView empties that map, so a new view hierarchy is not served views
 * from the old one.
 */
package com.welnetro.teacher.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;

import java.util.HashMap;

import unnamed.e51;
import unnamed.i51;
import unnamed.qz0;

public final class ReportTypeFragment extends BaseFragment {
  /**
   * Maps view ids to views of the current hierarchy; created lazily on the first lookup.
   */
  private HashMap<Integer, View> viewCache15;

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A null inflater yields no view.
    return inflater != null ? inflater.inflate(R.layout.fragment_report, container, false) : null;
  }

  @Override
  public void initListener() {
    // Must run after the view exists. Without a root, findCachedView returns null and
    // setOnClickListener would be called on null.
    LinearLayout layout = (LinearLayout) this.findCachedView(ResourceIds.layout_report_type1);
    layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        ReportTypeFragment.this.startActivity(qz0.a(ReportTypeFragment.this.n(),
            ReportGroupActivity.class, new e51[]{i51.a("report_type", 1)}));
      }
    });

    layout = (LinearLayout) this.findCachedView(ResourceIds.layout_report_type2);
    layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        ReportTypeFragment.this.startActivity(qz0.a(ReportTypeFragment.this.n(),
            ReportGroupActivity.class, new e51[]{i51.a("report_type", 2)}));
      }
    });

    layout = (LinearLayout) this.findCachedView(ResourceIds.layout_report_type3);
    layout.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        ReportTypeFragment.this.startActivity(qz0.a(ReportTypeFragment.this.n(),
            ReportGroupActivity.class, new e51[]{i51.a("report_type", 3)}));
      }
    });

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearViewCache();
  }

  @Override
  public void clearViewCache() {
    if (this.viewCache15 != null) {
      this.viewCache15.clear();
    }

  }

  /**
   * A miss is retried: when findViewById returns null, the null is stored, but the next call reads
   * null and searches again.
   */
  public View findCachedView(int id) {
    if (this.viewCache15 == null) {
      this.viewCache15 = new HashMap<>();
    }

    View view = this.viewCache15.get(id);
    if (view == null) {
      View root = this.getView();
      // Without a root view nothing is cached and null is returned.
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this.viewCache15.put(id, view);
    }

    return view;
  }
}
