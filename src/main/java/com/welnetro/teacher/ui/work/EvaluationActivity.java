/*
 * Shows the evaluation screen. Its back button closes the activity, and its modify button puts an
 * EmptyFragment with a title argument into the framelayout container. When data is initialised, it
 * gets a RepositoryViewModel through the injected factory and toasts its repository name.
 */
package com.welnetro.teacher.ui.work;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;

import java.util.HashMap;

public final class EvaluationActivity extends BaseActivity {
   /**
    * Must be assigned before initData runs, because initData builds the ViewModelProvider from it.
    */
   public ViewModelProvider.Factory factory;
   private RepositoryViewModel viewModel;
   private HashMap _$_findViewCache;

   @Override
   public void afterInit() {
      super.afterInit();
      ((ImageView)this._$_findCachedViewById(ResourceIds.iv_back)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            finish();
         }
      });
      ((TextView)this._$_findCachedViewById(ResourceIds.modify_evaluation)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            // Each tap builds a new fragment and arguments bundle.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new EmptyFragment();
            Bundle arguments = new Bundle();
            arguments.putString("title", "在线课堂");
            fragment.setArguments(arguments);
            // replace first removes whatever fragment is in the container, so repeated taps leave
            // one EmptyFragment there. The transaction is not added to the back stack, so back
            // closes the activity rather than removing the fragment.
            transaction.replace(R.id.framelayout, fragment).commit();
         }
      });
   }

   @Override
   public void initData(Bundle savedInstanceState) {
      super.initData(savedInstanceState);
      ViewModelProvider.Factory viewModelFactory = this.factory;
      // ViewModelProvider returns the same RepositoryViewModel for this activity across
      // configuration changes, using the factory only when none exists yet.
      ViewModel model = new ViewModelProvider(this, viewModelFactory).get(RepositoryViewModel.class);
      RepositoryViewModel repositoryViewModel = (RepositoryViewModel)model;
      this.viewModel = repositoryViewModel;
      Toast toast = Toast.makeText(this, repositoryViewModel.getRepositoryName(), 0);
      toast.show();
   }

   @Override
   public void initView() {
      this.setContentView(R.layout.activity_my_evaluation);
   }

   /**
    * Per-id view cache: each id is looked up once, and a null result is looked up again on the
    * next call.
    */
   public View _$_findCachedViewById(int id) {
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
