/*
 * Routes a tapped album file to the photo preview or the video player, passing along only the
 * files of the tapped file's type. Photos travel to the preview screen inside a Bundle. For
 * videos, the list and start index stay in this lazily created singleton, and the player screen
 * reads them back through the two getters after showVideoPlayerNewActivity. A node that is neither
 * photo nor video opens nothing.
 */
package com.valsadex.camera.uirelated.filenodeopen;

import android.app.Activity;
import android.os.Bundle;

import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.camera.uirelated.filenodeopen.photopreview.PhotoPreviewActivity;
import com.valsadex.camera.uirelated.maininitframe.MainFrameHandleInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开相册里的文件：照片进预览页，视频进播放页（视频列表放在这里由播放页读取）
 */
public class FileNodeOpenInstance {
    private static FileNodeOpenInstance instance;
    /**
     * Replaced, not cleared, on each video open, so the getters always reflect the most recent
     * video passed to openFile.
     */
    private List<FileNode> mVideoFileList = new ArrayList<>();
    private int mOpenIndex;

    public static synchronized FileNodeOpenInstance getInstance() {
        if (instance == null) {
            instance = new FileNodeOpenInstance();
        }
        return instance;
    }

    /**
     * 只带列表里与 node 同类型的文件，打开位置是 node 在其中的下标（position、sourceType 不使用）
     */
    public void openFile(Activity activity, int position, FileNode node, int sourceType, List<FileNode> list) {
        // For [photo A, video B, photo C] with node C, sameType is [A, C] and the open index is 1.
        // indexOf matches by equals and gives -1 if node is not found.
        ArrayList<FileNode> sameType = new ArrayList<>();
        for (FileNode fileNode : list) {
            if (fileNode.getFileTypeMarked() == node.getFileTypeMarked()) {
                sameType.add(fileNode);
            }
        }
        if (node.getFileTypeMarked() == FileNode.TYPE_PHOTO) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PhotoPreviewActivity.KEY_FILE_LIST, sameType);
            bundle.putInt(PhotoPreviewActivity.KEY_OPEN_INDEX, sameType.indexOf(node));
            MainFrameHandleInstance.getInstance().showPhotoPreviewActivity(activity, bundle, false);
        } else if (node.getFileTypeMarked() == FileNode.TYPE_VIDEO) {
            mVideoFileList = sameType;
            mOpenIndex = sameType.indexOf(node);
            MainFrameHandleInstance.getInstance().showVideoPlayerNewActivity(activity, false);
        }
    }

    public List<FileNode> getmVideoFileList() {
        return mVideoFileList;
    }

    public int getmOpenIndex() {
        return mOpenIndex;
    }
}
