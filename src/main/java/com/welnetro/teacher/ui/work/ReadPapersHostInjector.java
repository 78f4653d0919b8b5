/*
 * Sets the repository field of a StudentWorkViewModel to the given PapersRepository and does
 * nothing else.
 */
package com.welnetro.teacher.ui.work;

import unnamed.PapersRepository;

public final class ReadPapersHostInjector {

	public static void injectPresenter(StudentWorkViewModel instance,
			PapersRepository presenter) {
		instance.repository = presenter;
	}
}
