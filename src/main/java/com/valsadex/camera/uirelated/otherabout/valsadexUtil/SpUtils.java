/*
 * A thin wrapper over the private "config" SharedPreferences file for boolean and string settings;
 * every instance reads and writes the same file.
 */
package com.valsadex.camera.uirelated.otherabout.valsadexUtil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences封装，暂存基本配置信息
 */
public class SpUtils {
    private static final String SP_NAME = "config";
    private final SharedPreferences sp;

    public SpUtils(Context context) {
        // The application context keeps a long-lived SpUtils from holding on to an Activity.
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after a put already sees the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
