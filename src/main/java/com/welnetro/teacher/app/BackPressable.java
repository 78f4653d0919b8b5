/*
 * Lets a fragment claim a back press; returning true tells BackPressHelper the press was consumed.
 */
package com.welnetro.teacher.app;

public interface BackPressable {

    boolean handleBackPress();
}
