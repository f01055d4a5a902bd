/*
 * Feeds a horizontal RecyclerView with one thumbnail per photo and outlines the one at
 * mCurrPosition. Callers set the list or position, then call notifyDataSetChanged themselves; only
 * add refreshes on its own. Taps are passed out as positions through OnThumbViewClickListener.
 */
package com.valsadex.camera.uirelated.filenodeopen.photopreview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valsadex.camera.databinding.PhotoPreviewThumbItemBinding;
import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;

import java.io.File;
import java.util.LinkedList;

/**
 * 底部横向缩略图，当前一张加框
 */
public class HorizontalThumbAdapter extends RecyclerView.Adapter<HorizontalThumbAdapter.ThumbHolder> {
    private final Context mContext;
    private LinkedList<FileNode> mFileList;
    /**
     * Index into mFileList of the outlined thumbnail. It is not range-checked, so a value outside
     * the list simply outlines nothing.
     */
    private int mCurrPosition;
    private OnThumbViewClickListener mListener;

    public HorizontalThumbAdapter(Context context, LinkedList<FileNode> fileList, int currPosition) {
        mContext = context;
        mFileList = fileList;
        mCurrPosition = currPosition;
    }

    public void setCurrPosition(int currPosition) {
        mCurrPosition = currPosition;
    }

    public int getCurrPosition() {
        return mCurrPosition;
    }

    /**
     * Swaps the list without notifying, so the strip keeps showing the old rows until the caller
     * refreshes it.
     */
    public void setFileNodeArray(LinkedList<FileNode> fileList) {
        mFileList = fileList;
    }

    public void add(FileNode node, int index) {
        mFileList.add(index, node);
        notifyDataSetChanged();
    }

    public void setOnThumbViewClickListener(OnThumbViewClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbHolder(PhotoPreviewThumbItemBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        Glide.with(mContext).load(new File(mFileList.get(position).getFileDevPath())).into(holder.binding.photoPreviewThumb);
        // Only the row whose position equals mCurrPosition shows the outline. Every other row
        // hides it explicitly, which resets recycled holders.
        holder.binding.photoPreviewThumbBig.setVisibility(position == mCurrPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                // Reads the position at tap time rather than capturing position, so a click after
                // the list has shifted still reports the holder's current index.
                mListener.onThumbViewClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFileList.size();
    }

    public static class ThumbHolder extends RecyclerView.ViewHolder {
        final PhotoPreviewThumbItemBinding binding;

        ThumbHolder(PhotoPreviewThumbItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnThumbViewClickListener {
        void onThumbViewClick(int position);
    }
}
