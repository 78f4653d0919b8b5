/*
 * Lets a teacher pick a school, grade and class from three cascading spinners, tick students in a
 * list and submit the ticked student IDs against the push ID received in the launching intent.
 * initToolbar sets up the views and loads schools. Choosing a school reloads grades, choosing a
 * grade loads classes, and choosing a class loads that class's students, with each choice stored
 * in the schoolId, gradeId and classId fields. Each spinner's names are built in the same order as
 * its backing PushItem list, so a spinner position indexes that list directly. The pull-to-refresh
 * layout is disabled and serves only as a busy indicator while requests run.
 */
package com.welnetro.teacher.ui.inner;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.ui.inner.entity.PushItem;
import com.welnetro.teacher.ui.inner.entity.Student;
import com.welnetro.teacher.ui.inner.entity.StudentItem;
import com.xiaofu.lib_base_xiaofu.fancy.FancyButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.BaseActivity;
import unnamed.TeacherApi;
import unnamed.a51;
import unnamed.ap1;
import unnamed.e81;
import unnamed.l91;
import unnamed.op1;
import unnamed.wj;
import unnamed.yj;
import unnamed.yo1;
import unnamed.z41;

/**
 * 试卷添加
 */

public final class ExamPaperAddActivity extends BaseActivity {
   /**
    * Read from the "pushid" intent extra in initToolbar (0 when absent) and sent with every
    * schools, grades, classes and save request.
    */
   private int pushId;
   /**
    * ID of the chosen school, stored by the school listener and sent with the grade, class and
    * save requests.
    */
   private int schoolId;
   /**
    * loadGrades resets this to 0 on every school change, before a new grade is chosen.
    */
   private int gradeId;
   /**
    * Chooses which class loadStudents queries; it stays 0 until a class entry is selected, and
    * loadGrades resets it to 0.
    */
   private int classId;
   /**
    * Map from view ID to view, filled on demand by findCachedView.
    */
   private HashMap _$_findViewCache;
   /**
    * Backing lists for the three spinners; position n in a spinner corresponds to element n here,
    * which the selection listeners rely on when reading getID().
    */
   private final ArrayList<PushItem> schoolList = new ArrayList();
   private final ArrayList<PushItem> gradeList = new ArrayList();
   private final ArrayList<PushItem> classList = new ArrayList();
   /**
    * Holds the student adapter built by StudentAdapterFactory; getStudentAdapter reads it through
    * getValue, so the list binding, search results and submit all work on the same Student
    * objects.
    */
   private final z41 adapter$delegate = a51.a(StudentAdapterFactory.INSTANCE);

   /**
    * Fetches students of the current classId, filtered by name: an empty string when triggered by
    * a class selection, the typed text when triggered by search. The refresh indicator is switched
    * on before the request and off in both callback methods.
    */
   private final void loadStudents(String name) {
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)this.findCachedView(ResourceIds.refreshLayout);
      refreshLayout.setRefreshing(true);
      ApiClient.getRetrofit$default(ApiClient.Companion.getInstance(), null, null, 3, null).create(TeacherApi.class).getStudents(this.classId, name).L((ap1)(new ap1() {
         @Override
         public void a(yo1 call, op1 response) {
            SwipeRefreshLayout layout = (SwipeRefreshLayout)ExamPaperAddActivity.this.findCachedView(ResourceIds.refreshLayout);
            layout.setRefreshing(false);
            ApiResponse body = (ApiResponse)response.a();
            // A missing body or missing data leaves the current student rows in place.
            if (body != null) {
               StudentItem item = (StudentItem)body.getData();
               if (item != null) {
                  ExamPaperAddActivity.getStudentAdapterOf(ExamPaperAddActivity.this).q0(item.getStudentList());
               }
            }

         }

         @Override
         public void b(yo1 call, Throwable t) {
            SwipeRefreshLayout layout = (SwipeRefreshLayout)ExamPaperAddActivity.this.findCachedView(ResourceIds.refreshLayout);
            layout.setRefreshing(false);
         }
      }));
   }

   /**
    * Fetches classes for the push, school and grade, and only when a non-empty list arrives
    * replaces classList and rebinds the class spinner with names in the same order. Nothing is
    * cleared here, so an empty or missing list keeps the previous class entries.
    */
   private final void loadClasses(int schoolId, int gradeId) {
      ApiClient.getRetrofit$default(ApiClient.Companion.getInstance(), null, null, 3, null).create(TeacherApi.class).getClasses(this.pushId, schoolId, gradeId).L((ap1)(new ap1() {
         @Override
         public void a(yo1 call, op1 response) {
            ApiResponse body = (ApiResponse)response.a();
            if (body != null) {
               List list = (List)body.getData();
               if (list != null && !list.isEmpty()) {
                  List names = (List)(new ArrayList());
                  ExamPaperAddActivity.getClassListOf(ExamPaperAddActivity.this).clear();
                  ExamPaperAddActivity.getClassListOf(ExamPaperAddActivity.this).addAll(list);
                  for (PushItem item : (List<PushItem>)list) {
                     names.add(item.getName());
                  }

                  Spinner spinner = (Spinner)ExamPaperAddActivity.this.findCachedView(ResourceIds.spClass);
                  ExamPaperAddActivity.bindSpinnerOf(ExamPaperAddActivity.this, spinner, names);
               }
            }

         }

         @Override
         public void b(yo1 call, Throwable t) {
         }
      }));
   }

   /**
    * Called on every school selection; fetches that school's grades and rebinds the grade spinner
    * from a non-empty response.
    */
   private final void loadGrades(int schoolId) {
      // Entries below the school belong to the previous school, so they are dropped before the
      // request and only filled again from a non-empty response.
      this.gradeList.clear();
      this.classList.clear();
      this.gradeId = 0;
      this.classId = 0;
      // Binding empty lists empties the visible spinners, and clearing the adapter hides students
      // of the old class until a new class is chosen.
      this.bindSpinner((Spinner)this.findCachedView(ResourceIds.spGrade), new ArrayList<String>());
      this.bindSpinner((Spinner)this.findCachedView(ResourceIds.spClass), new ArrayList<String>());
      this.getStudentAdapter().q0(new ArrayList<Student>());
      ApiClient.getRetrofit$default(ApiClient.Companion.getInstance(), null, null, 3, null).create(TeacherApi.class).getGrades(this.pushId, schoolId).L((ap1)(new ap1() {
         @Override
         public void a(yo1 call, op1 response) {
            ApiResponse body = (ApiResponse)response.a();
            if (body != null) {
               List list = (List)body.getData();
               if (list != null && !list.isEmpty()) {
                  List names = (List)(new ArrayList());
                  ExamPaperAddActivity.getGradeListOf(ExamPaperAddActivity.this).clear();
                  ExamPaperAddActivity.getGradeListOf(ExamPaperAddActivity.this).addAll(list);
                  for (PushItem item : (List<PushItem>)list) {
                     names.add(item.getName());
                  }

                  Spinner spinner = (Spinner)ExamPaperAddActivity.this.findCachedView(ResourceIds.spGrade);
                  ExamPaperAddActivity.bindSpinnerOf(ExamPaperAddActivity.this, spinner, names);
               }
            }

         }

         @Override
         public void b(yo1 call, Throwable t) {
         }
      }));
   }

   /**
    * First request of the chain, issued from initToolbar; once the school names are bound and the
    * spinner selects an entry, the school listener starts loadGrades.
    */
   private final void loadSchools() {
      ApiClient.getRetrofit$default(ApiClient.Companion.getInstance(), null, null, 3, null).create(TeacherApi.class).getSchools(this.pushId).L((ap1)(new ap1() {
         @Override
         public void a(yo1 call, op1 response) {
            ApiResponse body = (ApiResponse)response.a();
            if (body != null) {
               List list = (List)body.getData();
               if (list != null && !list.isEmpty()) {
                  List names = (List)(new ArrayList());
                  ExamPaperAddActivity.getSchoolListOf(ExamPaperAddActivity.this).clear();
                  ExamPaperAddActivity.getSchoolListOf(ExamPaperAddActivity.this).addAll(list);
                  for (PushItem item : (List<PushItem>)list) {
                     names.add(item.getName());
                  }

                  Spinner spinner = (Spinner)ExamPaperAddActivity.this.findCachedView(ResourceIds.spSchool);
                  ExamPaperAddActivity.bindSpinnerOf(ExamPaperAddActivity.this, spinner, names);
               }
            }

         }

         @Override
         public void b(yo1 call, Throwable t) {
         }
      }));
   }

   /**
    * Gives the spinner a fresh ArrayAdapter over items on every call instead of updating an
    * existing one; an empty list leaves the spinner with no entries.
    */
   private final void bindSpinner(Spinner spinner, List<String> items) {
      ArrayAdapter spinnerAdapter = new ArrayAdapter((Context)this, 17367048, (List)items);
      spinnerAdapter.setDropDownViewResource(17367049);
      spinner.setAdapter((SpinnerAdapter)spinnerAdapter);
   }

   /**
    * Static accessors through which the anonymous listeners and callbacks reach the activity's
    * private fields and methods.
    */
   public static final void submitStudentsOf(ExamPaperAddActivity activity, String ids) {
      activity.submitStudents(ids);
   }

   public static final StudentAdapterFactory.StudentSelectorAdapter getStudentAdapterOf(ExamPaperAddActivity activity) {
      return activity.getStudentAdapter();
   }

   public static final void loadStudentsOf(ExamPaperAddActivity activity, String name) {
      activity.loadStudents(name);
   }

   public static final int getGradeIdOf(ExamPaperAddActivity activity) {
      return activity.gradeId;
   }

   public static final int getSchoolIdOf(ExamPaperAddActivity activity) {
      return activity.schoolId;
   }

   public static final ArrayList getClassListOf(ExamPaperAddActivity activity) {
      return activity.classList;
   }

   public static final ArrayList getGradeListOf(ExamPaperAddActivity activity) {
      return activity.gradeList;
   }

   public static final ArrayList getSchoolListOf(ExamPaperAddActivity activity) {
      return activity.schoolList;
   }

   public static final void loadClassesOf(ExamPaperAddActivity activity, int schoolId, int gradeId) {
      activity.loadClasses(schoolId, gradeId);
   }

   public static final void loadGradesOf(ExamPaperAddActivity activity, int schoolId) {
      activity.loadGrades(schoolId);
   }

   public static final void setClassIdOf(ExamPaperAddActivity activity, int classId) {
      activity.classId = classId;
   }

   public static final void setGradeIdOf(ExamPaperAddActivity activity, int gradeId) {
      activity.gradeId = gradeId;
   }

   public static final void setSchoolIdOf(ExamPaperAddActivity activity, int schoolId) {
      activity.schoolId = schoolId;
   }

   public static final void bindSpinnerOf(ExamPaperAddActivity activity, Spinner spinner, List items) {
      activity.bindSpinner(spinner, items);
   }

   /**
    * Sends the comma-separated student IDs together with pushId and schoolId; classId and gradeId
    * are not passed to this request. The server's message is shown as a toast when a body comes
    * back, and the refresh indicator is cleared in both callback methods.
    */
   private final void submitStudents(String checkedStudentsStr) {
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)this.findCachedView(ResourceIds.refreshLayout);
      refreshLayout.setRefreshing(true);
      TeacherApi.ApiDefaults.savePush$default(ApiClient.getRetrofit$default(ApiClient.Companion.getInstance(), null, null, 3, null)
                     .create(TeacherApi.class),
                     checkedStudentsStr, this.pushId, this.schoolId, (String)null, 8, (Object)null)
              .L((ap1)(new ap1() {
         @Override
         public void a(yo1 call, op1 response) {
            SwipeRefreshLayout layout = (SwipeRefreshLayout)ExamPaperAddActivity.this.findCachedView(ResourceIds.refreshLayout);
            layout.setRefreshing(false);
            ApiResponse body = (ApiResponse)response.a();
            if (body != null) {
               Toast toast = Toast.makeText((Context)ExamPaperAddActivity.this, (CharSequence)body.getMessage(), 0);
               toast.show();
            }

         }

         @Override
         public void b(yo1 call, Throwable t) {
            SwipeRefreshLayout layout = (SwipeRefreshLayout)ExamPaperAddActivity.this.findCachedView(ResourceIds.refreshLayout);
            layout.setRefreshing(false);
         }
      }));
   }

   /**
    * Returns the adapter held by adapter$delegate; the same instance is attached to the
    * RecyclerView in initToolbar.
    */
   private final StudentAdapterFactory.StudentSelectorAdapter getStudentAdapter() {
      return (StudentAdapterFactory.StudentSelectorAdapter)this.adapter$delegate.getValue();
   }

   /**
    * Wires the search box, the submit button and the three spinner listeners; no request is issued
    * here.
    */
   @Override
   protected void initContent() {
      ((EditText)this.findCachedView(ResourceIds.etSearch)).setOnEditorActionListener((TextView.OnEditorActionListener)(new TextView.OnEditorActionListener() {
         @Override
         public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // 3 is the search IME action
            if (actionId == 3) {
               ExamPaperAddActivity activity = ExamPaperAddActivity.this;
               // Search reuses the current classId, so it queries whichever class is selected, or
               // class 0 before any class is chosen.
               ExamPaperAddActivity.loadStudentsOf(activity, textView.getText().toString());
            }

            // Returning false leaves the editor action unconsumed, so the default handling of that
            // action still runs.
            return false;
         }
      }));
      ((FancyButton)this.findCachedView(ResourceIds.btnSubmit)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Collects IDs of checked students as a comma-separated string; with IDs 12 and 15
            // checked, the builder holds "12,15," and becomes "12,15" once the trailing comma is
            // removed.
            StringBuilder ids = new StringBuilder();
            Collection data = (Collection)ExamPaperAddActivity.getStudentAdapterOf(ExamPaperAddActivity.this).x();
            int i = 0;

            for(int size = data.size(); i < size; ++i) {
               // A null row ends the click handler early, so nothing is sent even if earlier rows
               // were checked.
               Student student = ExamPaperAddActivity.getStudentAdapterOf(ExamPaperAddActivity.this).F(i);
               if (student == null) {
                  return;
               }

               if (student.isChecked()) {
                  ids.append(student.getStudentId());
                  ids.append(",");
               }
            }

            boolean hasIds = false;
            if (ids.length() > 0) {
               hasIds = true;
            }

            // drop the trailing comma
            if (hasIds) {
               ids.deleteCharAt(ids.length() - 1);
            }

            ExamPaperAddActivity activity = ExamPaperAddActivity.this;
            String idsStr = ids.toString();
            // Submitted even when nothing is checked, in which case idsStr is the empty string.
            ExamPaperAddActivity.submitStudentsOf(activity, idsStr);
         }
      });
      Spinner schoolSpinner = (Spinner)this.findCachedView(ResourceIds.spSchool);
      schoolSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView parent, View view, int position, long id) {
            ExamPaperAddActivity activity = ExamPaperAddActivity.this;
            // The spinner position indexes schoolList directly because the names were built from
            // it in the same order.
            ExamPaperAddActivity.setSchoolIdOf(activity, ((PushItem)ExamPaperAddActivity.getSchoolListOf(activity).get(position)).getID());
            activity = ExamPaperAddActivity.this;
            // Each school change restarts the chain: loadGrades clears grades, classes and
            // students before fetching.
            ExamPaperAddActivity.loadGradesOf(activity, ExamPaperAddActivity.getSchoolIdOf(activity));
         }

         @Override
         public void onNothingSelected(AdapterView parent) {
         }
      }));
      Spinner gradeSpinner = (Spinner)this.findCachedView(ResourceIds.spGrade);
      gradeSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView parent, View view, int position, long id) {
            ExamPaperAddActivity activity = ExamPaperAddActivity.this;
            ExamPaperAddActivity.setGradeIdOf(activity, ((PushItem)ExamPaperAddActivity.getGradeListOf(activity).get(position)).getID());
            activity = ExamPaperAddActivity.this;
            // Classes depend on both the stored school and the newly chosen grade.
            ExamPaperAddActivity.loadClassesOf(activity, ExamPaperAddActivity.getSchoolIdOf(activity), ExamPaperAddActivity.getGradeIdOf(ExamPaperAddActivity.this));
         }

         @Override
         public void onNothingSelected(AdapterView parent) {
         }
      }));
      Spinner classSpinner = (Spinner)this.findCachedView(ResourceIds.spClass);
      classSpinner.setOnItemSelectedListener((AdapterView.OnItemSelectedListener)(new AdapterView.OnItemSelectedListener() {
         @Override
         public void onItemSelected(AdapterView parent, View view, int position, long id) {
            ExamPaperAddActivity activity = ExamPaperAddActivity.this;
            ExamPaperAddActivity.setClassIdOf(activity, ((PushItem)ExamPaperAddActivity.getClassListOf(activity).get(position)).getID());
            // Selecting a class loads its full student list with no name filter.
            ExamPaperAddActivity.this.loadStudents("");
         }

         @Override
         public void onNothingSelected(AdapterView parent) {
         }
      }));
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_exam_paper_add;
   }

   @Override
   protected void initToolbar() {
      this.toolbar().setBackgroundResource(R.color.colorPrimary);
      this.toolbar().setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ExamPaperAddActivity.this.finish();
         }
      });
      // Read here, before loadSchools runs at the end of this method, because every request uses
      // pushId.
      this.pushId = this.getIntent().getIntExtra("pushid", 0);
      ((SwipeRefreshLayout)this.findCachedView(ResourceIds.refreshLayout)).setColorSchemeColors(new int[]{ContextCompat.getColor((Context)this, R.color.colorPrimary)});
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)this.findCachedView(ResourceIds.refreshLayout);
      // Pull-to-refresh is disabled, so the indicator only appears when the code calls
      // setRefreshing.
      refreshLayout.setEnabled(false);
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(ResourceIds.recyclerView);
      recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager((Context)this)));
      ((RecyclerView)this.findCachedView(ResourceIds.recyclerView)).addItemDecoration((RecyclerView.ItemDecoration)(new DividerItemDecoration((Context)this, 1)));
      RecyclerView studentList = (RecyclerView)this.findCachedView(ResourceIds.recyclerView);
      studentList.setAdapter((RecyclerView.Adapter)this.getStudentAdapter());
      // Starts the school, grade, class and student chain.
      this.loadSchools();
   }

   /**
    * Looks each view up once and keeps it in _$_findViewCache; a lookup that returned null is
    * stored as null and so is repeated on the next call.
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

   @Override
   public String getTitleText() {
      return "试卷管理";
   }

   /**
    * Supplies the student adapter through invoke, building a StudentSelectorAdapter on the
    * item_inner_student_selector row layout.
    */
   static final class StudentAdapterFactory extends l91 implements e81<StudentAdapterFactory.StudentSelectorAdapter> {
      public static final StudentAdapterFactory INSTANCE = new StudentAdapterFactory();

      StudentAdapterFactory() {
         super(0);
      }

      @Override
      public final StudentSelectorAdapter invoke() {
         return new StudentSelectorAdapter(R.layout.item_inner_student_selector);
      }

      /**
       * Rows show a student's name and login name plus a selector reflecting isChecked; the
       * checked flag lives on the Student object itself, and that flag is what the submit button
       * reads.
       */
      public static final class StudentSelectorAdapter extends wj<Student, yj> {
         @Override
         protected void r(final yj holder, final Student student) {
            if (holder != null) {
               yj nameHolder = holder.k(R.id.studentName, student != null ? student.getName() : null);
               if (nameHolder != null) {
                  yj accountHolder = nameHolder.k(R.id.studentAccount, student != null ? student.getLoginName() : null);
                  if (accountHolder != null) {
                     accountHolder.h(R.id.btnSelector, student != null ? student.isChecked() : false);
                  }
               }
            }

            if (holder != null) {
               View itemView = holder.itemView;
               if (itemView != null) {
                  // Tapping a row flips the student's checked flag and redraws only that row at
                  // its current layout position.
                  itemView.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                     @Override
                     public final void onClick(View view) {
                        if (student != null) {
                           boolean checked = student.isChecked();
                           student.setChecked(!checked);
                           notifyItemChanged(holder.getLayoutPosition());
                        }

                     }
                  }));
               }
            }

         }

         StudentSelectorAdapter(int layoutResId) {
            super(layoutResId);
         }
      }
   }
}
