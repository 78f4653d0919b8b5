package unnamed;

import com.welnetro.teacher.app.App;

/** The app's version name (j), as the About screen shows it. */
public final class qo {
    private qo() {
    }

    public static String j() {
        return PackageUtils.getVersionName(App.Companion.getInstance());
    }
}
