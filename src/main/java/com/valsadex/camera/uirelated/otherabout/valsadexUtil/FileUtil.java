/*
 * Helpers for saved media: writing a bitmap as a JPEG, checking and timing the AVI files the
 * recorder writes by reading RIFF header fields at fixed offsets, and sharing files through the
 * system chooser. The AVI readers open the file read-only and turn any read error into a negative
 * result, false or 0. Sharing converts each path to a content Uri of the app's FileProvider and
 * grants the receiving app read access to it.
 */
package com.valsadex.camera.uirelated.otherabout.valsadexUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.valsadex.camera.BuildConfig;
import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     * 把 Bitmap 存成 JPEG，失败时删除不完整的文件
     */
    public static boolean bytesToImageBitmap(Bitmap bitmap, String path) {
        // ok stays false when the stream cannot open or compress throws, so both cases reach the
        // delete below.
        boolean ok = false;
        try (FileOutputStream out = new FileOutputStream(path)) {
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after try-with-resources has closed the stream, so the partial file is no
        // longer held open when it is deleted.
        if (!ok) {
            new File(path).delete();
        }
        return ok;
    }

    /**
     * 检查录像（RecodeInstans 写的 AVI）是否完整：RIFF 长度与文件一致、至少一帧、有 idx1 索引
     */
    public static boolean checkVideoFile(String path) {
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            // Expected layout: RIFF size at 4, the hdrl LIST size at 16 with its data from 20, and
            // the avih chunk at 24 with its data from 32, so dwTotalFrames sits at 32 + 16 = 48.
            int frames = readInt(f, 48);
            // The hdrl list ends at 20 plus its size, which is where the movi LIST header is
            // expected to start.
            long movi = 20 + readInt(f, 16);
            // movi + 4 holds the movi list size counted from movi + 8, so the idx1 chunk is
            // expected right after that list.
            long idx = movi + 8 + readInt(f, movi + 4);
            // The RIFF size excludes its own 8-byte header, and each idx1 entry is 16 bytes, so 20
            // frames need an index of at least 320 bytes.
            return "RIFF".equals(readFcc(f, 0)) && "AVI ".equals(readFcc(f, 8))
                    && readInt(f, 4) + 8L == f.length() && "avih".equals(readFcc(f, 24))
                    && frames >= 1 && "movi".equals(readFcc(f, movi + 8))
                    && "idx1".equals(readFcc(f, idx)) && readInt(f, idx + 4) >= 16L * frames;
        } catch (Exception e) {
            // A read past the end of a truncated file throws and ends up here as false.
            return false;
        }
    }

    /**
     * AVI 时长（毫秒）= 总帧数 × 每帧微秒数 / 1000，读不出时为 0
     */
    public static int getVideoTime(String path) {
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            if (!"RIFF".equals(readFcc(f, 0)) || !"avih".equals(readFcc(f, 24))) {
                return 0;
            }
            // dwMicroSecPerFrame sits at 32; both fields are read as unsigned and multiplied in
            // long. Example: 20 frames at 10 fps, 100000 µs each, give 20 × 100000 / 1000 = 2000
            // ms.
            return (int) ((readInt(f, 48) & 0xFFFFFFFFL) * (readInt(f, 32) & 0xFFFFFFFFL) / 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /** 分享第一个视频 */
    public static void shareVideoFile(List<FileNode> nodes, Activity activity) {
        // Only the first node is sent, so callers pass a non-empty list.
        share(activity, new Intent(Intent.ACTION_SEND).setType("video/*")
                .putExtra(Intent.EXTRA_STREAM, getUri(activity, nodes.get(0).getFileDevPath())));
    }

    /** 分享一张图片 */
    public static void shareFile2LocalPath(String path, Activity activity) {
        share(activity, new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, getUri(activity, path)));
    }

    /** 分享多张图片 */
    public static void shareMultipleFile(List<FileNode> nodes, Activity activity) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (FileNode node : nodes) {
            uris.add(getUri(activity, node.getFileDevPath()));
        }
        share(activity, new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris));
    }

    /**
     * The authority is the application id plus .fileprovider; the file must lie under a root that
     * provider is configured for, or getUriForFile throws IllegalArgumentException.
     */
    private static Uri getUri(Activity activity, String path) {
        return FileProvider.getUriForFile(activity, BuildConfig.APPLICATION_ID + ".fileprovider",
                new File(path));
    }

    private static void share(Activity activity, Intent intent) {
        // createChooser carries the inner intent's read grant over to the chooser, so the chosen
        // app can open the content Uris.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /** 小端 int */
    private static int readInt(RandomAccessFile f, long pos) throws IOException {
        f.seek(pos);
        // RandomAccessFile reads big-endian while RIFF fields are little-endian, so the bytes are
        // reversed.
        return Integer.reverseBytes(f.readInt());
    }

    private static String readFcc(RandomAccessFile f, long pos) throws IOException {
        byte[] b = new byte[4];
        f.seek(pos);
        f.readFully(b);
        // Four-character codes such as RIFF, avih or idx1 are plain ASCII.
        return new String(b, "US-ASCII");
    }
}
