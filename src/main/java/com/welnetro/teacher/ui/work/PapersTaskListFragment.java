/*
 * Shows the review work for one paper in two modes: a list of question groups and a paged,
 * filterable task list. initData reads the paper and push ids, sets up paging on QuestionViewModel
 * and opens the group list. The radio group then switches between loadGroups and loadTasks, and
 * each detaches the other's LiveData observers so only one request drives the RecyclerView. Task
 * pages go into taskPager, keyed by task id, which backs the lazily built adapter.
 * Pull-to-refresh, load-more and the status/team picker all query with the shared searchKeyword,
 * statusFilter and teamFilter. Event-bus codes 1001 and 1002 trigger a refresh and a
 * single-question update.
 */
package com.welnetro.teacher.ui.work;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.bus.Subscribe;
import com.welnetro.teacher.ui.WebActivity;
import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.Status;
import com.welnetro.teacher.vo.entity.PapersTask;
import com.welnetro.teacher.vo.entity.PapersTaskData;
import com.welnetro.teacher.vo.entity.PapersTeam;
import com.welnetro.teacher.vo.entity.QuestionGroup;
import com.welnetro.teacher.widget.PageLoadView;
import com.xiaofu.lib_base_xiaofu.fancy.FancyButton;

import gorden.refresh.KRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.collections.CollectionsKt;
import unnamed.DistinctList;
import kotlin.jvm.functions.Function0;
import unnamed.Function1;
import unnamed.IntentUtils;
import unnamed.LazyKt;
import kotlin.Lazy;
import unnamed.Logger;
import unnamed.ServerUrls;
import unnamed.Pair;
import com.welnetro.teacher.widget.SpacingItemDecoration;
import unnamed.TuplesKt;
import unnamed.Unit;
import unnamed.ca;

public final class PapersTaskListFragment extends BaseFragment {
   /**
    * The single %d is filled with the paperId read in initData, and the formatted string goes
    * through ServerUrls.of before WebActivity opens it.
    */
   private final String urlFormat = "http://papers.example/home/ExaminationPapers?id=%d";
   /**
    * Search text sent with task queries; it is set from the search box in single mode and reset to
    * null whenever a picker choice is applied.
    */
   private String searchKeyword;
   /**
    * Team id sent with every task query; null comes from the leading "所有" entry that loadTasks
    * puts in front of the team list.
    */
   private Integer teamFilter;
   /**
    * Status code sent with every task query: null, -1, 0, 1 or 2, chosen through the first picker
    * column.
    */
   private Integer statusFilter;
   /**
    * Holds the loaded tasks, keyed through TaskIdSelector by task id; page 1 clears and refills
    * it, load-more appends to it.
    */
   private final DistinctList<PapersTask> taskPager = DistinctList.Companion.create(TaskIdSelector.INSTANCE);
   /**
    * Built at most once per successful task load; loadTasks clears it on LOADING so the next
    * success rebuilds it from that load's team list.
    */
   private ca<?> teamPicker;
   /**
    * Created on the first getListAdapter call and built on taskPager.getItems(), so every change
    * to taskPager is followed by notifyDataSetChanged.
    */
   private final Lazy listAdapter$delegate = LazyKt.a(new Function0<PapersTaskAdapter>() {
      @Override
      public PapersTaskAdapter invoke() {
         return new PapersTaskAdapter(PapersTaskListFragment.this, taskPager.getItems());
      }
   });
   /**
    * The four LiveData references are kept so that a mode switch or reload can detach their
    * observers before a new request is observed.
    */
   private LiveData<Resource<List<QuestionGroup>>> groupListData;
   private LiveData<Resource<PapersTaskData>> taskListData;
   private LiveData<Resource<PapersTaskData>> refreshData;
   private LiveData<Resource<PapersTaskData>> moreData;
   private QuestionViewModel viewModel;
   /**
    * Views looked up by id in findItemView; emptied by clearViewCache.
    */
   private HashMap viewCache20;
   /**
    * Must be assigned before initData runs, because initData passes it to ViewModelProvider.
    */
   public ViewModelProvider.Factory viewModelFactory;

   @Override
   public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Returns null when no inflater is given.
      return inflater != null ? inflater.inflate(R.layout.fragment_read_list, container, false) : null;
   }

   @Override
   public void initData(Bundle savedInstanceState) {
      ((RecyclerView)this.findItemView(ResourceIds.recyclerView)).addItemDecoration(new SpacingItemDecoration(0));
      TextView titleView = (TextView)this.findItemView(ResourceIds.text_title);
      titleView.setText(this.y1().getString("title"));
      // Both ids fall back to 0 when y1() has no such key.
      final int paperId = this.y1().getInt("paperid", 0);
      int pushId = this.y1().getInt("pushid", 0);
      ViewModelProvider.Factory factory = this.viewModelFactory;
      QuestionViewModel model = new ViewModelProvider(this, factory).get(QuestionViewModel.class);
      this.viewModel = model;
      // The ids reach the view model before the first loadGroups call, which opens the group list
      // as the starting view.
      model.setPaging(paperId, pushId);
      this.loadGroups();
      ((FancyButton)this.findItemView(ResourceIds.btn_preview)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            PapersTaskListFragment fragment = PapersTaskListFragment.this;
            Pair[] extras = new Pair[1];
            // Example: paperId 42 gives the format string's %d the value 42; the result of
            // ServerUrls.of is sent as the "url" extra.
            String url = ServerUrls.of(String.format(fragment.getUrlFormat(), paperId));
            extras[0] = TuplesKt.a("url", url);
            fragment.S1(IntentUtils.createIntent(fragment.n(), WebActivity.class, extras));
         }
      });
   }

   /**
    * Switches the list to question groups. It first detaches the task-list observer so late task
    * results cannot overwrite the groups adapter, then observes the view model's group request.
    */
   private final void loadGroups() {
      LiveData<Resource<PapersTaskData>> tasks = this.taskListData;
      if (tasks != null) {
         tasks.removeObservers(this);
      }

      LiveData<Resource<List<QuestionGroup>>> groups = this.viewModel.loadGroups();
      this.groupListData = groups;
      if (groups != null) {
         groups.observe(this, new Observer<Resource<List<QuestionGroup>>>() {
            @Override
            public final void onChanged(Resource<List<QuestionGroup>> resource) {
               Status status;
               if (resource != null) {
                  status = resource.getStatus();
               } else {
                  status = null;
               }

               if (status != null) {
                  switch (status) {
                  case SUCCESS: {
                     List<QuestionGroup> data = resource.getData();
                     // A null or empty group list shows the empty message and sets no adapter.
                     if (data != null && !data.isEmpty()) {
                        ((PageLoadView)findItemView(ResourceIds.pageLoadView)).showContent();
                        RecyclerView recyclerView = (RecyclerView)findItemView(ResourceIds.recyclerView);
                        recyclerView.setAdapter(new QuestionGroupAdapter(PapersTaskListFragment.this, data));
                     } else {
                        PageLoadView pageLoadView = (PageLoadView)findItemView(ResourceIds.pageLoadView);
                        // 0 is View.VISIBLE, so the load view is shown before it displays the
                        // empty message.
                        pageLoadView.setVisibility(0);
                        pageLoadView.showEmpty("没有批阅任务");
                     }
                     break;
                  }
                  case ERROR:
                     // Retry calls loadGroups again, which starts a fresh group request.
                     PageLoadView.showErrorDefault((PageLoadView)findItemView(ResourceIds.pageLoadView), new Function0() {
                        @Override
                        public Object invoke() {
                           loadGroups();
                           return Unit.a;
                        }
                     }, null, 2, null);
                     break;
                  // A LOADING emission may already carry data; when it does, the groups adapter is
                  // shown at once instead of leaving the spinner up.
                  case LOADING: {
                     PageLoadView pageLoadView = (PageLoadView)findItemView(ResourceIds.pageLoadView);
                     pageLoadView.showLoading();
                     if (resource.getData() != null) {
                        pageLoadView.showContent();
                        RecyclerView recyclerView = (RecyclerView)findItemView(ResourceIds.recyclerView);
                        recyclerView.setAdapter(new QuestionGroupAdapter(PapersTaskListFragment.this, resource.getData()));
                     }
                     break;
                  }
                  default:
                     break;
                  }
               }
            }
         });
      }

   }

   /**
    * Switches to the paged task list from page 1. It detaches the group, task, refresh and
    * load-more observers so no earlier request can write into taskPager, resets and installs the
    * task adapter, then observes a new page-1 request with the current filters.
    */
   private final void loadTasks() {
      LiveData<Resource<List<QuestionGroup>>> groups = this.groupListData;
      if (groups != null) {
         groups.removeObservers(this);
      }

      LiveData<Resource<PapersTaskData>> previous = this.taskListData;
      if (previous != null) {
         previous.removeObservers(this);
      }

      // A pending pull-to-refresh is dropped, and the layout gets C(false), the same call the
      // refresh ERROR path makes.
      if (this.refreshData != null) {
         this.refreshData.removeObservers(this);
         this.refreshData = null;
         ((KRefreshLayout)this.findItemView(ResourceIds.refreshLayout)).C(false);
      }

      if (this.moreData != null) {
         this.moreData.removeObservers(this);
         this.moreData = null;
      }

      this.getListAdapter().V();
      RecyclerView recyclerView = (RecyclerView)this.findItemView(ResourceIds.recyclerView);
      recyclerView.setAdapter(this.getListAdapter());
      LiveData<Resource<PapersTaskData>> tasks = this.viewModel.getPapersTask(1, this.searchKeyword, this.statusFilter, this.teamFilter);
      this.taskListData = tasks;
      if (tasks != null) {
         tasks.observe(this, new Observer<Resource<PapersTaskData>>() {
            @Override
            public final void onChanged(Resource<PapersTaskData> resource) {
               Status status;
               if (resource != null) {
                  status = resource.getStatus();
               } else {
                  status = null;
               }

               if (status != null) {
                  switch (status) {
                  case LOADING:
                     // Clearing the picker here lets showTeamPicker build a new one from this
                     // load's team list on SUCCESS.
                     teamPicker = null;
                     ((PageLoadView)findItemView(ResourceIds.pageLoadView)).showLoading();
                     break;
                  case SUCCESS: {
                     // Page 1 replaces the whole list, so the old items are cleared before the new
                     // page is added.
                     taskPager.getItems().clear();
                     PapersTaskData data = resource.getData();
                     taskPager.addDistinctAtStart(data.getDataList());
                     if (!taskPager.getItems().isEmpty()) {
                        ((PageLoadView)findItemView(ResourceIds.pageLoadView)).showContent();
                     } else {
                        PageLoadView.showEmptyDefault((PageLoadView)findItemView(ResourceIds.pageLoadView), null, 1, null);
                     }

                     // j0 receives whether taskPager holds fewer tasks than data.getDataCount().
                     getListAdapter().j0(taskPager.isSmallerThan(data.getDataCount()));
                     getListAdapter().notifyDataSetChanged();
                     // A copy of the team list gets a "所有" entry with a null id at index 0, so
                     // picker index 0 gives teamFilter null and index n picks team n-1 of
                     // data.getTeamList(); for example, index 2 is that list's second team.
                     List<PapersTeam> teams = CollectionsKt.toMutableList(data.getTeamList());
                     teams.add(0, new PapersTeam(null, "所有"));
                     showTeamPicker(teams);
                     break;
                  }
                  case ERROR:
                     // Retry reruns loadTasks, which detaches this observer and requests page 1
                     // again.
                     PageLoadView.showErrorDefault((PageLoadView)findItemView(ResourceIds.pageLoadView), new Function0() {
                        @Override
                        public Object invoke() {
                           loadTasks();
                           return Unit.a;
                        }
                     }, null, 2, null);
                     break;
                  default:
                     break;
                  }
               }

               // Every emission is logged, including null ones and statuses not handled above.
               Logger.logD(resource, null, 2, null);
            }
         });
      }

   }

   /**
    * Runs when the event bus delivers code 1001, which happens only while registered between y0
    * and D0.
    */
   @Subscribe
   (
      code = 1001
   )
   public final void refreshList() {
      ((KRefreshLayout)this.findItemView(ResourceIds.refreshLayout)).G();
   }

   /**
    * Handles code 1002. It scans the groups of the view model's current result for the first
    * question whose id equals info.c(), marks it read when info.d() is 0 (unread otherwise), and
    * refreshes that position. index counts groups, not questions, and is used as the adapter
    * position; for example, a match in the third group gives notifyItemChanged(2). Nothing happens
    * when the result, its data or a match is missing.
    */
   @Subscribe
   (
      code = 1002
   )
   public final void refreshBatch(Pair<Long, Integer> info) {
      Resource<List<QuestionGroup>> resource = (Resource<List<QuestionGroup>>)this.viewModel.getResult().getValue();
      if (resource != null) {
         List<QuestionGroup> groups = resource.getData();
         if (groups != null) {
            int index = 0;
            for (QuestionGroup group : groups) {
               QuestionGroup.Question match = null;
               Iterator<QuestionGroup.Question> questions = group.getQuetion().iterator();
               while (questions.hasNext()) {
                  QuestionGroup.Question question = questions.next();
                  if (question.getID() == info.c().longValue()) {
                     match = question;
                     break;
                  }
               }

               if (match != null) {
                  match.setIsRead(info.d().intValue() == 0);
                  RecyclerView recyclerView = (RecyclerView)this.findItemView(ResourceIds.recyclerView);
                  RecyclerView.Adapter adapter = recyclerView.getAdapter();
                  if (adapter != null) {
                     adapter.notifyItemChanged(index);
                  }
                  // Only the first matching question is updated.
                  return;
               }

               index++;
            }
         }
      }

   }

   public final String getUrlFormat() {
      return this.urlFormat;
   }

   /**
    * Registers this instance for the event-bus codes above; D0 unregisters it, so the subscribers
    * fire only between the two calls.
    */
   @Override
   public void y0(Bundle savedInstanceState) {
      super.y0(savedInstanceState);
      EventBus.registerWithDefaults(EventBus.INSTANCE, this, null, 2, null);
   }

   @Override
   public void D0() {
      super.D0();
      EventBus.unregisterWithDefaults(EventBus.INSTANCE, this, null, 2, null);
   }

   @Override
   public void F0() {
      // The view cache is cleared so views looked up under an old root are not returned later.
      super.F0();
      this.clearViewCache();
   }

   @Override
   public void clearViewCache() {
      if (this.viewCache20 != null) {
         this.viewCache20.clear();
      }

   }

   /**
    * Returns the cached view for id, or finds it under b0() and caches it. It returns null without
    * caching when b0() is null. A lookup that finds nothing stores null, which the next get treats
    * as a miss, so the lookup is retried.
    */
   public View findItemView(int id) {
      if (this.viewCache20 == null) {
         this.viewCache20 = new HashMap();
      }

      View view = (View)this.viewCache20.get(id);
      if (view == null) {
         View root = this.b0();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.viewCache20.put(id, view);
      }

      return view;
   }

   @Override
   public void initListener() {
      ((RadioGroup)this.findItemView(ResourceIds.group_mode)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(RadioGroup group, int checkedId) {
            // radio_batch shows the groups and turns off pull-to-refresh and the filter button (8
            // is View.GONE); radio_single reloads tasks from page 1 and restores both (0 is
            // View.VISIBLE).
            if (checkedId != R.id.radio_batch) {
               if (checkedId == R.id.radio_single) {
                  PapersTaskListFragment.this.loadTasks();
                  ((KRefreshLayout)PapersTaskListFragment.this.findItemView(ResourceIds.refreshLayout)).setRefreshEnable(true);
                  ImageButton filterButton = (ImageButton)PapersTaskListFragment.this.findItemView(ResourceIds.btn_filter);
                  filterButton.setVisibility(0);
               }
            } else {
               PapersTaskListFragment.this.loadGroups();
               ((KRefreshLayout)PapersTaskListFragment.this.findItemView(ResourceIds.refreshLayout)).setRefreshEnable(false);
               ((KRefreshLayout)PapersTaskListFragment.this.findItemView(ResourceIds.refreshLayout)).C(false);
               ImageButton filterButton = (ImageButton)PapersTaskListFragment.this.findItemView(ResourceIds.btn_filter);
               filterButton.setVisibility(8);
            }

         }
      });
      ((ImageView)this.findItemView(ResourceIds.btn_search)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            RadioGroup modeGroup = (RadioGroup)PapersTaskListFragment.this.findItemView(ResourceIds.group_mode);
            // Search applies only in single mode; in the group mode the click is ignored.
            if (modeGroup.getCheckedRadioButtonId() == R.id.radio_single) {
               PapersTaskListFragment fragment = PapersTaskListFragment.this;
               EditText searchEdit = (EditText)fragment.findItemView(ResourceIds.edit_search);
               fragment.searchKeyword = searchEdit.getText().toString();
               PapersTaskListFragment.this.loadTasks();
            }

         }
      });
      ((ImageButton)this.findItemView(ResourceIds.btn_filter)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ca<?> picker = PapersTaskListFragment.this.teamPicker;
            if (picker != null) {
               // Does nothing until a successful task load has built the picker.
               picker.u();
            }

         }
      });
      ((KRefreshLayout)this.findItemView(ResourceIds.refreshLayout)).setKRefreshListener(new Function1() {
         @Override
         public Object e(Object layout) {
            this.refresh((KRefreshLayout)layout);
            return Unit.a;
         }

         // Pull-to-refresh requests page 1 with the current filters into a new LiveData kept in
         // refreshData, so loadTasks can detach it if a reload starts first.
         public final void refresh(KRefreshLayout it) {
            LiveData<Resource<PapersTaskData>> refreshed = PapersTaskListFragment.this.viewModel.getPapersTask(1, PapersTaskListFragment.this.searchKeyword, PapersTaskListFragment.this.statusFilter, PapersTaskListFragment.this.teamFilter);
            PapersTaskListFragment.this.refreshData = refreshed;
            refreshed.observe(PapersTaskListFragment.this, new Observer<Resource<PapersTaskData>>() {
               @Override
               public final void onChanged(Resource<PapersTaskData> resource) {
                  Status status;
                  if (resource != null) {
                     status = resource.getStatus();
                  } else {
                     status = null;
                  }

                  if (status != null) {
                     switch (status) {
                     case SUCCESS: {
                        ((KRefreshLayout)findItemView(ResourceIds.refreshLayout)).C(true);
                        PapersTaskData data = resource.getData();
                        // As in loadTasks, the list is cleared first.
                        taskPager.getItems().clear();
                        taskPager.addDistinctAtStart(data.getDataList());
                        getListAdapter().j0(taskPager.isSmallerThan(data.getDataCount()));
                        getListAdapter().notifyDataSetChanged();
                        break;
                     }
                     case ERROR:
                        ((KRefreshLayout)findItemView(ResourceIds.refreshLayout)).C(false);
                        break;
                     default:
                        break;
                     }
                  }
               }
            });
         }
      });
      this.getListAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
         @Override
         public final void onLoadMoreRequested() {
            // Requests the page given by taskPager.getPageCount() with the same filters, and
            // appends the result rather than replacing the list.
            LiveData<Resource<PapersTaskData>> more = PapersTaskListFragment.this.viewModel.getPapersTask(PapersTaskListFragment.this.taskPager.getPageCount(), PapersTaskListFragment.this.searchKeyword, PapersTaskListFragment.this.statusFilter, PapersTaskListFragment.this.teamFilter);
            PapersTaskListFragment.this.moreData = more;
            more.observe(PapersTaskListFragment.this, new Observer<Resource<PapersTaskData>>() {
               @Override
               public final void onChanged(Resource<PapersTaskData> resource) {
                  Status status;
                  if (resource != null) {
                     status = resource.getStatus();
                  } else {
                     status = null;
                  }

                  if (status != null) {
                     switch (status) {
                     case SUCCESS: {
                        PapersTaskData data = resource.getData();
                        taskPager.addDistinctAtEnd(data.getDataList());
                        // V() runs while taskPager still holds fewer tasks than
                        // data.getDataCount(), and W() runs once it does not; the ERROR case calls
                        // Y().
                        if (taskPager.isSmallerThan(data.getDataCount())) {
                           getListAdapter().V();
                        } else {
                           getListAdapter().W();
                        }

                        getListAdapter().notifyDataSetChanged();
                        break;
                     }
                     case ERROR:
                        getListAdapter().Y();
                        break;
                     default:
                        break;
                     }
                  }
               }
            });
         }
      }, (RecyclerView)this.findItemView(ResourceIds.recyclerView));
   }

   private final PapersTaskAdapter getListAdapter() {
      return (PapersTaskAdapter)this.listAdapter$delegate.getValue();
   }

   /**
    * Builds the two-column picker once per task load: the first column holds five fixed status
    * names and the second holds team names in the order of teams, so a picked index maps straight
    * back into that list. It returns early while a picker already exists.
    */
   private final void showTeamPicker(final List<PapersTeam> teams) {
      if (this.teamPicker != null) {
         return;
      }

      ca picker = new ca.a(this.n(), new ca.b() {
         @Override
         public final void a(int options1, int options2, int options3, View view) {
            // Maps the status column (all, unanswered, answering, to review, reviewed) to its filter code
            switch(options1) {
            case 0:
               PapersTaskListFragment.this.statusFilter = null;
               break;
            case 1:
               PapersTaskListFragment.this.statusFilter = -1;
               break;
            case 2:
               PapersTaskListFragment.this.statusFilter = 0;
               break;
            case 3:
               PapersTaskListFragment.this.statusFilter = 1;
               break;
            case 4:
               PapersTaskListFragment.this.statusFilter = 2;
            }

            // options2 indexes teams directly, so 0 picks the prepended entry and gives a null
            // team filter. A pick also clears the search keyword and the search box, then reloads
            // from page 1.
            PapersTaskListFragment.this.teamFilter = teams.get(options2).getTeamId();
            PapersTaskListFragment.this.searchKeyword = null;
            EditText searchEdit = (EditText)PapersTaskListFragment.this.findItemView(ResourceIds.edit_search);
            searchEdit.setText(null);
            PapersTaskListFragment.this.loadTasks();
         }
      }).M();
      ArrayList statusNames = CollectionsKt.arrayListOf(new String[]{"所有", "未答题", "答题中", "待批阅", "批阅完成"});
      // Sized to the team count, with one name per team in the same order as teams.
      ArrayList teamNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(teams, 10));
      Iterator<PapersTeam> iterator = teams.iterator();

      while(iterator.hasNext()) {
         teamNames.add(iterator.next().getName());
      }

      picker.z(statusNames, teamNames, null);
      this.teamPicker = picker;
   }
}
