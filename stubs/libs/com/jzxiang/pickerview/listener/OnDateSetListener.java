package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

/*
 * Stand-in for JZXiang TimePickerDialog's OnDateSetListener: a small working stand-in written from
 * the app's calls (not from the library's source). Called with the picked time in milliseconds.
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
