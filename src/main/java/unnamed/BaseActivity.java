package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * The same toolbar screen as ToolbarActivity under the names some screens use: getTitleText for
 * the title, and initToolbar then initContent in place of initView.
 */
public abstract class BaseActivity extends ToolbarActivity {

    public abstract String getTitleText();

    protected void initToolbar() {
    }

    protected abstract void initContent();

    @Override
    public String getToolbarTitle() {
        return getTitleText();
    }

    @Override
    protected void initView() {
        initToolbar();
        initContent();
    }

    public Toolbar toolbar() {
        return getToolbar();
    }

    public View findCachedView(int id) {
        return _$_findCachedViewById(id);
    }
}
