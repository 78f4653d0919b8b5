/*
 * Home screen for the signed-in teacher, showing a greeting, the current date and weekday, an
 * avatar, a star-class marker and a sectioned menu that opens other activities. initData must run
 * first: it creates the AccountViewModel through the injected factory and observes the teacher for
 * the stored user id. It then installs a menu adapter that starts empty and is filled when a
 * SUCCESS teacher arrives, and it starts two background requests. initListener reads that adapter,
 * so calling it before initData throws. View lookups go through findCachedView, whose map is
 * cleared in onDestroyView so views from a destroyed hierarchy are not reused.
 */
package com.welnetro.teacher.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.ui.FragmentActivity;
import com.welnetro.teacher.ui.duty.DutyContrastActivity;
import com.welnetro.teacher.ui.duty.DutyWeekActivity;
import com.welnetro.teacher.ui.duty.DyRedFlagActivity;
import com.welnetro.teacher.ui.file.FileDispatcherActivity;
import com.welnetro.teacher.ui.grow.assessment.AssessmentActivity;
import com.welnetro.teacher.ui.inner.ManagerListActivity;
import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.Status;
import com.welnetro.teacher.vo.entity.MenuInfo;
import com.welnetro.teacher.vo.entity.MenuSection;
import com.welnetro.teacher.vo.entity.Teacher;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AccountViewModel;
import unnamed.ApiResponse;
import unnamed.DateFormatter;
import unnamed.MenuFactory;
import unnamed.MenuSectionAdapter;
import unnamed.TeacherApi;
import unnamed.PrefsHelper;
import unnamed.WeekdayFormatter;
import unnamed.e51;
import unnamed.f01;
import unnamed.hk;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.i51;
import kotlin.jvm.internal.Intrinsics;
import unnamed.l01;
import unnamed.qz0;
import unnamed.wj;
import unnamed.yj;

public final class HomeFragment extends BaseFragment {
   private MenuSectionAdapter menuSectionAdapter;
   private AccountViewModel accountModel;
   /**
    * Both of these must be set, through MainFragmentInjector, before initData; reading them while
    * null throws UninitializedPropertyAccessException.
    */
   public TeacherApi api;
   public ViewModelProvider.Factory viewModelFactory;
   private HashMap viewCache;

   /**
    * Runs the star-class request on the io scheduler and handles the result on the main thread.
    * The star view is shown only when the call succeeds and its data is true; any other outcome,
    * including a false flag, hides it.
    */
   private final void updateStarClassView() {
      TeacherApi teacherApi = this.api;
      if(teacherApi == null) {
         Intrinsics.throwUninitializedPropertyAccessException("api");
      }

      // leaves the request parameter at the API's default value
      TeacherApi.DefaultImpls.getTeacherStarClass$default(teacherApi, null, 1, null).d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a(new f01() {
         @Override
         public void a(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
         }

         @Override
         public void b(Object response) {
            b((ApiResponse) response);
         }

         public void b(ApiResponse<Boolean> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            // The response can arrive after the view is destroyed; findCachedView would then
            // return null and the non-null check below would throw, so the callback stops here
            // instead.
            if(HomeFragment.this.getView() == null) {
               return;
            }
            ImageView starView;
            int visibility;
            if(response.isSuccess() && response.getData().booleanValue()) {
               starView = (ImageView)HomeFragment.this.findCachedView(ResourceIds.star_class_view);
               Intrinsics.checkNotNullExpressionValue(starView, "star_class_view");
               // 0 is View.VISIBLE; the else branch uses 8, View.GONE, so a hidden star takes up
               // no layout space.
               visibility = 0;
            } else {
               starView = (ImageView)HomeFragment.this.findCachedView(ResourceIds.star_class_view);
               Intrinsics.checkNotNullExpressionValue(starView, "star_class_view");
               visibility = 8;
            }

            starView.setVisibility(visibility);
         }

         @Override
         public void d(l01 d) {
            Intrinsics.checkNotNullParameter(d, "d");
         }
      });
   }

   /**
    * Fetches the school team list for PrefsHelper. Nothing on this screen changes with the result.
    */
   private final void loadGradeInfo() {
      // Same guard as in updateStarClassView: the api field must have been injected before this
      // runs.
      TeacherApi teacherApi = this.api;
      if(teacherApi == null) {
         Intrinsics.throwUninitializedPropertyAccessException("api");
      }

      // leaves the request parameter at the API's default value
      TeacherApi.DefaultImpls.getSchoolTeamList$default(teacherApi, 0, 1, null).d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a(new GradeInfoObserver());
   }

   /**
    * Memoizes findViewById by id. A miss looks the id up in the current root view and stores the
    * result. If there is no root view, it returns null and stores nothing, so a later call
    * retries. A stored null reads back as a miss, so an id absent from the layout is looked up
    * again on every call.
    */
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View result = cached;
      if(cached == null) {
         cached = this.getView();
         if(cached == null) {
            result = null;
         } else {
            result = cached.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), result);
         }
      }

      return result;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Dropping cached views here keeps the next view hierarchy from receiving references into
      // the destroyed one.
      this.clearViewCache();
   }

   @Override
   public void clearViewCache() {
      // The map is created lazily by findCachedView, so it is still null if no lookup has
      // happened.
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public void initListener() {
      // menuSectionAdapter is first assigned in initData, so initData must run before this method.
      MenuSectionAdapter adapter = this.menuSectionAdapter;
      if(adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("menuSectionAdapter");
      }

      adapter.t0(new wj.i() {
         @Override
         public final void a(wj<Object, yj> quickAdapter, View view, int position) {
            // Header rows of the sectioned list are ignored; only item rows carry a MenuInfo whose
            // id selects the destination.
            hk item = (MenuSection)HomeFragment.this.menuSectionAdapter.x().get(position);
            if(!item.isHeader) {
               HomeFragment fragment;
               Intent intent;
               // Each case chooses a target activity, plus a "fragment" key or a page_type_key
               // extra where needed, and the single startActivity call below launches it. Ids
               // without a case, such as 14, return without navigating.
               switch(((MenuInfo)item.t).getId()) {
               case 0:
                  fragment = HomeFragment.this;
                  intent = qz0.a(fragment.n(), FragmentActivity.class, new e51[]{i51.a("fragment", "work")});
                  break;
               case 1:
                  fragment = HomeFragment.this;
                  intent = qz0.a(fragment.n(), FragmentActivity.class, new e51[]{i51.a("fragment", "paper")});
                  break;
               case 2:
                  fragment = HomeFragment.this;
                  intent = qz0.a(fragment.n(), ManagerListActivity.class, new e51[0]);
                  break;
               case 3:
                  fragment = HomeFragment.this;
                  intent = qz0.a(fragment.n(), FragmentActivity.class, new e51[]{i51.a("fragment", "report")});
                  break;
               case 4:
                  fragment = HomeFragment.this;
                  intent = qz0.a(fragment.n(), FragmentActivity.class, new e51[]{i51.a("fragment", "gradeReport")});
                  break;
               case 5:
                  fragment = HomeFragment.this;
                  intent = qz0.a(fragment.n(), FragmentActivity.class, new e51[]{i51.a("fragment", "examplesClasses")});
                  break;
               case 6:
                  fragment = HomeFragment.this;
                  intent = qz0.a(fragment.n(), DutyWeekActivity.class, new e51[0]);
                  break;
               case 7:
                  fragment = HomeFragment.this;
                  intent = qz0.a(fragment.n(), FragmentActivity.class, new e51[]{i51.a("fragment", "shareHeart")});
                  break;
               case 8:
                  // Id 8 depends on the stored school id: 1 opens DutyContrastActivity, 12247
                  // opens DyRedFlagActivity, and any other school leaves the tap without effect.
                  if(PrefsHelper.getSchoolId() == 1) {
                     fragment = HomeFragment.this;
                     intent = qz0.a(fragment.n(), DutyContrastActivity.class, new e51[0]);
                  } else {
                     if(PrefsHelper.getSchoolId() != 12247) {
                        return;
                     }

                     fragment = HomeFragment.this;
                     intent = qz0.a(fragment.n(), DyRedFlagActivity.class, new e51[0]);
                  }
                  break;
               case 9:
                  fragment = HomeFragment.this;
                  intent = qz0.a(fragment.n(), FragmentActivity.class, new e51[]{i51.a("fragment", "award")});
                  break;
               case 10:
                  fragment = HomeFragment.this;
                  // Ids 10 to 13 all open AssessmentActivity with page_type_key equal to the id
                  // minus 9; for example, id 12 passes 3.
                  intent = qz0.a(fragment.n(), AssessmentActivity.class, new e51[]{i51.a("page_type_key", Integer.valueOf(1))});
                  break;
               case 11:
                  fragment = HomeFragment.this;
                  intent = qz0.a(fragment.n(), AssessmentActivity.class, new e51[]{i51.a("page_type_key", Integer.valueOf(2))});
                  break;
               case 12:
                  fragment = HomeFragment.this;
                  intent = qz0.a(fragment.n(), AssessmentActivity.class, new e51[]{i51.a("page_type_key", Integer.valueOf(3))});
                  break;
               case 13:
                  fragment = HomeFragment.this;
                  intent = qz0.a(fragment.n(), AssessmentActivity.class, new e51[]{i51.a("page_type_key", Integer.valueOf(4))});
                  break;
               default:
                  return;
               // This case sits after default, but Java matches case labels regardless of their
               // order, so id 15 still reaches FileDispatcherActivity and then falls out of the
               // switch to startActivity.
               case 15:
                  fragment = HomeFragment.this;
                  intent = qz0.a(fragment.n(), FileDispatcherActivity.class, new e51[0]);
               }

               fragment.startActivity(intent);
            }

         }
      });
   }

   @Override
   @SuppressLint({"SetTextI18n"})
   public void initData(Bundle savedInstanceState) {
      ViewModelProvider.Factory factory = this.viewModelFactory;
      if(factory == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
      }

      // A ViewModelProvider owned by this fragment returns the instance it already holds for this
      // fragment, if any, instead of building a new one.
      ViewModel viewModel = (new ViewModelProvider(this, factory)).get(AccountViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026untViewModel::class.java)");
      this.accountModel = (AccountViewModel)viewModel;
      AccountViewModel model = this.accountModel;
      if(model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("accountModel");
      }

      // The observation is tied to this fragment's lifecycle and follows the teacher record for
      // the user id kept in PrefsHelper.
      model.getTeacher(PrefsHelper.getUserId()).observe(this, new Observer() {
         @Override
         public final void onChanged(Object t) {
            this.handleTeacher((Resource) t);
         }

         public final void handleTeacher(Resource<Teacher> resource) {
            Status status;
            // A null resource or a null status does nothing. Inside the switch only SUCCESS
            // touches the UI, so loading and error states leave the current screen as it is.
            if(resource != null) {
               status = resource.getStatus();
            } else {
               status = null;
            }

            if(status != null) {
               switch(status) {
               case SUCCESS:
                  TextView nameView = (TextView)HomeFragment.this.findCachedView(ResourceIds.home_user_name);
                  Intrinsics.checkNotNullExpressionValue(nameView, "home_user_name");
                  StringBuilder nameBuilder = new StringBuilder();
                  nameBuilder.append("Hi~");
                  Teacher teacher = (Teacher)resource.getData();
                  String name;
                  if(teacher != null) {
                     name = teacher.getName();
                  } else {
                     name = null;
                  }

                  // StringBuilder appends a null name as the text "null", so a SUCCESS without
                  // data shows "Hi~null" followed by the suffix.
                  nameBuilder.append(name);
                  nameBuilder.append("老师");
                  nameView.setText(nameBuilder.toString());
                  TextView timeView = (TextView)HomeFragment.this.findCachedView(ResourceIds.home_time_view);
                  Intrinsics.checkNotNullExpressionValue(timeView, "home_time_view");
                  StringBuilder timeBuilder = new StringBuilder();
                  timeBuilder.append("今天是");
                  // The date and the weekday come from two separate currentTimeMillis readings,
                  // joined by three spaces.
                  timeBuilder.append(DateFormatter.formatDate(System.currentTimeMillis()));
                  timeBuilder.append("   ");
                  timeBuilder.append(WeekdayFormatter.format(DateFormatter.getWeekDay(System.currentTimeMillis())));
                  timeView.setText(timeBuilder.toString());
                  com.xiaofu.lib_base_xiaofu.img.d requests = com.xiaofu.lib_base_xiaofu.img.a.c(HomeFragment.this);
                  Teacher avatarOwner = (Teacher)resource.getData();
                  // With no data, a null source is passed and the ic_avatar drawable is passed
                  // alongside it to the request for the circular avatar view.
                  requests.u(avatarOwner != null ? avatarOwner.getAvatar() : null).Z(com.welnetro.teacher.R.drawable.ic_avatar).O0()
                        .A0((CircleImageView)HomeFragment.this.findCachedView(ResourceIds.home_user_icon));
                  MenuSectionAdapter adapter = HomeFragment.this.menuSectionAdapter;
                  MenuFactory menuFactory = MenuFactory.INSTANCE;
                  Object data = resource.getData();
                  // Unlike the greeting and the avatar, menu building needs the teacher, so a
                  // SUCCESS with null data throws here after the texts are already set.
                  Intrinsics.checkNotNull(data);
                  adapter.q0(menuFactory.createMenuSections((Teacher)data));
                  return;
               default:
                  break;
               }
            }

         }
      });
      // menuSectionAdapter is first assigned here, after the observer above is registered; the
      // SUCCESS branch reads it without an initialization check. The adapter starts with an empty
      // list and is refilled once the teacher arrives.
      ArrayList<MenuSection> sections = new ArrayList();
      this.menuSectionAdapter = new MenuSectionAdapter(sections);
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(ResourceIds.home_menu_recycler_view);
      Intrinsics.checkNotNullExpressionValue(recyclerView, "home_menu_recycler_view");
      MenuSectionAdapter adapter = this.menuSectionAdapter;
      if(adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("menuSectionAdapter");
      }

      recyclerView.setAdapter(adapter);
      // Both requests run on every initData call, independently of the teacher observation, and
      // neither waits for the other.
      this.updateStarClassView();
      this.loadGradeInfo();
   }

   @Override
   public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view;
      // A null inflater yields a null view rather than an exception.
      if(inflater != null) {
         view = inflater.inflate(com.welnetro.teacher.R.layout.fragment_home, container, false);
      } else {
         view = null;
      }

      return view;
   }
}
