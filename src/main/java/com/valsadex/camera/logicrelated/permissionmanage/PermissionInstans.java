/*
 * Checks and requests the runtime camera and storage permissions through one shared instance. The
 * check methods read the current grant state. The request methods only start the system prompt,
 * and the user's answer arrives later in the calling activity, not as a return value here.
 */
package com.valsadex.camera.logicrelated.permissionmanage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 运行时权限：相机（请求码 134）与存储（请求码 133），各界面在 onRequestPermissionsResult 中按请求码处理
 */
public class PermissionInstans {
    public static final int REQUEST_CODE_STORAGE = 133;
    public static final int REQUEST_CODE_CAMERA = 134;
    /**
     * isHavaStoragePermission returns true only if both read and write are granted; it stops at
     * the first one that is not. Both are asked for in a single prompt.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Created when the class loads, so getInstance needs no locking and every caller gets the same
     * object.
     */
    private static final PermissionInstans instance = new PermissionInstans();

    public static PermissionInstans getInstance() {
        return instance;
    }

    public boolean isHavaSystemCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
    }

    public boolean isHavaStoragePermission(Context context) {
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_CODE_STORAGE);
    }
}
