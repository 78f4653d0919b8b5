package com.uuzuche.lib_zxing.activity;

/**
 * Stand-in for the uuzuche zxing library's CodeUtils (not served by Maven Central): a small
 * working stand-in written from the app's calls. Only the keys and values of the scan result that
 * CaptureActivity hands back (the app reads them as literals).
 */
public class CodeUtils {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    private CodeUtils() {
    }
}
