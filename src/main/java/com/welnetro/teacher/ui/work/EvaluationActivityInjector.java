package com.welnetro.teacher.ui.work;

public final class EvaluationActivityInjector {
    /**
     * Direct field assignment. Must run before the activity reads factory.
     */
    public static void injectViewModelFactory(EvaluationActivity instance, androidx.lifecycle.ViewModelProvider.Factory viewModelFactory) {
        instance.factory = viewModelFactory;
    }
}
