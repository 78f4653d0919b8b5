package com.jzxiang.pickerview.data;

/*
 * Stand-in for JZXiang TimePickerDialog's Type: a small working stand-in written from the app's
 * calls (not from the library's source). Which fields the dialog picks; the app asks for ALL
 * (date and time).
 */
public enum Type {
    ALL
}
