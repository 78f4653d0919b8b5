package unnamed;

import com.chad.library.adapter.base.entity.SectionEntity;

/* BaseRecyclerViewAdapterHelper's SectionEntity under its minified name (stand-in in stubs/libs). */
public abstract class hk<T> extends SectionEntity<T> {
    public hk(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public hk(T t) {
        super(t);
    }
}
