/*
 * Backs the album's sticky-header grid, one cell per file and one header per day.
 * setStringLinkedListLinkedHashMap turns the ordered day-to-files map into a day list, a per-day
 * file list and a file-to-day-index lookup. getHeaderId reads that lookup, so cells with the same
 * index share a header. In edit mode, cells show selection marks and a header tap toggles the
 * whole day, after which the Handler is sent a refresh message.
 */
package com.valsadex.camera.uirelated.funcpage.album;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.valsadex.camera.R;
import com.valsadex.camera.databinding.AlbumListItemBinding;
import com.valsadex.camera.databinding.AlbumSectionHeaderBinding;
import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.FileUtil;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.VideoUtils;
import com.valsadex.camera.uirelated.otherabout.view.stickygridheaders.StickyGridHeadersGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 相册网格：按天分组（头部 id 为该天的下标），编辑模式下显示选中标记，可整天全选
 */
public class AlbumAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private final Context mContext;
    private final Handler mHandler;
    private List<FileNode> mFileList;
    private boolean mIsEditMode;
    /**
     * mDays and mDayNodes are parallel lists indexed by day: header texts in map order, and the
     * map's own file lists shared by reference.
     */
    private final List<String> mDays = new ArrayList<>();
    private final List<LinkedList<FileNode>> mDayNodes = new ArrayList<>();
    /** 文件 → 所在天的下标 */
    private final Map<FileNode, Integer> mHeadIds = new HashMap<>();
    /** 视频时长只取一次 */
    private final Map<FileNode, String> mVideoTimes = new HashMap<>();
    /** 本适配器建的缩略图，用于取消 Glide 请求 */
    private final List<ImageView> mThumbViews = new ArrayList<>();

    public AlbumAdapter(Context context, List<FileNode> fileList, StickyGridHeadersGridView gridView, Handler handler,
                        LinkedHashMap<String, LinkedList<FileNode>> timeTagArrays, boolean isEditMode) {
        mContext = context;
        setSortFileList(fileList);
        mHandler = handler;
        mIsEditMode = isEditMode;
        setStringLinkedListLinkedHashMap(timeTagArrays);
        // 头部只是画出来的，子 View 收不到点击；库给的 id 是头部序号，与天的下标一致
        gridView.setOnHeaderClickListener((parent, view, id) -> {
            if (!mIsEditMode) {
                return;
            }
            LinkedList<FileNode> nodes = mDayNodes.get((int) id);
            // Selects every file of the day unless all are already selected, in which case it
            // clears them. With 3 files and 2 selected, all 3 become selected; a second tap clears
            // all 3.
            boolean select = !isAllSelected(nodes);
            for (FileNode node : nodes) {
                node.setFileIsSelected(select);
            }
            notifyDataSetChanged();
            // Sent after the flags change, so whatever the screen recomputes sees the new
            // selection.
            mHandler.sendEmptyMessage(AlbumListActivity.HANDLER_MESSAGE_FILESHOW_REFLASH_FILE_SIZE);
        });
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    public void setIsEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
        notifyDataSetChanged();
    }

    /** 保存一份副本：调用方的列表会被就地删改，网格在收到 notifyDataSetChanged 前仍按旧数据布局 */
    public void setSortFileList(List<FileNode> fileList) {
        mFileList = new ArrayList<>(fileList);
    }

    public void setStringLinkedListLinkedHashMap(LinkedHashMap<String, LinkedList<FileNode>> timeTagArrays) {
        // All three lookups are rebuilt from scratch, so no day from a previous map remains.
        mDays.clear();
        mDayNodes.clear();
        mHeadIds.clear();
        for (Map.Entry<String, LinkedList<FileNode>> entry : timeTagArrays.entrySet()) {
            for (FileNode node : entry.getValue()) {
                // mDays.size() is read before this day is appended, so files of the first entry
                // get 0, the second entry 1, and so on.
                mHeadIds.put(node, mDays.size());
            }
            mDays.add(entry.getKey());
            mDayNodes.add(entry.getValue());
        }
    }

    public void clearGlideRequest() {
        for (ImageView view : mThumbViews) {
            Glide.with(mContext).clear(view);
        }
    }

    /**
     * Returns true for an empty list, so a day with no files shows as fully selected.
     */
    private static boolean isAllSelected(List<FileNode> nodes) {
        for (FileNode node : nodes) {
            if (!node.isFileIsSelected()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getCount() {
        return mFileList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFileList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public long getHeaderId(int position) {
        // Every file in mFileList needs an entry in mHeadIds, since the Integer is unboxed here.
        return mHeadIds.get(mFileList.get(position));
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        AlbumSectionHeaderBinding header = convertView == null
                ? AlbumSectionHeaderBinding.inflate(LayoutInflater.from(mContext), parent, false)
                : AlbumSectionHeaderBinding.bind(convertView);
        // The header position is a cell position, so the day comes from that cell's file.
        int day = (int) getHeaderId(position);
        header.tvHeader.setText(mDays.get(day));
        header.groupAllSelect.setVisibility(mIsEditMode ? View.VISIBLE : View.GONE);
        header.groupAllSelect.setImageResource(isAllSelected(mDayNodes.get(day))
                ? R.mipmap.ic_album_item_select : R.mipmap.ic_album_item_unselect);
        return header.getRoot();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlbumListItemBinding item;
        if (convertView == null) {
            item = AlbumListItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
            // The binding is stored as the root view's tag, so a recycled convertView hands it
            // back without new lookups.
            item.getRoot().setTag(item);
            mThumbViews.add(item.cameraDataThumb);
        } else {
            item = (AlbumListItemBinding) convertView.getTag();
        }
        FileNode node = mFileList.get(position);
        Glide.with(mContext).load(new File(node.getFileDevPath())).centerCrop().into(item.cameraDataThumb);
        int videoVisibility = node.getFileTypeMarked() == FileNode.TYPE_VIDEO ? View.VISIBLE : View.GONE;
        item.cameraVideoIcon.setVisibility(videoVisibility);
        item.cameraVideoDataTime.setVisibility(videoVisibility);
        // Duration text is set only for videos; photo cells hide the view instead of clearing it.
        if (videoVisibility == View.VISIBLE) {
            String time = mVideoTimes.get(node);
            if (time == null) {
                time = VideoUtils.timeToStr(FileUtil.getVideoTime(node.getFileDevPath()));
                mVideoTimes.put(node, time);
            }
            item.cameraVideoDataTime.setText(time);
        }
        int editVisibility = mIsEditMode ? View.VISIBLE : View.GONE;
        item.cameraDataSelect.setVisibility(editVisibility);
        item.cameraDataMask.setVisibility(editVisibility);
        item.cameraDataSelect.setImageResource(node.isFileIsSelected() ? R.mipmap.ic_album_item_select : R.mipmap.ic_album_item_unselect);
        return item.getRoot();
    }
}
