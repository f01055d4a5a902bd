/*
 * Deletes one file on the calling thread. The outcome goes straight to the delegate given at
 * construction, before startDeleteFile returns.
 */
package com.valsadex.camera.uirelated.filenodeopen;

import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;

import java.io.File;

/**
 * 删除单个文件，在调用线程回调结果
 */
public class FileNodeDeleteHandler {
    private final IDeleteResultDelegate mDelegate;

    public FileNodeDeleteHandler(IDeleteResultDelegate delegate) {
        mDelegate = delegate;
    }

    /** 只支持本地文件，文件已不存在也算删除成功；失败 errcode 为 -1 */
    public void startDeleteFile(FileNode node, boolean isLocal) {
        File file = new File(node.getFileDevPath());
        // A non-local node is never touched and always reports failure, because && stops before
        // delete runs.
        boolean success = isLocal && (file.delete() || !file.exists());
        mDelegate.deleteFinish(success, node, success ? 0 : -1);
    }

    public interface IDeleteResultDelegate {
        void deleteFinish(boolean isSuccessful, FileNode node, int errcode);
    }
}
