package com.valsadex.camera.uirelated.otherabout.valsadexUtil;

/**
 * Preference keys, intent extra keys and file name parts shared by the screens.
 */
public class Constant {
    /** 是否首次启动（用户须知未同意） */
    public static final String LAUNCHER_FIRST = "LAUNCHER_FIRST";
    /** 网页界面：网页路径 */
    public static final String WEB_HTML = "WEB_HTML";
    /** 网页界面：是否本地网页 */
    public static final String WEB_TYPE = "WEB_TYPE";
    public static final String SAVE_PHOTO_SUFFIX = ".jpg";
    /** 最后保存的照片或视频路径 */
    public static final String SAVE_FILE_LAST_PATH = "SAVE_FILE_LAST_PATH";
    /** 日志开关 */
    public static final String LOGCAT_SWITCH = "LOGCAT_SWITCH";
}
