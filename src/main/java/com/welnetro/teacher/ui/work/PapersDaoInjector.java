/*
 * Sets FilterActivity's public papersDao field, which initData queries for the paper's questions.
 */
package com.welnetro.teacher.ui.work;

import unnamed.PaperDao;

public final class PapersDaoInjector {
    public static void injectPapersDao(FilterActivity instance, PaperDao papersDao) {
        instance.papersDao = papersDao;
    }
}
