package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for Bugly's crash reporter (com.tencent.bugly:crashreport): a small working stand-in
 * written from the app's calls. Bugly sends crash reports to an outside host, so this one records
 * nothing and sends nothing; uncaught exceptions go to the default handler as before.
 */
public class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
