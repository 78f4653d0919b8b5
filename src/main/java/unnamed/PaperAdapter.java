/*
 * Adapts a list of MyPushData into RecyclerView rows inflated from item_papers_my_push. Each bind
 * fills the paper name, a start to end time range and two progress bars with count labels. It also
 * installs two click handlers that start activities through the adapter's stored context, passing
 * the paper id as pushid. The row has no cached view references, so every bind looks its views up
 * again.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.ui.inner.ExamPaperAddActivity;
import com.welnetro.teacher.ui.work.PushDetailsActivity;
import com.welnetro.teacher.vo.entity.MyPushData;
import com.xiaofu.lib_base_xiaofu.fancy.FancyButton;

import java.util.List;

public final class PaperAdapter extends RecyclerView.Adapter<PaperAdapter.PaperViewHolder> {
  
  /**
   * Stored as passed; getItemCount reads its current size on each call.
   */
  private final List<MyPushData> papers;
  private final Context context;
  
  public PaperAdapter(List<MyPushData> papersList, Context mContext) {
    super();
    Intrinsics.checkNotNullParameter(papersList, "papersList");
    Intrinsics.checkNotNullParameter(mContext, "mContext");
    this.papers = papersList;
    this.context = mContext;
  }

  /**
   * Static accessor that the anonymous click listeners use to reach the adapter's context.
   */
  public static final Context contextOf(PaperAdapter adapter) {
    return adapter.context;
  }
  
  @Override
  @SuppressLint("SetTextI18n")
  public void onBindViewHolder(PaperViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // Final so the listeners created below can capture it. Each bind replaces the listeners on a
    // recycled row.
    final MyPushData paper = papers.get(position);
    
    View itemView = holder.itemView;
     TextView view = (TextView) itemView.findViewById(ResourceIds.text_paper_name); Intrinsics.checkNotNullExpressionValue(view, "text_paper_name"); view.setText(paper.getPaperName());
     // Start and end times are each formatted by DateFormatter and joined with a dash separator
     // after a time label.
     TextView view1 = (TextView) itemView.findViewById(ResourceIds.text_can_start); Intrinsics.checkNotNullExpressionValue(view1, "text_can_start"); view1.setText("时间：" + DateFormatter.format(paper.getCanStartDateTime()) + "  ——  " + DateFormatter.format(paper.getCanEndDateTime()));
     // The max is set before the progress because ProgressBar clamps progress to the current max.
     // Progress 8 against an old max of 5 would show 5.
     ProgressBar bar = (ProgressBar) itemView.findViewById(ResourceIds.progress_submit); Intrinsics.checkNotNullExpressionValue(bar, "progress_submit"); bar.setMax(paper.getTaskCount());
     ProgressBar bar2 = (ProgressBar) itemView.findViewById(ResourceIds.progress_submit); Intrinsics.checkNotNullExpressionValue(bar2, "progress_submit"); bar2.setProgress(paper.getSubCount());
     // Shows submitted over total, for example 8/30.
     TextView view2 = (TextView) itemView.findViewById(ResourceIds.text_submit); Intrinsics.checkNotNullExpressionValue(view2, "text_submit"); view2.setText(paper.getSubCount() + "/" + paper.getTaskCount());
     // The second bar follows the same order as the first, using getOverCount for progress.
     ProgressBar bar3 = (ProgressBar) itemView.findViewById(ResourceIds.progress_read); Intrinsics.checkNotNullExpressionValue(bar3, "progress_read"); bar3.setMax(paper.getTaskCount());
     ProgressBar bar4 = (ProgressBar) itemView.findViewById(ResourceIds.progress_read); Intrinsics.checkNotNullExpressionValue(bar4, "progress_read"); bar4.setProgress(paper.getOverCount());
     TextView view3 = (TextView) itemView.findViewById(ResourceIds.text_read); Intrinsics.checkNotNullExpressionValue(view3, "text_read"); view3.setText(paper.getOverCount() + "/" + paper.getTaskCount());
     
     ((FancyButton) itemView.findViewById(ResourceIds.button_add)).setOnClickListener(new View.OnClickListener() {
       
       @Override
       public final void onClick(View view) {
         // Strictly later: a click at exactly the end time still opens the add screen.
         if (System.currentTimeMillis() > DateFormatter.toMillis(paper.getCanEndDateTime())) {
           // A short toast says the paper has ended and students cannot be added.
           Toast toast = Toast.makeText(contextOf(PaperAdapter.this), "该试卷已截至，不能添加学生", Toast.LENGTH_SHORT);
           toast.show();
           Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(…         show()\n        }");
         } else {
           Context context = contextOf(PaperAdapter.this);
           // Passes a single pair, keyed pushid, built by i51.a from the paper id.
           context.startActivity(qz0.a(context, ExamPaperAddActivity.class, new e51[] { i51.a("pushid", Integer.valueOf(paper.getId())) }));
         }
       }
     });
     
     // A tap on the row itself opens the details screen with pushid and paperName pairs.
     itemView.setOnClickListener(new View.OnClickListener() {
       
       @Override
       public final void onClick(View view) {
         Context context = contextOf(PaperAdapter.this);
         context.startActivity(qz0.a(context, PushDetailsActivity.class, new e51[] { i51.a("pushid", Integer.valueOf(paper.getId())), i51.a("paperName", paper.getPaperName()) }));
       }
   });
  }
  
  @Override
  public PaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
      // supplies layout params.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_papers_my_push, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…s_my_push, parent, false)");
      return new PaperViewHolder(view);
    }
  
  @Override
  public int getItemCount() {
    return this.papers.size();
  }
  
  /**
   * Holds no view references, which is why onBindViewHolder calls findViewById on every bind.
   */
  public final class PaperViewHolder extends RecyclerView.ViewHolder {
    public PaperViewHolder(View itemView) {
      super(itemView);
      Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
  }
  
}
