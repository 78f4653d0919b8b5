/*
 * Sets the TeacherApi that PkFragment's network loads use.
 */
package com.welnetro.teacher.ui.kxkl;

import unnamed.TeacherApi;

public final class PkFragmentInjector {
    public static void setApi(PkFragment pageFragment, TeacherApi api) {
        pageFragment.api = api;
    }
}
