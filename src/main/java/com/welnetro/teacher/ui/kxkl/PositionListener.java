/*
 * Callback interface with one method that receives an integer position.
 */
package com.welnetro.teacher.ui.kxkl;

public interface PositionListener {
    void onPositionSelected(int i2);
}
