/*
 * Shows each string in the simple_item_name text of a push_simple_item row, and skips binding when
 * the holder or the item is null.
 */
package unnamed;

import com.welnetro.teacher.R;

public final class PushSimpleAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    public PushSimpleAdapter(){
        super(R.layout.push_simple_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if(helper==null || item==null){
            return;
        }
        helper.setText(R.id.simple_item_name,item);
    }
}
