package com.bigkoo.pickerview.listener;

import android.view.View;

/*
 * Stand-in for Android-PickerView's CustomListener: a small working stand-in written from the
 * app's calls (not from the library's source). Called with the picker's custom layout once it is
 * inflated, so the app can look up and wire its views.
 */
public interface CustomListener {
    void customLayout(View v);
}
