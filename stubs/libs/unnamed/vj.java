package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/*
 * BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter under its minified name: a wj whose
 * items give their view type; y0 = addItemType (the layout of one view type).
 */
public abstract class vj<T extends MultiItemEntity, K extends yj> extends wj<T, K> {
    public vj(List<T> data) {
        super(data);
    }

    protected void y0(int type, int layoutResId) {
        addItemType(type, layoutResId);
    }
}
