/*
 * A single shared instance asks the system media scanner to index a saved file, so galleries and
 * other apps can see it.
 */
package com.valsadex.camera.uirelated.otherabout.valsadexUtil.media;

import android.content.Context;
import android.media.MediaScannerConnection;

public class OperateLocalMedia {
    private static final OperateLocalMedia instance = new OperateLocalMedia();

    public static OperateLocalMedia getInstance() {
        return instance;
    }

    /**
     * 通知媒体库扫描一个文件
     */
    public void updateMediaSqlite(Context context, String path) {
        // Null MIME types let the scanner infer the type from the extension; no completion
        // callback is requested.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
