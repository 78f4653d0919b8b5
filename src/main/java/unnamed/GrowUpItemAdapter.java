/*
 * Renders each GrowUpItemInfo as one form row and writes the user's answer back into that same
 * item through setValue, so the data list always holds the current answers. The row's view type
 * picks the binder: 0 and 1 get a text field, 2 a spinner, 3 a single-choice list, 4 a
 * multi-choice list and 5 a date field. The choice rows build their options by splitting the
 * item's attr on '|'. The multi-choice answer is stored as selected names joined with '|', so an
 * option name containing '|' would not survive the round trip.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.GrowUpItemInfo;
import com.welnetro.teacher.vo.entity.GrowthSelectInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class GrowUpItemAdapter extends vj<GrowUpItemInfo, yj> {

    /**
     * Types 0 and 1 share the input layout, and 3 and 4 share the select-group layout; only the
     * binder chosen in r tells each pair apart.
     */
    public GrowUpItemAdapter(List<GrowUpItemInfo> data) {
        super(data);
        // 输入
        y0(0, R.layout.item_multiple_input);
        y0(1, R.layout.item_multiple_input);
        // 下拉选择
        y0(2, R.layout.item_multiple_drop_down);
        // 单选选择
        y0(3, R.layout.item_multiple_select_group);
        // 多选选择
        y0(4, R.layout.item_multiple_select_group);
        // 时间选择
        y0(5, R.layout.item_multiple_time);

    }

    @Override
    protected void r(yj helper, GrowUpItemInfo item) {
        int itemViewType = helper.getItemViewType();
        // A view type outside 0 to 5 matches no case, so that row is left unbound.
        switch (itemViewType) {
            case 0:
            case 1:
                bindTextInput(helper, item);
                break;
            case 2:
                bindDropDown(helper, item);
                break;
            case 3:
                bindSingleSelect(helper, item);
                break;
            case 4:
                bindMultiSelect(helper, item);
                break;
            case 5:
                bindTimePicker(helper, item);
                break;
        }
    }

    private void bindMultiSelect(yj helper, GrowUpItemInfo item) {
        helper.k(R.id.radio_title, item.getName());
        // An option starts selected when it appears among the '|' parts of value; for example,
        // attr "A|B|C" with value "A|C" marks A and C, and a null value marks none.
        String[] attrs = item.getAttr().split("\\|");
        List<GrowthSelectInfo> data = new ArrayList<>();
        for (String attr : attrs) {
            if (item.getValue() != null && Arrays.asList(item.getValue().split("\\|")).contains(attr)) {
                data.add(new GrowthSelectInfo(attr, true));
            } else {
                data.add(new GrowthSelectInfo(attr, false));
            }
        }
        GrowthSelectAdapter adapter = new GrowthSelectAdapter();
        RecyclerView recyclerView = (RecyclerView) helper.e(R.id.radio_recycler_view);
        recyclerView.setAdapter(adapter);
        adapter.q0(data);
        adapter.t0(new wj.i() {
            @Override
            public void a(wj parent, View view, int position) {
                GrowthSelectInfo info = (GrowthSelectInfo) adapter.x().get(position);
                info.setSelected(!info.getSelected());
                // The value is rebuilt from the whole list in list order, not tap order, so
                // tapping C and then A still stores "A|C".
                StringBuilder value = new StringBuilder();
                for (Object o : adapter.x()) {
                    GrowthSelectInfo selectInfo = (GrowthSelectInfo) o;
                    if (selectInfo.getSelected()) {
                        value.append(selectInfo.getName()).append("|");
                    }
                }
                // Drops the trailing '|' left by the loop; when nothing is selected the value
                // becomes an empty string, not null.
                if (value.length() > 0) {
                    String result = value.deleteCharAt(value.length() - 1).toString();
                    item.setValue(result);
                } else {
                    item.setValue("");
                }
                // Redraws the option list so the toggled check state becomes visible.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void bindDropDown(yj helper, GrowUpItemInfo item) {
        helper.k(R.id.drop_down_title, item.getName());
        Spinner spinner = (Spinner) helper.e(R.id.spinner_content);
        String[] attrs = item.getAttr().split("\\|");
        String value = item.getValue();
        // Defaults to the first option, so a null value or one that matches no option shows
        // attrs[0].
        int pos = 0;
        if (value != null) {
            for (int i = 0; i < attrs.length; i++) {
                if (attrs[i].equals(item.getValue())) {
                    pos = i;
                    break;
                }
            }
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(w,
                R.layout.growth_spinner_item, attrs);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(arrayAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                item.setValue(attrs[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Runs after the listener is attached, so the listener is already in place for this
        // initial selection.
        spinner.setSelection(pos, true);
    }

    private void bindTextInput(yj helper, GrowUpItemInfo item) {
        helper.k(R.id.input_title, item.getName());
        EditText input = (EditText) helper.e(R.id.input_content);
        // Rows are reused, so the watcher from the previous binding is removed first; otherwise it
        // would keep writing into the old item, and the setText below would overwrite that item's
        // value.
        Object oldWatcher = input.getTag(R.id.input_content);
        if (oldWatcher instanceof TextWatcher) {
            input.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Fills the field while no watcher is attached, so loading the stored value triggers no
        // write.
        input.setText(item.getValue());
        input.setHint("请输入" + item.getName());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                item.setValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        input.addTextChangedListener(watcher);
        // Stores the watcher under the input_content tag key so the next binding of this view can
        // find and detach it.
        input.setTag(R.id.input_content, watcher);
    }


    private void bindSingleSelect(yj helper, GrowUpItemInfo item) {
        helper.k(R.id.radio_title, item.getName());
        String[] attrs = item.getAttr().split("\\|");
        List<GrowthSelectInfo> data = new ArrayList<>();
        for (String attr : attrs) {
            // Only an exact, non-empty match with value is marked, so at most one option starts
            // selected.
            if (item.getValue() != null && !item.getValue().isEmpty() && item.getValue().equals(attr)) {
                data.add(new GrowthSelectInfo(attr, true));
            } else {
                data.add(new GrowthSelectInfo(attr, false));
            }
        }
        GrowthSelectAdapter adapter = new GrowthSelectAdapter();
        RecyclerView recyclerView = (RecyclerView) helper.e(R.id.radio_recycler_view);
        recyclerView.setAdapter(adapter);
        adapter.q0(data);
        adapter.t0(new wj.i() {
            @Override
            public void a(wj parent, View view, int position) {
                List<GrowthSelectInfo> data = adapter.x();
                // Clearing every option before marking the tapped one keeps at most one option
                // selected; the value becomes that option's name.
                for (GrowthSelectInfo info : data) {
                    info.setSelected(false);
                }
                GrowthSelectInfo info = data.get(position);
                info.setSelected(true);
                item.setValue(info.getName());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void bindTimePicker(yj helper, GrowUpItemInfo item) {
        helper.k(R.id.time_title, item.getName());
        TextView content = (TextView) helper.e(R.id.time_content);
        // Shows the stored date text, or nothing if value is null.
        content.setText(item.getValue());
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ka.a timePickerBuilder = new ka.a(GrowUpItemAdapter.this.w, new ka.b() {
                    @Override
                    public void a(Date date, View v) {
                        // Writes the same formatted string to the label and to the item, so what
                        // is shown matches what is saved.
                        String day = DateFormatter.formatDate(date);
                        content.setText(day);
                        item.setValue(day);
                    }
                });
                // 只显示年、月、日
                boolean[] types = {true, true, true, false, false, false};
                timePickerBuilder.Y(types).T().u();
            }
        });
    }
}
