package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Part of the MPAndroidChart 3.1 stand-in (JitPack only, not served by Maven Central), a small
 * working stand-in written from the app's calls: the slices of a pie, with the gap between slices and how far a
 * selected slice moves out (dp), and where the values are written.
 */
public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private float mSliceSpace;
    private float mShift = 18f;
    private boolean mValueLineVariableLength = true;
    private ValuePosition mYValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    public void setSliceSpace(float spaceDp) {
        mSliceSpace = Math.max(0f, Math.min(spaceDp, 20f));
    }

    public float getSelectionShift() {
        return mShift;
    }

    public void setSelectionShift(float shift) {
        mShift = shift;
    }

    public boolean isValueLineVariableLength() {
        return mValueLineVariableLength;
    }

    /** Kept only: the stand-in draws every outside value's line at one length. */
    public void setValueLineVariableLength(boolean valueLineVariableLength) {
        mValueLineVariableLength = valueLineVariableLength;
    }

    public ValuePosition getYValuePosition() {
        return mYValuePosition;
    }

    public void setYValuePosition(ValuePosition position) {
        mYValuePosition = position;
    }
}
