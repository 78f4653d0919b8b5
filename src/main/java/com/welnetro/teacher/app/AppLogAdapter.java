/*
 * Extends AndroidLogAdapter with the given delegate strategy, but it answers false to isLoggable
 * for every priority and tag.
 */
package com.welnetro.teacher.app;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.PrettyFormatStrategy;

public final class AppLogAdapter extends AndroidLogAdapter {

    private final PrettyFormatStrategy formatStrategy;

    AppLogAdapter(PrettyFormatStrategy formatStrategy, FormatStrategy delegate){
        // The delegate goes to the superclass, while the first argument is only stored.
        super(delegate);
        this.formatStrategy = formatStrategy;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return false;
    }

}
