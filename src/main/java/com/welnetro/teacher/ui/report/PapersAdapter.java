/*
 * Shows a list of Papers as report rows and starts the report screens from them. onBindViewHolder
 * fills each row with start and end times, paper name, grade, and two count-over-total pairs, each
 * with a progress bar. Each PapersViewHolder wires three clicks: the row opens ReportFormActivity,
 * and the two buttons each request a student list through TeacherApi and open FragmentActivity
 * with it. All three handlers read the hosting fragment's arguments "type" and "teamId" and the
 * paper at the holder's current layout position. Both buttons share one LoadingDialogFragment,
 * which is shown before each request and hidden when that request's response arrives.
 */
package com.welnetro.teacher.ui.report;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.ui.FragmentActivity;
import com.welnetro.teacher.vo.entity.Papers;
import com.welnetro.teacher.vo.entity.RankingData;
import com.welnetro.teacher.vo.entity.RankingPageData;
import com.welnetro.teacher.vo.entity.Student;
import com.welnetro.teacher.widget.LoadingDialogFragment;
import com.welnetro.teacher.widget.SubmitButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ApiResponse;
import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.ApiClient;
import unnamed.PrefsHelper;
import unnamed.TeacherApi;
import unnamed.e51;
import unnamed.i51;
import unnamed.qz0;

public final class PapersAdapter extends RecyclerView.Adapter<PapersAdapter.PapersViewHolder> {
  /**
   * Built once in the constructor and reused for every button request from every row.
   */
  private final TeacherApi apiService;
  /**
   * Shared by both buttons of every row: each press shows it and each response hides it.
   */
  private final LoadingDialogFragment loadingDialog;
  /**
   * Hosts the adapter. It supplies the arguments, the fragment manager for the dialog, the
   * lifecycle that scopes the responses and the context for starting activities.
   */
  private final BaseFragment fragment;
  /**
   * Held by reference, since the constructor only assigns it. getItemCount and every click read
   * it, so changing its contents needs a matching notify call on the adapter for the rows to stay
   * in step.
   */
  private final List<Papers> papers;

  @Override
  public int getItemCount() {
    return this.papers.size();
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void onBindViewHolder(PapersViewHolder holder, int position) {
    // Reads the row's paper by adapter position, so the list must still hold that index when
    // binding runs.
    Papers item = this.papers.get(position);
    View itemView = holder.itemView;
    // Both times go through DateFormatter.formatDateTime and are prefixed with fixed labels.
    TextView textView = (TextView) itemView.findViewById(ResourceIds.text_time_start);
    textView.setText("开始时间: " + DateFormatter.formatDateTime(item.getCanStartDateTime()));
    textView = (TextView) itemView.findViewById(ResourceIds.text_time_end);
    textView.setText("截止时间: " + DateFormatter.formatDateTime(item.getCanEndDateTime()));
    textView = (TextView) itemView.findViewById(ResourceIds.text_name);
    textView.setText(item.getPaperName());
    textView = (TextView) itemView.findViewById(ResourceIds.text_grade);
    textView.setText(item.getGradeName());
    textView = (TextView) itemView.findViewById(ResourceIds.text_submit);
    // The text shows submitted over total: 12 submitted out of 30 gives 12/30.
    textView.setText(item.getSubCount() + "/" + item.getTotalcount());
    ProgressBar progressBar = (ProgressBar) itemView.findViewById(ResourceIds.progress_submit);
    // The max is set before the progress because ProgressBar clamps progress to the current max.
    // Otherwise a recycled row with a smaller old max would cut the new value short. A null total
    // gives a max of 0; a total of 30 with 12 submitted draws as 12 of 30.
    Integer count = item.getTotalcount();
    progressBar.setMax(count != null ? count : 0);
    // This looks up the same bar again, so the progress lands on the bar whose max was just set.
    progressBar = (ProgressBar) itemView.findViewById(ResourceIds.progress_submit);
    count = item.getSubCount();
    progressBar.setProgress(count != null ? count : 0);
    // Read counts follow the same pattern: read over total in the text, and a second bar sharing
    // the same total as its max.
    textView = (TextView) itemView.findViewById(ResourceIds.text_read);
    textView.setText(item.getReadCount() + "/" + item.getTotalcount());
    progressBar = (ProgressBar) itemView.findViewById(ResourceIds.progress_read);
    count = item.getTotalcount();
    progressBar.setMax(count != null ? count : 0);
    progressBar = (ProgressBar) itemView.findViewById(ResourceIds.progress_read);
    count = item.getReadCount();
    progressBar.setProgress(count != null ? count : 0);
  }

  @Override
  public PapersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates item_report_papers with attachToRoot false, because RecyclerView attaches the row
    // itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_papers,
        parent, false);
    return new PapersViewHolder(view);
  }

  public PapersAdapter(List<Papers> papers, BaseFragment fragment) {
    this.papers = papers;
    this.fragment = fragment;
    // Builds the TeacherApi from ApiClient's instance, once per adapter rather than once per
    // click.
    Object service = ApiClient.getRetrofit$default(ApiClient.Companion.getInstance(), null, null, 3, null)
        .create(TeacherApi.class);
    this.apiService = (TeacherApi) service;
    // Created here but shown only from the button clicks.
    this.loadingDialog = new LoadingDialogFragment();
  }

  /**
   * Static accessor that lets the nested click listeners reach the api service.
   */
  public static final TeacherApi access$getApiService$p(PapersAdapter $this) {
    return $this.apiService;
  }

  /**
   * Static accessor that lets both button listeners show and hide the shared dialog.
   */
  public static final LoadingDialogFragment access$getLoadingDialog$p(PapersAdapter $this) {
    return $this.loadingDialog;
  }

  /**
   * Returns the same list object the adapter holds, so listeners see any later changes to it.
   */
  public static final List access$getPapers$p(PapersAdapter $this) {
    return $this.papers;
  }

  /**
   * Used by every click handler for arguments, lifecycle, fragment manager and starting
   * activities.
   */
  public final BaseFragment getFragment() {
    return this.fragment;
  }

  /**
   * Holds one row and sets its listeners once, at creation. The listeners look up the paper at
   * click time by getLayoutPosition, so a recycled holder acts on the row it currently shows.
   */
  public final class PapersViewHolder extends RecyclerView.ViewHolder {
    public PapersViewHolder(View itemView) {
      super(itemView);
      // Row tap: builds five extras and opens ReportFormActivity with the fragment's activity as
      // context.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          BaseFragment target = PapersAdapter.this.getFragment();
          // Extras are paperId, pushId, type, paperName and teamId. type and teamId are null only
          // when the fragment has no arguments, and Bundle.getInt gives 0 for a missing key.
          e51[] pairs = new e51[5];
          pairs[0] = i51.a("paperId",
              ((Papers) PapersAdapter.access$getPapers$p(PapersAdapter.this)
                  .get(PapersViewHolder.this.getLayoutPosition())).getId());
          pairs[1] = i51.a("pushId",
              ((Papers) PapersAdapter.access$getPapers$p(PapersAdapter.this)
                  .get(PapersViewHolder.this.getLayoutPosition())).getPapersPushId());
          pairs[2] = i51.a("type",
              PapersAdapter.this.getFragment().getArguments() != null ? Integer.valueOf(PapersAdapter.this
                  .getFragment().getArguments().getInt("type")) : null);
          pairs[3] = i51.a("paperName",
              ((Papers) PapersAdapter.access$getPapers$p(PapersAdapter.this)
                  .get(PapersViewHolder.this.getLayoutPosition())).getPaperName());
          pairs[4] = i51.a("teamId",
              PapersAdapter.this.getFragment().getArguments() != null ? Integer.valueOf(PapersAdapter.this
                  .getFragment().getArguments().getInt("teamId")) : null);
          target
              .startActivity(qz0.a(target.getActivity(), ReportFormActivity.class, pairs));
        }
      });
      ((SubmitButton) itemView.findViewById(ResourceIds.btn_submit_students))
          .setOnClickListener(new View.OnClickListener() {
            // Submit-students button: fetches the students for this paper and opens them as a
            // list.
            @Override
            public final void onClick(View view) {
              // The dialog goes up on the parent fragment manager before the request starts; the
              // observer below hides it.
              PapersAdapter.access$getLoadingDialog$p(PapersAdapter.this).showLoading(PapersAdapter.this
                      .getFragment().getParentFragmentManager());
              Integer type = PapersAdapter.this.getFragment().getArguments() != null ? Integer
                  .valueOf(PapersAdapter.this.getFragment().getArguments().getInt("type")) : null;
              Integer teamId = PapersAdapter.this.getFragment().getArguments() != null ? Integer
                  .valueOf(PapersAdapter.this.getFragment().getArguments().getInt("teamId")) : null;
              // type is null only when the fragment has no arguments. In that case this throws
              // NullPointerException and no request is made.
              Objects.requireNonNull(type);
              // The paper is captured now, so the callback uses this paper even if the row moves
              // before the response arrives.
              final Papers paper = (Papers) PapersAdapter.access$getPapers$p(PapersAdapter.this)
                  .get(PapersViewHolder.this.getLayoutPosition());
              // Sends fixed arguments 1 and 1000, the teacher id from PrefsHelper, the team id,
              // and this paper's id and push id. Passing Boolean.TRUE in the next slot is what
              // sets this request apart from the read-students one.
              TeacherApi.ApiDefaults.reportTaskList(PapersAdapter
                      .access$getApiService$p(PapersAdapter.this), 1, 1000, type, PrefsHelper.getTeacherId(),
                  teamId, ((Papers) PapersAdapter.access$getPapers$p(PapersAdapter.this)
                      .get(PapersViewHolder.this.getLayoutPosition())).getId(),
                  ((Papers) PapersAdapter.access$getPapers$p(PapersAdapter.this)
                      .get(PapersViewHolder.this.getLayoutPosition())).getPapersPushId(),
                  Boolean.TRUE, null, null, 768, null).observe(PapersAdapter
                  .this.getFragment(), new Observer<ApiResponse<RankingPageData>>() {
                // Observed with the fragment as owner, so responses arrive only while it is
                // started, and the observer is dropped when the fragment is destroyed.
                @Override
                public final void onChanged(ApiResponse<RankingPageData> response) {
                  // Hiding comes first, so every response, successful or not, clears the dialog.
                  PapersAdapter.access$getLoadingDialog$p(PapersAdapter.this).hideLoading();
                  // Three outcomes: success with a positive count opens the list; success with no
                  // data or a count of 0 logs an info line; a null or failed response logs its
                  // message as an error.
                  if (response != null && response.isSuccess()) {
                    if (response.getData() != null) {
                      Object data = response.getData();
                      // The gate is getDataCount, not the list size. A count of 3 with a null data
                      // list still opens the screen, with an empty list.
                      if (((RankingPageData) data).getDataCount() > 0) {
                        ArrayList<Student> list = new ArrayList<>();
                        RankingPageData pageData = response.getData();
                        if (pageData != null) {
                          List<RankingData> dataList = pageData.getDataList();
                          if (dataList != null) {
                            // Each ranking record becomes a Student built from its name, team name
                            // and status.
                            for (RankingData rankingData : dataList) {
                              list.add(new Student(rankingData.getStudentName(),
                                  rankingData.getTeamName(), Integer.valueOf(rankingData.getStatus())));
                            }
                          }
                        }

                        BaseFragment target = PapersAdapter.this.getFragment();
                        e51[] pairs = new e51[4];
                        // Tells FragmentActivity to show studentList, with type 1 for this button,
                        // the built list and the captured paper's name.
                        pairs[0] = i51.a("fragment", "studentList");
                        pairs[1] = i51.a("type", 1);
                        pairs[2] = i51.a("list", list);
                        pairs[3] = i51.a("paperName", paper.getPaperName());
                        target.startActivity(qz0.a(target.getActivity(), FragmentActivity.class,
                            pairs));
                        // Returning here skips the no-data log below.
                        return;
                      }
                    }

                    // Reached on success when the data is null or its count is 0 or less.
                    Logger.info("没有数据");
                  } else {
                    Logger.error(response != null ? response.getMessage() : null);
                  }

                }
              });
            }
          });
      ((SubmitButton) itemView.findViewById(ResourceIds.btn_read_students))
          .setOnClickListener(new View.OnClickListener() {
            // Read-students button: the same flow as the submit button. It differs in two places:
            // the request passes null and 10 where that one passes Boolean.TRUE and null, and the
            // list opens with type 2.
            @Override
            public final void onClick(View view) {
              PapersAdapter.access$getLoadingDialog$p(PapersAdapter.this).showLoading(PapersAdapter.this
                      .getFragment().getParentFragmentManager());
              Integer type = PapersAdapter.this.getFragment().getArguments() != null ? Integer
                  .valueOf(PapersAdapter.this.getFragment().getArguments().getInt("type")) : null;
              Integer teamId = PapersAdapter.this.getFragment().getArguments() != null ? Integer
                  .valueOf(PapersAdapter.this.getFragment().getArguments().getInt("teamId")) : null;
              // Same rule as the submit button: a missing arguments bundle makes type null and
              // this throws before any request.
              Objects.requireNonNull(type);
              // Captured so the response is tied to the paper tapped, not to whatever row later
              // sits at that position.
              final Papers paper = (Papers) PapersAdapter.access$getPapers$p(PapersAdapter.this)
                  .get(PapersViewHolder.this.getLayoutPosition());
              // Same identifiers as the submit request, taken from the paper at the current layout
              // position.
              TeacherApi.ApiDefaults.reportTaskList(PapersAdapter
                      .access$getApiService$p(PapersAdapter.this), 1, 1000, type, PrefsHelper.getTeacherId(),
                  teamId, ((Papers) PapersAdapter.access$getPapers$p(PapersAdapter.this)
                      .get(PapersViewHolder.this.getLayoutPosition())).getId(),
                  ((Papers) PapersAdapter.access$getPapers$p(PapersAdapter.this)
                      .get(PapersViewHolder.this.getLayoutPosition())).getPapersPushId(),
                  null, 10, null, 640, null).observe(PapersAdapter
                  .this.getFragment(), new Observer<ApiResponse<RankingPageData>>() {
                @Override
                public final void onChanged(ApiResponse<RankingPageData> response) {
                  // Hidden before any branching, so a failed or empty response still clears the
                  // dialog.
                  PapersAdapter.access$getLoadingDialog$p(PapersAdapter.this).hideLoading();
                  if (response != null && response.isSuccess()) {
                    if (response.getData() != null) {
                      Object data = response.getData();
                      // Opens the list only when the count is positive; a null data list then
                      // gives an empty list.
                      if (((RankingPageData) data).getDataCount() > 0) {
                        ArrayList<Student> list = new ArrayList<>();
                        RankingPageData pageData = response.getData();
                        if (pageData != null) {
                          List<RankingData> dataList = pageData.getDataList();
                          if (dataList != null) {
                            for (RankingData rankingData : dataList) {
                              list.add(new Student(rankingData.getStudentName(),
                                  rankingData.getTeamName(), Integer.valueOf(rankingData.getStatus())));
                            }
                          }
                        }

                        BaseFragment target = PapersAdapter.this.getFragment();
                        e51[] pairs = new e51[4];
                        pairs[0] = i51.a("fragment", "studentList");
                        // Type 2 here, against 1 from the submit button, is the only extra that
                        // differs between the two lists.
                        pairs[1] = i51.a("type", 2);
                        pairs[2] = i51.a("list", list);
                        pairs[3] = i51.a("paperName", paper.getPaperName());
                        target.startActivity(qz0.a(target.getActivity(), FragmentActivity.class,
                            pairs));
                        return;
                      }
                    }

                    // Reached on success when the data is null or reports no records.
                    Logger.info("没有数据");
                  } else {
                    Logger.error(response != null ? response.getMessage() : null);
                  }

                }
              });
            }
          });
    }
  }
}
