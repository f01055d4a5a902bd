/*
 * Names the Camera folder under the app's external files directory as an absolute path; the folder
 * itself is not created here, so callers such as the test's dir() make it.
 */
package com.valsadex.camera.uirelated.otherabout.valsadexUtil;

import com.valsadex.camera.WDApplication;

import java.io.File;

public class AppPathInfo {
    /**
     * 照片、视频的保存目录（相册也从这里读取）。位于应用自己的外部文件目录，
     * 新版 Android 上保存无需存储权限。
     */
    public static String getSaveCameraDataPath2AndroidO() {
        return new File(WDApplication.getInstance().getExternalFilesDir(null), "Camera").getAbsolutePath();
    }
}
