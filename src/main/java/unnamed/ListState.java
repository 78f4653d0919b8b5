/*
 * Holds a copy of an ExamItem list along with a position and an enabled flag; the constructor
 * copies the list, so later changes to the caller's list do not show here. equals and hashCode use
 * the items and the flag but not the position, and matchesItems compares only the items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class ListState {
    private final List<ExamItem> items;
    private final int position;
    private final boolean enabled;

    ListState(final List<ExamItem> items, final int position, final boolean enabled) {
        this.items = new ArrayList<ExamItem>(items);
        this.position = position;
        this.enabled = enabled;
    }

    List<ExamItem> getItems() {
        return items;
    }

    int getPosition() {
        return position;
    }

    boolean matchesItems(final List<ExamItem> items) {
        return this.items.equals(items);
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof ListState)) {
            return false;
        }
        final ListState other = (ListState) obj;
        return items.equals(other.getItems()) && enabled == other.enabled;
    }

    @Override
    public int hashCode() {
        return items.hashCode() ^ Boolean.valueOf(enabled).hashCode();
    }

    @Override
    public String toString() {
        return "{ " + items + " }";
    }
}
