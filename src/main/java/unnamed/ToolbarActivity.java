/*
 * Builds each screen's view tree in code. It makes a vertical LinearLayout with a white-titled
 * Toolbar on top and inflates the subclass layout below it. Only after that does it call initView.
 * Subclasses supply the layout id, the title and initView, and reach the toolbar through
 * getToolbar.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welnetro.teacher.R;

/**
 * Base of the screens that show their layout (getLayoutId) under a toolbar titled
 * getToolbarTitle; initView runs once both are in place.
 */
public abstract class ToolbarActivity extends AppCompatActivity {
    private Toolbar toolbar;

    public abstract int getLayoutId();

    public abstract String getToolbarTitle();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The theme's action bar is hidden so only this Toolbar shows; the toolbar is not
            // installed as the support action bar.
            actionBar.hide();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        // getToolbarTitle is called during onCreate, so subclasses must be able to answer it
        // before initView.
        toolbar.setTitle(getToolbarTitle());
        toolbar.setTitleTextColor(0xFFFFFFFF);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        root.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Attaching to root lets the layout's own LinearLayout params apply, placing it under the
        // toolbar.
        getLayoutInflater().inflate(getLayoutId(), root, true);
        setContentView(root);
        // Runs after setContentView, so findViewById in initView sees the inflated views.
        initView();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Plain findViewById with no caching; each call searches the view tree again.
     */
    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }
}
