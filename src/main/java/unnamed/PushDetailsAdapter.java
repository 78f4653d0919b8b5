/*
 * Shows one row per student task of a push, built with a plain ViewHolder. Rows for marked tasks
 * start FragmentActivity with the "detail" fragment and the ids needed to load that student's
 * result. The list is the caller's own, so the row count and each bind always read its current
 * contents.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ui.FragmentActivity;
import com.welnetro.teacher.vo.entity.PushDetails;

import java.util.List;

/**
 * One row per student task of a push: name and class, status, score and answer times. The list is
 * the caller's own (changed in place, then notifyDataSetChanged). A marked task (status 2) opens
 * the student's result.
 */
public final class PushDetailsAdapter extends RecyclerView.Adapter<PushDetailsAdapter.Holder> {
    private final int pushId;
    private final String paperName;
    /**
     * Not copied: the caller changes this list in place and then notifies, so no state is kept
     * apart from it.
     */
    private final List<PushDetails> items;

    public PushDetailsAdapter(int pushId, String paperName, List<PushDetails> items) {
        this.pushId = pushId;
        this.paperName = paperName;
        this.items = items;
    }

    /**
     * Maps codes 0, 1 and 2 to answering, awaiting marking and marked; any other code, such as -1
     * or 3, shows the not-answered text.
     */
    static String statusText(int status) {
        switch (status) {
            case 0:
                return "答题中";
            case 1:
                return "待批阅";
            case 2:
                return "批阅完成";
            default:
                return "未答题";
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_push_details, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final PushDetails item = items.get(position);
        holder.name.setText(item.getStudentName() + "  " + item.getTameName());
        holder.status.setText(statusText(item.getStatus()));
        // A score shows only for marked tasks, and a whole score drops its decimal part, so 95.0
        // prints "95分" and 87.5 prints "87.5分".
        holder.score.setText(item.getStatus() == 2 ? (item.getFraction() % 1 == 0 ? String.valueOf((long) item.getFraction()) : String.valueOf(item.getFraction())) + "分" : "");
        holder.time.setText(item.getStartTime() + " ~ " + item.getEndTime());
        // Passing null for rows that are not marked clears any listener left on a recycled view by
        // an earlier marked row.
        holder.itemView.setOnClickListener(item.getStatus() != 2 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras carry the paper name, task id, paper id, push id and status, which is
                // always 2 on this path.
                Intent intent = new Intent(view.getContext(), FragmentActivity.class).putExtra("fragment", "detail")
                        .putExtra("paperName", paperName).putExtra("taskId", item.getId())
                        .putExtra("paperId", item.getExaminationPapersId()).putExtra("pushId", pushId)
                        .putExtra("status", item.getStatus());
                view.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the four text views once at inflation, so each bind only sets text on them.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView status;
        final TextView score;
        final TextView time;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_student_name);
            status = itemView.findViewById(R.id.tv_task_status);
            score = itemView.findViewById(R.id.tv_task_score);
            time = itemView.findViewById(R.id.tv_task_time);
        }
    }
}
