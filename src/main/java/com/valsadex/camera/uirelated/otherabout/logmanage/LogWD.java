/*
 * Writes tagged debug lines and exception traces to logcat under one fixed tag, gated by the bit
 * mask LogManagerWD.LOG_SWITCH, which is read again on every call.
 */
package com.valsadex.camera.uirelated.otherabout.logmanage;

import android.util.Log;

public class LogWD {
    private static final String TAG = "wdlog";

    /**
     * 只有 level 位在 LOG_SWITCH 中打开时才输出到 logcat
     */
    public static void writeMsg(Object tag, int level, String msg) {
        // A message prints when any bit of level is also set in the mask, so a mask of 0 silences
        // everything.
        if ((LogManagerWD.LOG_SWITCH & level) != 0) {
            Log.d(TAG, (tag == null ? "null" : tag.getClass().getSimpleName()) + ": " + msg);
        }
    }

    public static void writeMsg(Exception e) {
        // Exceptions ignore levels: any nonzero mask logs them with their stack trace.
        if (LogManagerWD.LOG_SWITCH != 0) {
            Log.e(TAG, "exception", e);
        }
    }
}
