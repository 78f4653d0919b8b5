package unnamed;

import androidx.fragment.app.FragmentActivity;

/*
 * RxPermissions under its minified name, handing on to the stand-in (stubs/libs/com/tbruyelle)
 * through PermissionRequester: l = request; the Observable it returns takes B = subscribe(onNext).
 */
public class vu0 extends PermissionRequester {
    public vu0(FragmentActivity activity) {
        super(activity);
    }

    public Result l(String... permissions) {
        return request(permissions);
    }
}
