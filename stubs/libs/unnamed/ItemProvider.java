package unnamed;

import com.chad.library.adapter.base.util.MultiTypeDelegate;

/*
 * BaseRecyclerViewAdapterHelper's MultiTypeDelegate under the name KxklHomeAdapter uses:
 * getItemType gives an item's view type, addItemType (= registerItemType) its layout.
 */
public abstract class ItemProvider<T> extends MultiTypeDelegate<T> {
    public ItemProvider<T> addItemType(int type, int layoutResId) {
        registerItemType(type, layoutResId);
        return this;
    }
}
