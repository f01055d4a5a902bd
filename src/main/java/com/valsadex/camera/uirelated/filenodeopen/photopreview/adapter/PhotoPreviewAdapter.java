/*
 * Supplies ViewPager pages, inflating one view per photo and loading the file into it with Glide.
 * Pages are plain views, so the view itself is the key object returned by instantiateItem and
 * matched in isViewFromObject. Page titles are file names, which the preview screen reads for its
 * caption.
 */
package com.valsadex.camera.uirelated.filenodeopen.photopreview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.valsadex.camera.databinding.PhotoPreviewDetailItemBinding;
import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;

import java.io.File;
import java.util.List;

/**
 * 大图翻页，每页一张可缩放的照片
 */
public class PhotoPreviewAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * Read on every call, so in-place changes to the caller's list show up after
     * notifyDataSetChanged.
     */
    private List<FileNode> mFileList;

    /** 第三个参数（调用方都传 false）不使用 */
    public PhotoPreviewAdapter(Context context, List<FileNode> fileList, boolean unused) {
        mContext = context;
        mFileList = fileList;
    }

    public void setFileNodeArray(List<FileNode> fileList) {
        mFileList = fileList;
    }

    public void add(FileNode node, int index) {
        mFileList.add(index, node);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFileList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated unattached, then added exactly once by addView so the pager controls placement.
        PhotoPreviewDetailItemBinding item = PhotoPreviewDetailItemBinding.inflate(LayoutInflater.from(mContext), container, false);
        Glide.with(mContext).load(new File(mFileList.get(position).getFileDevPath())).into(item.photoPreview);
        container.addView(item.getRoot());
        return item.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** 数据变化后所有页都重建 */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // With the default POSITION_UNCHANGED, a deleted photo's old page would stay on screen at
        // its index.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFileList.get(position).getFileName();
    }
}
