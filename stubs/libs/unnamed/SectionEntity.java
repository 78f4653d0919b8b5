package unnamed;

/*
 * BaseRecyclerViewAdapterHelper's SectionEntity under the name the app's entities extend; it is an
 * hk, because HomeFragment reads its MenuSection rows through the minified name.
 */
public abstract class SectionEntity<T> extends hk<T> {
    public SectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionEntity(T t) {
        super(t);
    }
}
