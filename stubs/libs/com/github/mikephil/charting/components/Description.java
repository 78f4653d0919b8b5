package com.github.mikephil.charting.components;

/**
 * Part of the MPAndroidChart 3.1 stand-in (JitPack only, not served by Maven Central), a small
 * working stand-in written from the app's calls: the chart's description text (the app only turns it off, so
 * it has no text here).
 */
public class Description extends ComponentBase {
}
