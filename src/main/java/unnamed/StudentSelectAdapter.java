/*
 * Drives a checkbox list of PushStudent entries headed by a select-all sentinel named 全选, with
 * every id set to -1. students is the full master copy, while the x() list holds what is shown;
 * filterByName cuts that list down and refreshData copies the master back into it. A click updates
 * both lists, keeps the sentinel in step and reports the change through onStudentChecked or
 * onGroupChecked.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.PushStudent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StudentSelectAdapter extends BaseQuickAdapter<PushStudent, BaseViewHolder> {
    /**
     * Master copy that filtering never shrinks; addStudents puts the sentinel at index 0 whenever
     * this list is empty.
     */
    private final ArrayList<PushStudent> students = new ArrayList<>();
    private Function2<? super PushStudent, ? super Boolean, Unit> onStudentChecked;
    private Function2<? super List<PushStudent>, ? super Boolean, Unit> onGroupChecked;

    public final void addStudents(List<PushStudent> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The first entry is the "select all" item.
        if (students.isEmpty()) {
            students.add(new PushStudent(-1, -1, "全选", -1, -1, false));
        }
        // Only the master list grows here; nothing is shown until refreshData copies it into the
        // x() list.
        students.addAll(list);
    }

    public final void refreshData() {
        x().clear();
        x().addAll(students);
        notifyDataSetChanged();
    }

    public StudentSelectAdapter() {
        super(R.layout.push_item_student);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushStudent item) {
        if (helper == null || item == null) return;
        helper.k(R.id.cb_student, item.getName()).h(R.id.cb_student, item.isChecked());
        CheckBox checkBox = (CheckBox) helper.e(R.id.cb_student);
        if (checkBox == null) return;
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!Intrinsics.areEqual(item.getName(), "全选")) {
                    item.setChecked(checkBox.isChecked());
                    // Mirrors the check into the master entry that equals the item; an item
                    // missing from students gives indexOf -1, and get then throws
                    // IndexOutOfBoundsException.
                    students.get(students.indexOf(item)).setChecked(checkBox.isChecked());
                    Function2 callback = onStudentChecked;
                    if (callback != null) {
                        callback.invoke(item, checkBox.isChecked());
                    }

                    // "Select all" is checked only when every student is checked.
                    boolean allChecked = true;
                    // Scans only the shown list, so after a filter the sentinel becomes checked
                    // once every visible student is checked, even if hidden ones are not.
                    for (PushStudent pushStudent : x()) {
                        if (!Intrinsics.areEqual(pushStudent.getName(), "全选")) {
                            if (!pushStudent.isChecked()) {
                                allChecked = false;
                                break;
                            }
                        }
                    }
                    if (allChecked) {
                        for (PushStudent p1 : x()) {
                            if (Intrinsics.areEqual(p1.getName(), "全选")) {
                                p1.setChecked(true);
                            }
                        }
                    } else {
                        for (PushStudent p2 : x()) {
                            if (Intrinsics.areEqual(p2.getName(), "全选")) {
                                p2.setChecked(false);
                            }
                        }
                    }
                    // Refreshes position 0 only, which holds the sentinel as long as it sits first
                    // in the shown list.
                    notifyItemChanged(0);
                } else {
                    // The select-all state is copied to every entry of both lists, the sentinel
                    // included, so hidden students change too.
                    for (PushStudent p3 : x()) {
                        p3.setChecked(checkBox.isChecked());
                    }
                    for (PushStudent p4 : students) {
                        p4.setChecked(checkBox.isChecked());
                    }
                    Function2 callback = onGroupChecked;
                    if (callback != null) {
                        Iterable iterable = x();
                        Intrinsics.checkNotNullExpressionValue(iterable, "data");
                        Collection collection = new ArrayList<>();
                        // The callback gets only the shown students, without the sentinel; while a
                        // filter is on, hidden students are changed but not reported.
                        for (Object element : iterable) {
                            if (!Intrinsics.areEqual(((PushStudent) element).getName(), "全选")) {
                                collection.add(element);
                            }
                        }
                        callback.invoke(collection, checkBox.isChecked());
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    public final void filterByName(String search) {
        Intrinsics.checkNotNullParameter(search, "search");
        // Drops from the shown list every master entry whose name does not contain search, matched
        // case-sensitively; an empty search matches every name and drops nothing. Searches only
        // narrow the list, and refreshData brings back the rest. The sentinel stays only if its
        // own name contains search.
        x().removeAll(students.stream().filter(new Predicate<PushStudent>() {
            @Override
            public final boolean test(PushStudent t) {
                return !StringsKt.contains(t.getName(), search, false);
            }
        }).collect(Collectors.toList()));
        notifyDataSetChanged();
    }

    public final void removeByTeam(int teamId) {
        // Matches on team only; the sentinel, whose team id is -1, is removed only when teamId is
        // -1.
        x().removeAll(x().stream().filter(new Predicate<PushStudent>() {
            @Override
            public final boolean test(PushStudent t) {
                return t.getTeamId() == teamId;
            }
        }).collect(Collectors.toList()));
        students.removeAll(students.stream().filter(new Predicate<PushStudent>() {
            @Override
            public boolean test(PushStudent t) {
                return t.getTeamId() == teamId;
            }
        }).collect(Collectors.toList()));
        // A single remaining entry is taken to be the sentinel alone, so both lists are cleared
        // and the next addStudents adds a fresh sentinel.
        boolean isOnlySelectAll = x().size() == 1;
        if (isOnlySelectAll) {
            x().clear();
            students.clear();
        }
        notifyDataSetChanged();
    }

    public final void removeByGroupAndTeam(int teamId, int groupId) {
        x().removeAll(x().stream().filter(new Predicate<PushStudent>() {
            @Override
            public final boolean test(PushStudent t) {
                // Both ids must match: removing team 2, group 5 leaves a team 2, group 6 student
                // in place.
                return t.getGroupId() == groupId && t.getTeamId() == teamId;
            }
        }).collect(Collectors.toList()));
        students.removeAll(students.stream().filter(new Predicate<PushStudent>() {
            @Override
            public boolean test(PushStudent t) {
                return t.getGroupId() == groupId && t.getTeamId() == teamId;
            }
        }).collect(Collectors.toList()));
        boolean isOnlySelectAll = x().size() == 1;
        if (isOnlySelectAll) {
            x().clear();
            students.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public void addData(Collection newData) {
        Intrinsics.checkNotNullParameter(newData, "newData");
        // When the shown list is empty, a sentinel is handed to i() before newData. This path
        // never touches students, so a later refreshData drops entries that were added only here.
        if (x().isEmpty()) {
            i(new PushStudent(-1, -1, "全选", -1, -1, false));
        }
        super.addData(newData);
    }

    public final void setOnGroupChecked(Function2<? super List<PushStudent>, ? super Boolean, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        onGroupChecked = listener;
    }

    public final void setOnStudentChecked(Function2<? super PushStudent, ? super Boolean, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        onStudentChecked = listener;
    }
}
