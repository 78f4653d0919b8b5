/*
 * Shows a menu screen with two entries: one opens ClassManagerActivity with no extras, the other
 * opens AgentWebActivity on an apply-team page whose address carries the stored teacher ID. The
 * toolbar's navigation button behaves like the back action.
 */
package com.welnetro.teacher.ui.inner;

import android.view.View;
import android.widget.LinearLayout;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.ui.AgentWebActivity;

import java.util.HashMap;

import unnamed.BaseActivity;
import unnamed.PrefsHelper;
import unnamed.ServerUrls;
import unnamed.e51;
import unnamed.i51;
import unnamed.ro1;

public final class ManagerListActivity extends BaseActivity {
   private HashMap _$_findViewCache;

   @Override
   protected void initContent() {
      this.toolbar().setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ManagerListActivity.this.onBackPressed();
         }
      });
      ((LinearLayout)this.findCachedView(ResourceIds.layoutClassManager)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ro1.c(ManagerListActivity.this, ClassManagerActivity.class, new e51[0]);
         }
      });
      ((LinearLayout)this.findCachedView(ResourceIds.layoutApplyTeam)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            StringBuilder builder = new StringBuilder();
            // The teacher ID is appended as the teacherid query value, and the assembled address
            // passes through ServerUrls.of before being handed to the web screen under the "url"
            // extra.
            builder.append("http://portal.example/ApplyTeam/ApplyType?teacherid=");
            builder.append(PrefsHelper.getTeacherId());
            String url = ServerUrls.of(builder.toString());
            ro1.c(ManagerListActivity.this, AgentWebActivity.class, new e51[]{i51.a("url", url)});
         }
      });
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_manager_list;
   }

   @Override
   protected void initToolbar() {
      this.toolbar().setBackgroundResource(R.color.colorPrimary);
   }

   @Override
   public String getTitleText() {
      return "班级管理";
   }

   /**
    * Looks each view up once and keeps it in _$_findViewCache; a null result is stored as null, so
    * that ID is looked up again on the next call.
    */
   @Override
   public View findCachedView(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }
}
