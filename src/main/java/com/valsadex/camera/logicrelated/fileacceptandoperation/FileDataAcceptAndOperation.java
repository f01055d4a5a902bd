/*
 * The outer object owns one FileNodeArrayManager that its two inner handlers share. The data
 * source handler fills it from a directory scan on a new thread. The command handler reads the
 * selection from it, deletes files or changes selection on the calling thread, and updates it in
 * place. So delete and select-all act on whatever the last finished query stored.
 */
package com.valsadex.camera.logicrelated.fileacceptandoperation;

import com.valsadex.camera.logicrelated.conversionutil.LocalConversionUtil;
import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 本地相册文件的获取（子线程）与操作（删除、全选，在调用线程完成），结果回调给 delegate。
 */
public class FileDataAcceptAndOperation {
    private final IExplorerManagerDelegate mDelegate;
    private final FileNodeArrayManager mFileNodeArrayManager = new FileNodeArrayManager();
    private final FileListDataSourceHandler mFileListDataSourceHandler = new FileListDataSourceHandler();
    /**
     * Every inner handler is tied to this outer object and uses its delegate and
     * FileNodeArrayManager.
     */
    private final FileListWebDavCommandHandle mFileListWebDavCommandHandle = new FileListWebDavCommandHandle();

    /** 后两个参数（调用方传 3, 5）只读本地文件时用不到 */
    public FileDataAcceptAndOperation(IExplorerManagerDelegate delegate, int unused1, int unused2) {
        mDelegate = delegate;
    }

    public FileNodeArrayManager getmFileNodeArrayManager() {
        return mFileNodeArrayManager;
    }

    public FileListDataSourceHandler getmFileListDataSourceHandler() {
        return mFileListDataSourceHandler;
    }

    public FileListWebDavCommandHandle getmFileListWebDavCommandHandle() {
        return mFileListWebDavCommandHandle;
    }

    public class FileListDataSourceHandler {
        /**
         * 子线程列出目录中的照片和视频，按时间从新到旧（即 201 降序，只支持这一种，
         * sortType 和最后一个参数不使用）存入 FileNodeArrayManager 后回调。目录不存在时回调空列表。
         */
        public void queryAcceptFileListForFolderPath(String folderPath, int sortType, boolean unused) {
            // Each call starts its own thread, so overlapping queries race and the last one to
            // call setFileLists wins.
            new Thread(() -> {
                File folder = new File(folderPath);
                // A folder that does not exist counts as empty and ends in a success callback with
                // an empty list. listFiles returns null when the path cannot be listed, for
                // example when it is not a directory.
                File[] files = folder.exists() ? folder.listFiles() : new File[0];
                if (files == null) {
                    mDelegate.acceptFileListDataError(-1);// 目录读不了
                    return;
                }
                List<FileNode> photos = new ArrayList<>();
                List<FileNode> videos = new ArrayList<>();
                List<FileNode> all = new ArrayList<>();
                for (File file : files) {
                    FileNode node = new FileNode();
                    LocalConversionUtil.file2FileNode(file, node);
                    // Directories and files with type 0 are skipped, so every stored node is a
                    // photo or a video, and each sits in both its type list and all.
                    if (file.isFile() && node.getFileTypeMarked() != 0) {
                        (node.getFileTypeMarked() == FileNode.TYPE_PHOTO ? photos : videos).add(node);
                        all.add(node);
                    }
                }
                // Reverses FileNode's ascending-time order, so the newest comes first. The sort is
                // stable, so files with equal times keep their listFiles order.
                Collections.sort(photos, Collections.reverseOrder());
                Collections.sort(videos, Collections.reverseOrder());
                Collections.sort(all, Collections.reverseOrder());
                // The same list object goes to the manager and to the delegate, so later in-place
                // removals show up in the list the delegate received.
                mFileNodeArrayManager.setFileLists(photos, videos, all);
                mDelegate.acceptFileListDataSuccful(all);
            }).start();
        }
    }

    public class FileListWebDavCommandHandle {
        /** 删除当前模式下选中的文件；有文件删不掉时回调 operationError(2, -1) */
        public void tryDeleteFile() {
            // Only nodes selected in the current mode's list are deleted.
            List<FileNode> selected = mFileNodeArrayManager.getAllSelectedFileNode();
            List<FileNode> deleted = new ArrayList<>();
            for (FileNode node : selected) {
                File file = new File(node.getFileDevPath());
                // A file that is already gone counts as deleted even when delete returns false.
                if (file.delete() || !file.exists()) {
                    deleted.add(node);
                }
            }
            mFileNodeArrayManager.removeFileNode(deleted);
            // An empty selection gives 0 == 0 and reports success.
            if (deleted.size() == selected.size()) {
                mDelegate.operationSuccful(2);
            } else {
                mDelegate.operationError(2, -1);
            }
        }

        public void trySelectOrUnselectAll(boolean isSelect) {
            // Nodes in the all list are the same objects as in the type lists, so the flag shows
            // there too.
            for (FileNode node : mFileNodeArrayManager.getCurrentModelList()) {
                node.setFileIsSelected(isSelect);
            }
            mDelegate.operationSuccful(-1);
        }
    }
}
