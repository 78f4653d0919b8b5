package unnamed;

import androidx.fragment.app.FragmentManager;
import dagger.android.support.DaggerAppCompatActivity;

/** dagger-android-support's {@code DaggerAppCompatActivity} under its minified name; {@code H} = getSupportFragmentManager. */
public abstract class cz0 extends DaggerAppCompatActivity {
    public FragmentManager H() {
        return getSupportFragmentManager();
    }
}
