package com.welnetro.teacher.ui.work;

/**
 * Declares an empty final class with no members or behavior.
 */
public final class StatusSwitchMap2 {

}
