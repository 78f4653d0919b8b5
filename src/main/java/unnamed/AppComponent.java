package unnamed;

import android.app.Application;

import com.welnetro.teacher.app.App;

/**
 * The application's component: it injects App, and through App's injector every screen that
 * extends BaseActivity or BaseFragment. DaggerAppComponent implements it.
 */
public interface AppComponent extends vy0<App> {

    @Override
    void inject(App app);

    interface Builder {
        Builder application(Application application);

        AppComponent build();
    }
}
