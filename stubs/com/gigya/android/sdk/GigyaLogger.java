/*
 * Stand-in for the Gigya sign-in SDK (com.gigya.android.sdk): its logger switches. Debug mode
 * sends the stand-in's own log lines to android.util.Log. See Gigya.java.
 */
package com.gigya.android.sdk;

import android.content.Context;
import android.util.Log;

public class GigyaLogger {
    private static boolean debugMode = false;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void enableSmartLog(Context context) {
    }

    static void debug(String tag, String message) {
        if (debugMode) {
            Log.d(tag, message);
        }
    }
}
