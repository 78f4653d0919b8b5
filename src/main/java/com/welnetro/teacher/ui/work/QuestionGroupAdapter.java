/*
 * Binds each QuestionGroup into an item_question row. A row shows the group name, the summed
 * question scores, the question count, a collapsible grid of numbered question labels colored by
 * read state, and a header that toggles the grid. The expanded flag lives on the QuestionGroup,
 * which both this bind code and ExpandToggleListener read and write, so a rebound row keeps its
 * height. Push id, paper id and paper name are read once from the fragment's arguments and exposed
 * through static getters. Each label click goes to a QuestionClickListener that receives the
 * question, row, cell size, adapter and group.
 */
package com.welnetro.teacher.ui.work;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.QuestionGroup;

import java.util.Iterator;
import java.util.List;

import unnamed.BackgroundUtils;
import unnamed.DimenUtils;
import unnamed.PrefsHelper;
import unnamed.wj;
import unnamed.yj;

public final class QuestionGroupAdapter extends wj<QuestionGroup, yj> {
    private final PapersTaskListFragment fragment;
    private final int pushId;
    private final int paperId;
    private final String paperName;

    public QuestionGroupAdapter(PapersTaskListFragment fragment, List<QuestionGroup> data) {
        super(R.layout.item_question, data);
        this.fragment = fragment;
        this.e0(4);
        // Missing int keys fall back to 0, and String.valueOf turns a missing title into the text
        // "null" rather than leaving the field null.
        this.pushId = fragment.y1().getInt("pushid", 0);
        this.paperId = fragment.y1().getInt("paperid", 0);
        this.paperName = String.valueOf(fragment.y1().getString("title"));
    }

    public static final int getPushId(QuestionGroupAdapter adapter) {
        return adapter.pushId;
    }

    public static final int getPaperId(QuestionGroupAdapter adapter) {
        return adapter.paperId;
    }

    public static final String getPaperName(QuestionGroupAdapter adapter) {
        return adapter.paperName;
    }

    @Override
    protected void r(yj holder, QuestionGroup data) {
        // A null holder or item view makes the bind do nothing.
        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                TextView nameView = (TextView) itemView.findViewById(R.id.text_name);
                nameView.setText(data.getGroup());
                // The sum is a double and is printed as one, so fractions 2, 3 and 5 show as 10.0
                // rather than 10.
                double total = 0.0;
                Iterator<QuestionGroup.Question> iterator = data.getQuetion().iterator();

                while (iterator.hasNext()) {
                    QuestionGroup.Question variable = iterator.next();
                    total += variable.getFraction();
                }

                TextView scoreView = (TextView) itemView.findViewById(R.id.text_score);
                scoreView.setText("总分: " + total + "分");
                TextView countView = (TextView) itemView.findViewById(R.id.text_count);
                countView.setText("共" + data.getQuetion().size() + "小题");
                GridLayout grid = (GridLayout) itemView.findViewById(R.id.grid_item);
                // -2 is WRAP_CONTENT for an expanded group; a collapsed group gets dp2px(0). The
                // arrow shows ic_close when expanded and ic_open when collapsed, matching
                // ExpandToggleListener.
                grid.getLayoutParams().height = data.isExpanded() ? -2 : DimenUtils.dp2px(0);
                ((ImageView) itemView.findViewById(R.id.image_arrow)).setImageResource(data.isExpanded() ? R.drawable.ic_close : R.drawable.ic_open);
                // A group with no questions gets no toggle listener from this bind.
                if (!data.getQuetion().isEmpty()) {
                    ((RelativeLayout) itemView.findViewById(R.id.layout_header)).setOnClickListener(new ExpandToggleListener(itemView, this, data));
                }

                // six equal cells: screen width minus 80dp padding and five 15dp gaps
                int margin = (DimenUtils.getScreenWidth() - DimenUtils.dp2px(80) - 5 * DimenUtils.dp2px(15)) / 6;
                // For example, on a 1080px screen where dp2px(80) is 240 and dp2px(15) is 45, the
                // cell side is (1080-240-225)/6 = 102px after integer division.
                GridLayout columnsGrid = (GridLayout) itemView.findViewById(R.id.grid_item);
                columnsGrid.setColumnCount(6);
                ((GridLayout) itemView.findViewById(R.id.grid_item)).removeAllViews();

                // The grid was emptied just above, so each bind adds exactly one label per
                // question, in list order, six per row.
                for (QuestionGroup.Question item : data.getQuetion()) {
                    GridLayout itemGrid = (GridLayout) itemView.findViewById(R.id.grid_item);
                    TextView label = new TextView(itemView.getContext());
                    label.setText(String.valueOf(item.getSort()));
                    label.setTextColor(-1);
                    label.setTextSize(16.0F);
                    // 17 is Gravity.CENTER, and the color -1 is opaque white.
                    label.setGravity(17);
                    float radius = (float) DimenUtils.dp2px(3);
                    int normalColor;
                    int pressedColor;
                    // Read questions use the state_right colors and unread ones the state_no_read
                    // colors; each pair gives the normal and pressed shades.
                    if (item.getIsRead()) {
                        normalColor = PrefsHelper.getColor(R.color.state_right);
                        pressedColor = PrefsHelper.getColor(R.color.state_right_p);
                    } else {
                        normalColor = PrefsHelper.getColor(R.color.state_no_read);
                        pressedColor = PrefsHelper.getColor(R.color.state_no_read_p);
                    }

                    BackgroundUtils.INSTANCE.setPressedBackground(label, radius, normalColor, pressedColor);
                    label.setOnClickListener(new QuestionClickListener(item, itemView, margin, this, data));
                    // Each label is a square margin pixels wide and high, with a 15dp left margin
                    // and a 10dp bottom margin.
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(new ViewGroup.MarginLayoutParams(margin, margin));
                    params.leftMargin = DimenUtils.dp2px(15);
                    params.bottomMargin = DimenUtils.dp2px(10);
                    itemGrid.addView(label, params);
                }
            }
        }
    }

    public final PapersTaskListFragment getFragment() {
        return this.fragment;
    }
}
