/*
 * Keeps a static reference to the running application, runs the settings-based setup only once the
 * first-launch flag has been cleared, and counts started activities so registered listeners learn
 * when the whole app goes to the background or comes back. onCreate registers the lifecycle
 * callbacks before anything else, so the count is correct from the first activity. Listeners are
 * notified only when the count moves from 0 to 1 or from 1 to 0, and never when the user moves
 * between activities.
 */
package com.valsadex.camera;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valsadex.camera.uirelated.otherabout.Language.LanguageInfo;
import com.valsadex.camera.uirelated.otherabout.Language.Strings;
import com.valsadex.camera.uirelated.otherabout.logmanage.LogManagerWD;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.AppPathInfo;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.Constant;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SpUtils;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.UtilTools;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WDApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the application object has been created.
     */
    private static WDApplication instance;

    /**
     * A copy-on-write list makes each notification loop work on a snapshot, so a listener can
     * remove itself or another listener inside onBackground or onForeground without a
     * ConcurrentModificationException.
     */
    private final List<BackgroundOrForegroundListener> mListeners = new CopyOnWriteArrayList<>();
    /** 已启动（onStart 之后、onStop 之前）的界面数，降到 0 即进入后台 */
    private int mStartedActivities = 0;

    public static WDApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        // 首次启动要等用户同意须知后（InitFrameActivity 收到 125）才 init
        if (!new SpUtils(this).getBoolean(Constant.LAUNCHER_FIRST, true)) {
            init();
        }
    }

    /**
     * 用户同意须知后的初始化：日志开关、应用内语言、照片视频保存目录
     */
    public void init() {
        SpUtils spUtils = new SpUtils(this);
        // The stored logcat switch defaults to off; on maps to the full mask 16777215 and off maps
        // to 0.
        LogManagerWD.LOG_SWITCH = spUtils.getBoolean(Constant.LOGCAT_SWITCH, false) ? 16777215 : 0;
        String language = LanguageInfo.getInstance().getSetLanguage(this);
        // isAUTO is true only when the stored value is exactly "auto"; the same string still goes
        // to Strings.setLanguage unchanged.
        LanguageInfo.isAUTO = "auto".equals(language);
        Strings.setLanguage(this, language);
        createTempCacheDir();
    }

    /**
     * 创建照片视频的保存目录
     */
    public void createTempCacheDir() {
        UtilTools.createFolderInSdcard(AppPathInfo.getSaveCameraDataPath2AndroidO());
    }

    /**
     * The contains check uses equals, so registering the same listener twice keeps one entry and
     * it is notified once per change.
     */
    public void setBackgroundOrForegroundListener(BackgroundOrForegroundListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeBackgroundOrForegroundListener(BackgroundOrForegroundListener listener) {
        mListeners.remove(listener);
    }

    public interface BackgroundOrForegroundListener {
        void onBackground();

        void onForeground();
    }

    private class LifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment compares the old count. For example, A starts (0 to 1,
            // onForeground fires), then B starts (1 to 2), then A stops (2 to 1), and nothing
            // fires, because the new activity starts before the old one stops.
            if (mStartedActivities++ == 0) {
                for (BackgroundOrForegroundListener listener : mListeners) {
                    listener.onForeground();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The pre-decrement compares the new count, so onBackground fires only when the last
            // started activity stops.
            if (--mStartedActivities == 0) {
                for (BackgroundOrForegroundListener listener : mListeners) {
                    listener.onBackground();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
