/*
 * Receives list results and operation results from FileDataAcceptAndOperation.
 */
package com.valsadex.camera.logicrelated.fileacceptandoperation;

import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;

import java.util.List;

/**
 * 文件列表获取与文件操作的结果回调，可能来自任意线程
 */
public interface IExplorerManagerDelegate {
    void acceptFileListDataSuccful(List<FileNode> fileNodes);

    /**
     * FileDataAcceptAndOperation passes -1 when the folder cannot be listed.
     */
    void acceptFileListDataError(int errcode);

    /** msgtype：2 删除，-1 全选/取消全选 */
    void operationSuccful(int msgtype);

    void operationError(int msgtype, int errcode);
}
