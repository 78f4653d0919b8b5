package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

/*
 * Stand-in for RxPermissions 0.9/0.10 (com.tbruyelle.rxpermissions2): a small working stand-in
 * written from the app's calls (not from the library's source). Whether a permission is held is
 * a device matter, so request() asks the Activity (checkSelfPermission) when it is subscribed to
 * and emits true only when every permission asked for is granted; it shows no system dialog.
 */
public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
