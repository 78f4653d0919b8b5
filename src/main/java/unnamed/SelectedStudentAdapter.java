/*
 * Keeps a deduplicated list of push students and draws each as one name row. Two students count as
 * the same when their StudentId matches. addItem and addData append only students not yet present.
 * The remove methods drop rows by the same id match. getStudentIdsString reads the final list in
 * display order.
 */
package unnamed;

import android.text.TextUtils;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.PushStudent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The students chosen for a push, each once (by StudentId), in the order they were chosen.
 */
public final class SelectedStudentAdapter extends BaseQuickAdapter<PushStudent, BaseViewHolder> {
    public SelectedStudentAdapter() {
        super(R.layout.push_simple_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushStudent item) {
        if (helper == null || item == null) {
            return;
        }
        helper.setText(R.id.simple_item_name, item.getName());
    }

    /**
     * Linear scan comparing ids only, so a different PushStudent object with an existing id is
     * found; -1 means absent.
     */
    private int indexOf(PushStudent student) {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getStudentId() == student.getStudentId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The single-item addData overload is not overridden here, so the id check has to happen
     * before it.
     */
    public void addItem(PushStudent student) {
        if (indexOf(student) == -1) {
            addData(student);
        }
    }

    /**
     * Filters twice: against rows already shown (by id) and, through fresh.contains, against
     * students repeated earlier in the same batch. An all-duplicate batch hands an empty list to
     * super.
     */
    @Override
    public void addData(Collection<? extends PushStudent> newData) {
        List<PushStudent> fresh = new ArrayList<>();
        for (PushStudent student : newData) {
            if (indexOf(student) == -1 && !fresh.contains(student)) {
                fresh.add(student);
            }
        }
        super.addData(fresh);
    }

    public void removeItem(PushStudent student) {
        int index = indexOf(student);
        if (index != -1) {
            // Edits the backing list directly, so the whole list is redrawn instead of a single
            // removal notification.
            getData().remove(index);
            notifyDataSetChanged();
        }
    }

    public void removeItems(List<PushStudent> students) {
        for (PushStudent student : students) {
            removeItem(student);
        }
    }

    public int getCount() {
        return getData().size();
    }

    /** The chosen students' ids joined by commas, as the push request takes them ("" for none). */
    public String getStudentIdsString() {
        List<Integer> ids = new ArrayList<>();
        for (PushStudent student : getData()) {
            ids.add(student.getStudentId());
        }
        // For example, students with ids 3 and 7 give "3,7".
        return TextUtils.join(",", ids);
    }
}
