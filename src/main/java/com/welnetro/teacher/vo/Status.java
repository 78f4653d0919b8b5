/*
 * Names three result states: SUCCESS, ERROR and LOADING.
 */
package com.welnetro.teacher.vo;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
