/*
 * Holds items in insertion order and merges new lists in front of them or behind them, dropping
 * any item whose selector key already appeared earlier in the merged order. Keys are compared with
 * equals and hashCode through a HashSet, so the selector must return keys with consistent
 * equality. Both Companion.create and the static create build an empty list whose fixed chunk size
 * of 20 is used only by getPageCount.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A list that keeps no two items with the same selected key.
 */
public final class DistinctList<T> {
    private final int chunkSize;
    private final List<T> items;
    private final Function1<T, Object> selector;

    public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

        public final <T> DistinctList<T> create(Function1<? super T, ? extends Object> function1) {
            NullChecks.checkParameterNotNull(function1, "selector");
            return new DistinctList<>(function1, null);
        }
    }

    private DistinctList(Function1<? super T, ? extends Object> function1) {
        this.selector = (Function1<T, Object>) function1;
        this.chunkSize = 20;
        this.items = new ArrayList();
    }

    public DistinctList(Function1 selector, ConstructorMarker marker) {
        this(selector);
    }

    public static final Companion Companion = new Companion(null);

    /** The companion's factory as Kotlin callers name it (DistinctList.create). */
    public static <T> DistinctList<T> create(Function1<? super T, ? extends Object> selector) {
        return Companion.create(selector);
    }

    /**
     * Returns the live backing list, not a copy; changes made through it skip the distinct check.
     */
    public final List<T> getItems() {
        return this.items;
    }

    /**
     * Counts chunks of 20 plus one: 0 to 19 items give 1, 20 to 39 give 2 and 40 give 3, so a
     * completely full last chunk still adds a page.
     */
    public final int getPageCount() {
        return this.items.size() >= this.chunkSize ? (this.items.size() / this.chunkSize) + 1 : 1;
    }

    public final boolean isSmallerThan(int capacity) {
        return this.items.size() < capacity;
    }

    /**
     * New elements go first, so on a key clash the incoming item wins and the older one is
     * removed; among duplicates inside elements, the first one is kept.
     */
    public final void addDistinctAtStart(final List<? extends T> elements) {
        NullChecks.checkParameterNotNull(elements, "elements");
        ArrayList tempList = new ArrayList();
        tempList.addAll(this.items);
        tempList.addAll(0, elements);
        this.items.clear();
        // keep only the first item for each selected key
        HashSet<Object> seenKeys = new HashSet<>();
        ArrayList<T> distinctItems = new ArrayList<>();
        for (Object element : tempList) {
            if (seenKeys.add(this.selector.invoke((T) element))) {
                distinctItems.add((T) element);
            }
        }
        this.items.addAll(distinctItems);
        tempList.clear();
    }

    /**
     * Existing items go first, so on a key clash the stored item stays and the incoming one is
     * dropped.
     */
    public final void addDistinctAtEnd(final List<? extends T> elements) {
        NullChecks.checkParameterNotNull(elements, "elements");
        ArrayList tempList = new ArrayList();
        tempList.addAll(this.items);
        tempList.addAll(elements);
        this.items.clear();
        // keep only the first item for each selected key
        HashSet<Object> seenKeys = new HashSet<>();
        ArrayList<T> distinctItems = new ArrayList<>();
        for (Object element : tempList) {
            if (seenKeys.add(this.selector.invoke((T) element))) {
                distinctItems.add((T) element);
            }
        }
        this.items.addAll(distinctItems);
        tempList.clear();
    }
}
