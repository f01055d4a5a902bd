/*
 * Resolves string resources in the language chosen inside the app. It copies the current
 * configuration, sets the chosen locale on the copy and reads through a context created from it.
 * CODES and LOCALES are parallel arrays, so the same index links an app code to its language tag
 * in both directions.
 */
package com.valsadex.camera.uirelated.otherabout.Language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 按应用内选择的语言取字符串（与系统语言无关）。语言代号：english、schinese、german、
 * japanese、spanish、italian、french；auto 表示跟随系统语言。
 */
public class Strings {
    private static final String[] CODES = {"english", "schinese", "german", "japanese", "spanish", "italian", "french"};
    private static final String[] LOCALES = {"en", "zh", "de", "ja", "es", "it", "fr"};

    private static String language = "auto";

    public static String getString(int resId, Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(toLocale(getLanguage()));
        return context.createConfigurationContext(config).getResources().getString(resId);
    }

    /**
     * 当前语言代号，auto 换成系统语言对应的代号（不在列表中的系统语言按 english）
     */
    public static String getLanguage() {
        if (!"auto".equals(language)) {
            return language;
        }
        // With system language de this returns german; with pt, which has no match, it returns
        // english.
        String system = Locale.getDefault().getLanguage();
        for (int i = 0; i < LOCALES.length; i++) {
            if (LOCALES[i].equals(system)) {
                return CODES[i];
            }
        }
        return "english";
    }

    public static void setLanguage(Context context, String code) {
        language = code;
    }

    private static Locale toLocale(String code) {
        // Chinese is mapped to the full zh-CN locale before the array lookup, which would
        // otherwise give bare zh.
        if ("schinese".equals(code)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i].equals(code)) {
                return new Locale(LOCALES[i]);
            }
        }
        return Locale.ENGLISH;
    }
}
