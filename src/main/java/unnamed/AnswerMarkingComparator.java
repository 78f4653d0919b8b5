/*
 * Compares two elements as StudentAnswer by their isMarking flags. It passes b before a to
 * compareValues, so the natural order is reversed, and any other element type throws
 * ClassCastException.
 */
package unnamed;

import com.welnetro.teacher.vo.entity.StudentAnswer;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// answers already marked sort first
public final class AnswerMarkingComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {

        return ComparisonsKt.compareValues(((StudentAnswer) b).getIsMarking(), ((StudentAnswer) a).getIsMarking());
    }
}
