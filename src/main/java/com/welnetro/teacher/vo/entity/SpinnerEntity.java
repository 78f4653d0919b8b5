/*
 * Requires each subclass to supply the string returned by getSpinnerTitle.
 */
package com.welnetro.teacher.vo.entity;

public abstract class SpinnerEntity {

    public abstract String getSpinnerTitle();
}
