/*
 * Stores and reads the chosen language code in the app's preferences through SpUtils under one
 * key. setLanguage always writes with the application context, while reads use whatever context is
 * passed in.
 */
package com.valsadex.camera.uirelated.otherabout.Language;

import android.content.Context;

import com.valsadex.camera.WDApplication;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SpUtils;

/**
 * 保存用户选择的语言代号
 */
public class LanguageInfo {
    private static final String LANGUAGE_KEY = "LANGUAGE";
    private static final LanguageInfo instance = new LanguageInfo();

    /** 当前是否跟随系统语言 */
    public static boolean isAUTO = true;

    public static LanguageInfo getInstance() {
        return instance;
    }

    /**
     * @return 保存的语言代号，未选择过时为 auto
     */
    public String getSetLanguage(Context context) {
        return new SpUtils(context).getString(LANGUAGE_KEY, "auto");
    }

    public void setLanguage(String code) {
        new SpUtils(WDApplication.getInstance()).putString(LANGUAGE_KEY, code);
    }
}
