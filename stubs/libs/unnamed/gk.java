package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/* BaseRecyclerViewAdapterHelper's MultiItemEntity under its minified name (stand-in in stubs/libs). */
public interface gk extends MultiItemEntity {
}
