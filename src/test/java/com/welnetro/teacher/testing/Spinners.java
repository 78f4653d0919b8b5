package com.welnetro.teacher.testing;

import android.widget.Spinner;

/** A user's choice in a spinner: the item's row view reported to the spinner's listener, as the framework does. */
public final class Spinners {
    private Spinners() {
    }

    public static void choose(Spinner spinner, int position) {
        spinner.getOnItemSelectedListener().onItemSelected(spinner,
                spinner.getAdapter().getView(position, null, spinner), position, spinner.getAdapter().getItemId(position));
    }
}
