/*
 * RecyclerView adapter that shows one row per Papers entry, with deadline, name, grade,
 * submitted/total and read/total counts, two progress bars and a start time. Click handlers are
 * attached once in the ViewHolder constructor. They look up the item through getLayoutPosition()
 * when the click happens, so they follow the row's current position rather than the item that was
 * bound. A row click opens FragmentActivity with the "readlist" fragment. A click on the rank icon
 * opens ReportFormActivity, and that icon is enabled only when the read count equals the total.
 */
package com.welnetro.teacher.ui.work;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.ui.FragmentActivity;
import com.welnetro.teacher.ui.report.ReportFormActivity;
import com.welnetro.teacher.vo.entity.Papers;

import java.util.List;

import unnamed.DateFormatter;
import unnamed.IntentUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Pair;
import unnamed.TuplesKt;

public final class PapersAdapter extends RecyclerView.Adapter<PapersAdapter.PapersViewHolder> {

    /**
     * The list is kept as it was passed in. Changes made to it elsewhere appear only after the
     * adapter is notified.
     */
    private final List<Papers> papers;

    private final BaseFragment fragment;

    /**
     * Both arguments are checked with checkNotNullParameter, so a null list or fragment fails here
     * rather than later during binding.
     */
    public PapersAdapter(List<Papers> papers, BaseFragment fragment) {
        Intrinsics.checkNotNullParameter(papers, "papersList");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.papers = papers;
        this.fragment = fragment;
    }

    public final class PapersViewHolder extends RecyclerView.ViewHolder {
        public PapersViewHolder(final View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            // Extras sent to FragmentActivity: "fragment"="readlist", plus "paperid", "pushid" and
            // "title" taken from the item at the current layout position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Fragment fragment = PapersAdapter.this.getFragment();
                    Pair[] pairs = {TuplesKt.to("fragment", "readlist"), TuplesKt.to("paperid", ((Papers) PapersAdapter.this.papers.get(PapersViewHolder.this.getLayoutPosition())).getId()), TuplesKt.to("pushid", ((Papers) PapersAdapter.this.papers.get(PapersViewHolder.this.getLayoutPosition())).getPapersPushId()), TuplesKt.to("title", ((Papers) PapersAdapter.this.papers.get(PapersViewHolder.this.getLayoutPosition())).getPaperName())};
                    fragment.startActivity(IntentUtils.createIntent(fragment.getContext(), FragmentActivity.class, pairs));
                }
            });
            ((ImageView) view.findViewById(ResourceIds.img_rank)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Fragment fragment = PapersAdapter.this.getFragment();
                    Pair[] pairs = {TuplesKt.to("paperId", ((Papers) PapersAdapter.this.papers.get(PapersViewHolder.this.getLayoutPosition())).getId()), TuplesKt.to("paperName", ((Papers) PapersAdapter.this.papers.get(PapersViewHolder.this.getLayoutPosition())).getPaperName()), TuplesKt.to("pushId", ((Papers) PapersAdapter.this.papers.get(PapersViewHolder.this.getLayoutPosition())).getPapersPushId())};
                    fragment.startActivity(IntentUtils.createIntent(fragment.getContext(), ReportFormActivity.class, pairs));
                }
            });
        }
    }

    public final BaseFragment getFragment() {
        return this.fragment;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(PapersViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        View view = holder.itemView;
        Papers papers = this.papers.get(position);
        TextView textView = (TextView) view.findViewById(ResourceIds.text_time_end);
        Intrinsics.checkNotNullExpressionValue(textView, "text_time_end");
        textView.setText("截止提交时间: " + DateFormatter.format(papers.getCanEndDateTime()));
        TextView textView2 = (TextView) view.findViewById(ResourceIds.text_name);
        Intrinsics.checkNotNullExpressionValue(textView2, "text_name");
        textView2.setText(papers.getPaperName());
        // areEqual compares the two Integer values and treats a null as equal to another null. For
        // example, read 30 of total 30 enables the icon and shows ic_state1. Read 29 of 30
        // disables it and shows ic_state, and both counts null counts as equal.
        if (Intrinsics.areEqual(papers.getReadCount(), papers.getTotalcount())) {
            ImageView imageView = (ImageView) view.findViewById(ResourceIds.img_rank);
            Intrinsics.checkNotNullExpressionValue(imageView, "img_rank");
            imageView.setEnabled(true);
            ((ImageView) view.findViewById(ResourceIds.img_rank)).setImageResource(R.drawable.ic_state1);
        } else {
            ImageView imageView2 = (ImageView) view.findViewById(ResourceIds.img_rank);
            Intrinsics.checkNotNullExpressionValue(imageView2, "img_rank");
            imageView2.setEnabled(false);
            ((ImageView) view.findViewById(ResourceIds.img_rank)).setImageResource(R.drawable.ic_state);
        }
        TextView textView3 = (TextView) view.findViewById(ResourceIds.text_grade);
        Intrinsics.checkNotNullExpressionValue(textView3, "text_grade");
        textView3.setText(papers.getGradeName());
        TextView textView4 = (TextView) view.findViewById(ResourceIds.text_submit);
        Intrinsics.checkNotNullExpressionValue(textView4, "text_submit");
        // String concatenation prints a null count as "null", so a missing submit count shows
        // "null/40".
        textView4.setText(papers.getSubCount() + "/" + papers.getTotalcount());
        ProgressBar progressBar = (ProgressBar) view.findViewById(ResourceIds.progress_submit);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progress_submit");
        Integer totalcount = papers.getTotalcount();
        // readProgress stays 0 when getReadCount() is null, which matches the null handling of the
        // other bars.
        int readProgress = 0;
        // A null total gives the bar a max of 0, and a null submit count gives it a progress of 0.
        progressBar.setMax(totalcount != null ? totalcount.intValue() : 0);
        ProgressBar progressBar2 = (ProgressBar) view.findViewById(ResourceIds.progress_submit);
        Intrinsics.checkNotNullExpressionValue(progressBar2, "progress_submit");
        Integer subCount = papers.getSubCount();
        progressBar2.setProgress(subCount != null ? subCount.intValue() : 0);
        TextView textView5 = (TextView) view.findViewById(ResourceIds.text_read);
        Intrinsics.checkNotNullExpressionValue(textView5, "text_read");
        textView5.setText(papers.getReadCount() + "/" + papers.getTotalcount());
        ProgressBar progressBar3 = (ProgressBar) view.findViewById(ResourceIds.progress_read);
        Intrinsics.checkNotNullExpressionValue(progressBar3, "progress_read");
        Integer totalcount2 = papers.getTotalcount();
        progressBar3.setMax(totalcount2 != null ? totalcount2.intValue() : 0);
        ProgressBar progressBar4 = (ProgressBar) view.findViewById(ResourceIds.progress_read);
        Intrinsics.checkNotNullExpressionValue(progressBar4, "progress_read");
        Integer readCount = papers.getReadCount();
        if (readCount != null) {
            readProgress = readCount.intValue();
        }
        progressBar4.setProgress(readProgress);
        TextView textView6 = (TextView) view.findViewById(ResourceIds.text_time_start);
        Intrinsics.checkNotNullExpressionValue(textView6, "text_time_start");
        textView6.setText(DateFormatter.format(papers.getCanStartDateTime()));
    }

    @Override
    public PapersViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout parameters are resolved against it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_papers, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare…em_papers, parent, false)");
        return new PapersViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.papers.size();
    }
}
