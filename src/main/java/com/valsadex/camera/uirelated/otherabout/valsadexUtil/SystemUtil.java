/*
 * Window and package helpers: one makes the status bar transparent with the content drawn beneath
 * it, and the others read the app's label, package name and version name.
 */
package com.valsadex.camera.uirelated.otherabout.valsadexUtil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SystemUtil {

    /**
     * Keeps light status-bar icons, as used on dark screens.
     */
    public static void setTransparent(Activity activity) {
        setTransparent(activity, false);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下方（EdgeLayout 负责让出状态栏高度）
     *
     * @param darkStatusText 状态栏文字是否为深色（浅色背景的界面）
     */
    public static void setTransparent(Activity activity, boolean darkStatusText) {
        Window window = activity.getWindow();
        // With the translucent flag set the system draws its own scrim and setStatusBarColor has
        // no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor takes effect only while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lays the content out under the status bar, with insets kept stable when the bars show or
        // hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Dark status-bar icons exist only from Android 6.0 (M); older versions keep light icons.
        if (darkStatusText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty version name instead of an exception.
            return "";
        }
    }
}
