package com.welnetro.teacher.ui;

import androidx.lifecycle.y;

public final class MainActivityFieldSetter {
    public static void bindMainActivityField(MainActivity activity, y.a factory) {
        activity.viewModelFactory = factory;
    }
}
