/*
 * Small shared UI and file helpers: plain and icon toasts, the shutter sound, a millisecond
 * timestamp, folder and file creation, and percent-decoding of paths. The shutter player is
 * created once and reused for later shots.
 */
package com.valsadex.camera.uirelated.otherabout.valsadexUtil;

import android.content.Context;
import android.media.MediaActionSound;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.valsadex.camera.R;
import com.valsadex.camera.databinding.ValsadexToastBinding;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilTools {
    /**
     * Created lazily on the first shot and kept for the life of the process; the synchronized
     * method guards its creation.
     */
    private static MediaActionSound shutterSound;

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 居中显示成功或失败图标
     */
    public static void showResultToast(Context context, boolean isSuccessful) {
        ValsadexToastBinding binding = ValsadexToastBinding.inflate(LayoutInflater.from(context));
        binding.toastIcon.setImageResource(isSuccessful ? R.mipmap.ic_toast_success : R.mipmap.ic_toast_fail);
        // The application context lets the toast outlive the screen that asked for it.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(binding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centred on screen instead of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Both orientation variants show the same centred toast.
     */
    public static void showResultToastForPortrait(Context context, boolean isSuccessful) {
        showResultToast(context, isSuccessful);
    }

    public static void showResultToastForLand(Context context, boolean isSuccessful) {
        showResultToast(context, isSuccessful);
    }

    /**
     * 播放系统拍照快门声
     */
    public static synchronized void playTakePhotoAudio(Context context) {
        if (shutterSound == null) {
            shutterSound = new MediaActionSound();
        }
        // MediaActionSound loads the platform shutter click on first use and plays it.
        shutterSound.play(MediaActionSound.SHUTTER_CLICK);
    }

    /**
     * 带毫秒的日期时间，例如 2026-12-17_10:20:30.456（调用方替换其中的 ':'）
     */
    public static String getMsecTimeFromLong(long time) {
        // A new formatter per call, so threads never share one SimpleDateFormat; Locale.US keeps
        // the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS", Locale.US).format(new Date(time));
    }

    public static boolean createFolderInSdcard(String path) {
        File folder = new File(path);
        // True when the folder already exists or mkdirs made it; false when the path is a file or
        // creation failed.
        return folder.isDirectory() || folder.mkdirs();
    }

    public static boolean createFileInfSdcard(String path) {
        File file = new File(path);
        try {
            // The parent folder is made first because createNewFile does not create missing
            // folders; an existing file counts as success.
            return createFolderInSdcard(file.getParent()) && (file.exists() || file.createNewFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 将 %XX 转义的路径还原，作为播放器的 Uri 字符串
     */
    public static String getInfoUTF8toStr(String str) {
        // Example: "a%20b.avi" becomes "a b.avi".
        return Uri.decode(str);
    }
}
