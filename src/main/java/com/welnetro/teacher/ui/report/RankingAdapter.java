/*
 * Binds one student's ranking row: name, team, a score cell showing either an answering status or
 * a percentage score, an optional warning icon, and a rank number styled as a medal for ranks 1 to
 * 3. Each rank branch sets the same styling properties (gravity, size, padding, background,
 * colour). Because of that, a reused row view does not keep the previous row's look.
 */
package com.welnetro.teacher.ui.report;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.vo.entity.RankingData;

import java.text.NumberFormat;
import java.util.List;

import unnamed.DimenUtils;
import unnamed.PrefsHelper;
import unnamed.wj;
import unnamed.yj;

public final class RankingAdapter extends wj<RankingData, yj> {
    public RankingAdapter(List<RankingData> data) {
        super(R.layout.item_ranking_papers, data);
    }

    @Override
    protected void r(yj helper, RankingData item) {
        // A percent formatter capped at one decimal, so a ratio of 0.8333 shows as 83.3% in an
        // English locale.
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(1);
        ((TextView) helper.itemView.findViewById(ResourceIds.text_name)).setText(item.getStudentName());
        ((TextView) helper.itemView.findViewById(ResourceIds.text_grade)).setText(item.getTeamName());
        // Status -1, 0 and 1 show fixed labels: not answered, answering, and not graded. Status 2
        // shows the score as a share of the paper total.
        switch (item.getStatus()) {
            case -1:
                ((TextView) helper.itemView.findViewById(ResourceIds.text_score)).setText("未答题");
                break;
            case 0:
                ((TextView) helper.itemView.findViewById(ResourceIds.text_score)).setText("答题中");
                break;
            case 1:
                ((TextView) helper.itemView.findViewById(ResourceIds.text_score)).setText("未批阅");
                break;
            case 2:
                ((TextView) helper.itemView.findViewById(ResourceIds.text_score))
                        .setText(nf.format(item.getFraction() / item.getPaperFraction()));
                break;
        }
        TextView scoreText = (TextView) helper.e(R.id.text_score);
        if (item.getIsWarning()) {
            Drawable drawable = w.getDrawable(R.drawable.ic_warn_tuli);
            // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
            // minimum dimensions. The fourth slot places it below the score text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            scoreText.setCompoundDrawables(null, null, null, drawable);
        } else {
            // The drawable must be cleared because a row that showed a warning may be rebound to
            // an item without one.
            scoreText.setCompoundDrawables(null, null, null, null);
        }
        ((TextView) helper.itemView.findViewById(ResourceIds.text_ranking)).setText(String.valueOf(item.getSort()));
        // Ranks outside 1 to 3, including zero or negative values, get plain centred 14sp text
        // with no background or padding.
        if (item.getSort() < 1 || item.getSort() > 3) {
            ((TextView) helper.itemView.findViewById(ResourceIds.text_ranking)).setBackground(null);
            ((TextView) helper.itemView.findViewById(ResourceIds.text_ranking)).setTextSize(14F);
            ((TextView) helper.itemView.findViewById(ResourceIds.text_ranking)).setTextColor(PrefsHelper.getColor(R.color.text_content));
            ((TextView) helper.itemView.findViewById(ResourceIds.text_ranking)).setPadding(0, 0, 0, 0);
            ((TextView) helper.itemView.findViewById(ResourceIds.text_ranking)).setGravity(Gravity.CENTER);

        } else {
            ((TextView) helper.itemView.findViewById(ResourceIds.text_ranking)).setGravity(Gravity.CENTER_HORIZONTAL);
            ((TextView) helper.itemView.findViewById(ResourceIds.text_ranking)).setTextSize(18F);
            ((TextView) helper.itemView.findViewById(ResourceIds.text_ranking)).setPadding(0, DimenUtils.dp(3), 0, 0);
            // Ranks 1 to 3 each get their own background drawable and text colour, on top of the
            // 18sp size and 3dp top padding set above.
            switch (item.getSort()) {
                case 1:
                    ((TextView) helper.itemView.findViewById(ResourceIds.text_ranking)).setBackgroundResource(R.drawable.ranking_1);
                    ((TextView) helper.itemView.findViewById(ResourceIds.text_ranking)).setTextColor(Color.parseColor("#9B3DFA"));
                    break;
                case 2:
                    ((TextView) helper.itemView.findViewById(ResourceIds.text_ranking)).setBackgroundResource(R.drawable.ranking_2);
                    ((TextView) helper.itemView.findViewById(ResourceIds.text_ranking)).setTextColor(Color.parseColor("#ED6E71"));
                    break;
                case 3:
                    ((TextView) helper.itemView.findViewById(ResourceIds.text_ranking)).setBackgroundResource(R.drawable.ranking_3);
                    ((TextView) helper.itemView.findViewById(ResourceIds.text_ranking)).setTextColor(Color.parseColor("#FBB15D"));
                    break;
            }
        }
    }
}
