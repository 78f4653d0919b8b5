// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity
// (com.chad.library.adapter.base.entity) under its minified name: an item that tells a
// multi-type adapter which of its layouts to use.
package unnamed;

public interface gk {
    int getItemType();
}
