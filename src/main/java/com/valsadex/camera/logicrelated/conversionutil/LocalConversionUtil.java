/*
 * Fills a FileNode from a local file's name, path, size and modification time, and marks its type
 * from the extension.
 */
package com.valsadex.camera.logicrelated.conversionutil;

import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;

import java.io.File;
import java.util.Locale;

public class LocalConversionUtil {
    /**
     * 本地文件转 FileNode：.jpg/.png 为照片(1)，.avi/.mp4 为视频(2)，其他为 0
     */
    public static void file2FileNode(File file, FileNode node) {
        String name = file.getName();
        node.setFileName(name);
        node.setFileDevPath(file.getAbsolutePath());
        node.setFileSize(file.length());
        node.setFileTime(file.lastModified());
        // Lowercasing with Locale.US makes ".JPG" and ".jpg" match the same way whatever the
        // device's language is.
        String lower = name.toLowerCase(Locale.US);
        // Any other extension keeps 0, which the folder query uses to skip the file.
        int type = 0;
        if (lower.endsWith(".jpg") || lower.endsWith(".png")) {
            type = FileNode.TYPE_PHOTO;
        } else if (lower.endsWith(".avi") || lower.endsWith(".mp4")) {
            type = FileNode.TYPE_VIDEO;
        }
        node.setFileTypeMarked(type);
    }
}
