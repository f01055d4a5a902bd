/*
 * Data holder for one local photo or video, filled by LocalConversionUtil.file2FileNode, with a
 * selection flag for the album screens. Its natural order is by file time, so sorting in reverse
 * gives newest first.
 */
package com.valsadex.camera.logicrelated.fileacceptandoperation.bean;

import java.io.Serializable;

/**
 * 一个照片或视频文件。可放入 Intent（Serializable），按文件时间排序。
 */
public class FileNode implements Serializable, Comparable<FileNode> {
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_VIDEO = 2;

    private String fileName;
    private String fileDevPath;
    private long fileSize;
    /** 文件时间（最后修改时间，毫秒） */
    private long fileTime;
    /** 1 照片，2 视频 */
    private int fileTypeMarked;
    /**
     * Starts false; every query builds new nodes, so a new list starts with nothing selected.
     */
    private boolean fileIsSelected;
    /**
     * Starts true and nothing in this class changes it.
     */
    private boolean isLocal = true;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileDevPath() {
        return fileDevPath;
    }

    public void setFileDevPath(String fileDevPath) {
        this.fileDevPath = fileDevPath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileTime() {
        return fileTime;
    }

    public void setFileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    public int getFileTypeMarked() {
        return fileTypeMarked;
    }

    public void setFileTypeMarked(int fileTypeMarked) {
        this.fileTypeMarked = fileTypeMarked;
    }

    public boolean isFileIsSelected() {
        return fileIsSelected;
    }

    public void setFileIsSelected(boolean fileIsSelected) {
        this.fileIsSelected = fileIsSelected;
    }

    public boolean isLocal() {
        return isLocal;
    }

    @Override
    public int compareTo(FileNode other) {
        // Long.compare avoids the overflow that subtracting two longs can cause. Equal times
        // compare as 0, although equals is still identity.
        return Long.compare(fileTime, other.fileTime);
    }
}
