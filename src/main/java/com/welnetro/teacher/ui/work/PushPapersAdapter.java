/*
 * RecyclerView adapter for PushPapers rows showing grade, an HTML-rendered paper name, paper type
 * and total score. Unlike PapersAdapter, both listeners are set again in onBindViewHolder and keep
 * the item bound at that time (pushPaper), not a position read later. The push button opens
 * PushActivity. A click on the row opens WebActivity with a page URL built from the paper id.
 */
package com.welnetro.teacher.ui.work;

import android.annotation.SuppressLint;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.ui.WebActivity;
import com.welnetro.teacher.vo.entity.PushPapers;
import com.xiaofu.lib_base_xiaofu.fancy.FancyButton;

import java.util.Arrays;
import java.util.List;

import unnamed.IntentUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Pair;
import unnamed.ServerUrls;
import unnamed.TuplesKt;

public final class PushPapersAdapter extends RecyclerView.Adapter<PushPapersAdapter.PushPapersViewHolder> {

    private final List<PushPapers> papers;

    private final BaseFragment fragment;
    /**
     * The %d placeholder is filled with the paper id when the row is clicked, so the value passed
     * to it must be an integer type.
     */
    private final String urlFormat;

    public PushPapersAdapter(List<PushPapers> papers, BaseFragment fragment) {
        Intrinsics.checkNotNullParameter(papers, "papersList");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.papers = papers;
        this.fragment = fragment;
        this.urlFormat = "http://teacher.example/home/ExaminationPapers?id=%d";
    }

    public final class PushPapersViewHolder extends RecyclerView.ViewHolder {
        public PushPapersViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    public final BaseFragment getFragment() {
        return this.fragment;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(PushPapersViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        PushPapers pushPaper = this.papers.get(position);
        View view = holder.itemView;
        TextView textView = (TextView) view.findViewById(ResourceIds.text_grade);
        Intrinsics.checkNotNullExpressionValue(textView, "text_grade");
        textView.setText(pushPaper.getGradeName());
        TextView textView2 = (TextView) view.findViewById(ResourceIds.text_paper_name);
        Intrinsics.checkNotNullExpressionValue(textView2, "text_paper_name");
        // The name is parsed as HTML, so tags inside it are rendered as styling instead of being
        // shown as text.
        textView2.setText(Html.fromHtml(pushPaper.getName()));
        TextView textView3 = (TextView) view.findViewById(ResourceIds.text_paper_type);
        Intrinsics.checkNotNullExpressionValue(textView3, "text_paper_type");
        textView3.setText("试卷类型：" + pushPaper.getExaminationPapersTypeName());
        TextView textView4 = (TextView) view.findViewById(ResourceIds.text_total_point);
        Intrinsics.checkNotNullExpressionValue(textView4, "text_total_point");
        textView4.setText("总分：" + pushPaper.getTotalFraction());
        ((FancyButton) view.findViewById(ResourceIds.btn_push)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Fragment fragment = PushPapersAdapter.this.getFragment();
                Pair[] pairs = {TuplesKt.to("name", pushPaper.getName()), TuplesKt.to("paperId", pushPaper.getId())};
                fragment.startActivity(IntentUtils.createIntent(fragment.getActivity(), PushActivity.class, pairs));
            }
        });
        // Worked example: id 42 turns the format into "...ExaminationPapers?id=42". That string
        // goes through ServerUrls.of, is logged, and is passed to WebActivity as the "url" extra.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String urlFormat = PushPapersAdapter.this.urlFormat;
                // The id is boxed into an Integer so String.format can match it against %d.
                Object[] args = {Integer.valueOf(pushPaper.getId())};
                String format = ServerUrls.of(String.format(urlFormat, Arrays.copyOf(args, args.length)));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(this, *args)");
                Log.e("PapersPushAdapter", "url = " + format);
                Fragment fragment = PushPapersAdapter.this.getFragment();
                Pair[] pairs = {TuplesKt.to("url", format)};
                fragment.startActivity(IntentUtils.createIntent(fragment.getActivity(), WebActivity.class, pairs));
            }
        });
    }

    @Override
    public PushPapersViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // As in PapersAdapter, the row is inflated without attaching it and RecyclerView adds it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_papers_push, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare…pers_push, parent, false)");
        return new PushPapersViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return this.papers.size();
    }
}
