package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/*
 * BaseRecyclerViewAdapterHelper's BaseViewHolder under the alias the app's adapters use: the
 * minified holder yj (its letters) plus setBackgroundResource (= setBackgroundRes) and setBold;
 * setText returns this holder's own type, as the callers keep its result in an alias variable.
 */
public class BaseViewHolder extends yj {
    public BaseViewHolder(View view) {
        super(view);
    }

    @Override
    public BaseViewHolder setText(int viewId, CharSequence value) {
        super.setText(viewId, value);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int backgroundRes) {
        setBackgroundRes(viewId, backgroundRes);
        return this;
    }

    public BaseViewHolder setBold(int viewId) {
        TextView view = getView(viewId);
        view.setTypeface(view.getTypeface(), Typeface.BOLD);
        return this;
    }
}
