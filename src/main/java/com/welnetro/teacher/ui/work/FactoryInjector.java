/*
 * Holds the single step that hands a ViewModelProvider.Factory to a ReadDetailFragment; initData
 * later builds its view model with that factory.
 */
package com.welnetro.teacher.ui.work;

import androidx.lifecycle.ViewModelProvider;

public final class FactoryInjector
{

	public static void injectFactory(ReadDetailFragment detailFragment, ViewModelProvider.Factory
			viewModelFactory) {
		detailFragment.factory = viewModelFactory;

	}

}
