// Stand-in for Tencent Bugly's crash reporter (com.tencent.bugly:crashreport): a crash-report
// stand-in that sends nothing. It only records that it was set up.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private static String appId;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }
}
