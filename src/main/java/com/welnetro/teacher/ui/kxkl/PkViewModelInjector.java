/*
 * Sets the PkRepository that the load methods of PkViewModel need.
 */
package com.welnetro.teacher.ui.kxkl;

public final class PkViewModelInjector {
    public static void setRepository(PkViewModel instance, PkRepository repository) {
        instance.repo = repository;
    }
}
