/*
 * Writes the view-model factory and the shared Filter into a ReadPapersFragment's public fields;
 * both must be set before initData and any filter listener run.
 */
package com.welnetro.teacher.ui.work;

import androidx.lifecycle.ViewModelProvider;

public final class ReadPapersInjector {

	public static void injectViewModelFactory(ReadPapersFragment instance,
			ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	public static void injectFilter(ReadPapersFragment instance,
			SubjectViewModel.Filter filter) {
		instance.filter = filter;
	}
}
