/*
 * Holds the photo, video and all lists from one query, where each node in a type list is the same
 * object as in all, plus a day grouping built on demand. mCurrentModel is static, so every
 * instance shares the mode that selection and select-all work on. Removal edits all three lists in
 * place, while setFileLists and clearDlnaList swap in new list objects.
 */
package com.valsadex.camera.logicrelated.fileacceptandoperation;

import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * 保存一次查询得到的照片、视频和全部文件列表。界面直接持有（并排序）这里返回的列表对象。
 */
public class FileNodeArrayManager {
    /** 当前模式：1 照片，2 视频；选中、全选、按天分组都作用于它 */
    private static int mCurrentModel = 1;

    private List<FileNode> mPhotoFileList = new ArrayList<>();
    private List<FileNode> mVideoFileList = new ArrayList<>();
    private List<FileNode> mFileList = new ArrayList<>();
    private LinkedHashMap<String, LinkedList<FileNode>> mTimeTagArrays = new LinkedHashMap<>();

    public static void setmCurrentModel(int model) {
        mCurrentModel = model;
    }

    /**
     * Replaces the references only; lists handed out earlier keep their old contents.
     */
    void setFileLists(List<FileNode> photos, List<FileNode> videos, List<FileNode> all) {
        mPhotoFileList = photos;
        mVideoFileList = videos;
        mFileList = all;
    }

    public List<FileNode> getmPhotoFileList() {
        return mPhotoFileList;
    }

    public List<FileNode> getmVideoFileList() {
        return mVideoFileList;
    }

    public List<FileNode> getmFileList() {
        return mFileList;
    }

    /** 1 照片，2 视频，其他为全部文件 */
    List<FileNode> getModelList(int model) {
        // Any value other than 1 or 2, such as 0, returns the all list.
        return model == 1 ? mPhotoFileList : model == 2 ? mVideoFileList : mFileList;
    }

    List<FileNode> getCurrentModelList() {
        return getModelList(mCurrentModel);
    }

    public List<FileNode> getAllSelectedFileNode() {
        List<FileNode> selected = new ArrayList<>();
        for (FileNode node : getCurrentModelList()) {
            // Selection is stored on each node, so it lasts until the node is replaced by a new
            // query.
            if (node.isFileIsSelected()) {
                selected.add(node);
            }
        }
        return selected;
    }

    /** 在原列表上删除，界面持有的正是这些列表 */
    public void removeFileNode(List<FileNode> nodes) {
        // FileNode does not override equals, so removeAll matches the same objects, not files with
        // equal fields.
        mPhotoFileList.removeAll(nodes);
        mVideoFileList.removeAll(nodes);
        mFileList.removeAll(nodes);
    }

    /** 换成新的空列表，正在显示的旧适配器仍用旧列表，不会数据错位 */
    public void clearDlnaList() {
        setFileLists(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        mTimeTagArrays = new LinkedHashMap<>();
    }

    /** 按列表当前顺序把该模式的文件按天（yyyy-MM-dd）分组 */
    public void selectHeadIdDayForModel(int model) {
        // The formatter uses the device's default time zone; Locale.US only fixes the digits and
        // symbols. It is created per call, so calls from different threads do not share it.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        LinkedHashMap<String, LinkedList<FileNode>> map = new LinkedHashMap<>();
        for (FileNode node : getModelList(model)) {
            // The list's order is kept, so a newest-first list puts the newest day first in the
            // map.
            String day = format.format(new Date(node.getFileTime()));
            LinkedList<FileNode> nodes = map.get(day);
            if (nodes == null) {
                nodes = new LinkedList<>();
                map.put(day, nodes);
            }
            nodes.add(node);
        }
        // Swaps in a new map, so a map returned earlier by getTimeTagArrays no longer changes.
        mTimeTagArrays = map;
    }

    public LinkedHashMap<String, LinkedList<FileNode>> getTimeTagArrays() {
        return mTimeTagArrays;
    }
}
