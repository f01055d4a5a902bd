/*
 * Shows a list of photos as swipeable full pages with a synced thumbnail strip, and lets the user
 * delete or share the photo on the current page. The ViewPager holds the current position. Swipes
 * and thumbnail taps both end in setCurrentItem, and onPageSelected then calls showPosition to
 * move the highlight and update the title. A delete runs from the dialog to a handler message,
 * then FileNodeDeleteHandler, then deleteFinish, which updates both adapters and closes the screen
 * once no photo is left.
 */
package com.valsadex.camera.uirelated.filenodeopen.photopreview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.valsadex.camera.R;
import com.valsadex.camera.databinding.ActivityPhotoPreviewBinding;
import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.camera.uirelated.filenodeopen.FileNodeDeleteHandler;
import com.valsadex.camera.uirelated.filenodeopen.photopreview.adapter.HorizontalThumbAdapter;
import com.valsadex.camera.uirelated.filenodeopen.photopreview.adapter.PhotoPreviewAdapter;
import com.valsadex.camera.uirelated.maininitframe.MainFrameHandleInstance;
import com.valsadex.camera.uirelated.otherabout.dialog.GeneralDialog;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.FileUtil;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SystemUtil;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.UtilTools;

import java.util.LinkedList;
import java.util.List;

/**
 * 照片预览：大图翻页与底部缩略图联动，可删除、分享当前照片
 */
public class PhotoPreviewActivity extends AppCompatActivity implements FileNodeDeleteHandler.IDeleteResultDelegate {
    /** Bundle 键：照片列表（ArrayList<FileNode>）与打开的下标 */
    public static final String KEY_FILE_LIST = "PHOTO_PREVIEW_FILE_LIST";
    public static final String KEY_OPEN_INDEX = "PHOTO_PREVIEW_OPEN_INDEX";

    private ActivityPhotoPreviewBinding binding;
    /**
     * Shared by reference with PhotoPreviewAdapter, so removing a photo here also shrinks the
     * pager's pages. The thumbnail adapter gets its own copies instead.
     */
    private List<FileNode> mFileList;
    private PhotoPreviewAdapter mPreviewAdapter;
    private HorizontalThumbAdapter mThumbAdapter;

    // GeneralDialog 确认删除时发 205
    private final Handler mHandler = new Handler(Looper.getMainLooper(), msg -> {
        // Any other message is consumed and ignored.
        if (msg.what == GeneralDialog.MESSAGE_ENTER) {
            // The node is read when the confirmation arrives, so it is whatever page is shown at
            // that moment.
            FileNode node = currentNode();
            new FileNodeDeleteHandler(this).startDeleteFile(node, node.isLocal());
        }
        return true;
    });

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setTransparent(this);
        binding = ActivityPhotoPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mFileList = (List<FileNode>) getIntent().getSerializableExtra(KEY_FILE_LIST);
        // A missing or empty list closes the screen at once, since currentNode and both adapters
        // need at least one photo.
        if (mFileList == null || mFileList.isEmpty()) {
            finish();
            return;
        }
        // Defaults to 0 if the caller sent no index.
        int index = getIntent().getIntExtra(KEY_OPEN_INDEX, 0);

        binding.photoCameraShowRl.setVisibility(View.GONE);
        binding.photoPreviewBottom.fileBottomDownload.setVisibility(View.GONE);
        binding.photoPreviewBack.setOnClickListener(v -> finish());
        binding.photoPreviewBottom.fileBottomDelete.setOnClickListener(v -> {
            GeneralDialog dialog = new GeneralDialog(this, mHandler, R.string.File_Manager_Ensure_Delete_File);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        });
        binding.photoPreviewBottom.fileBottomShare.setOnClickListener(v -> FileUtil.shareFile2LocalPath(currentNode().getFileDevPath(), this));

        mPreviewAdapter = new PhotoPreviewAdapter(this, mFileList, false);
        binding.photoPreviewViewpage.setAdapter(mPreviewAdapter);
        binding.photoPreviewViewpage.setCurrentItem(index, false);
        binding.photoPreviewViewpage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });

        mThumbAdapter = new HorizontalThumbAdapter(this, new LinkedList<>(mFileList), index);
        mThumbAdapter.setOnThumbViewClickListener(position -> binding.photoPreviewViewpage.setCurrentItem(position));
        binding.photoPreviewHorizontal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // With no item animator, the full notifyDataSetChanged in showPosition redraws the
        // highlight without running change animations.
        binding.photoPreviewHorizontal.setItemAnimator(null);
        binding.photoPreviewHorizontal.setAdapter(mThumbAdapter);
        // Called by hand because the first setCurrentItem ran before the page listener was added,
        // so onPageSelected never fired for the opening photo.
        showPosition(index);
    }

    private FileNode currentNode() {
        // Reads the pager's own position, so it stays correct after a delete shifts the list.
        return mFileList.get(binding.photoPreviewViewpage.getCurrentItem());
    }

    /** 缩略图高亮、文件名跟随当前页 */
    private void showPosition(int position) {
        mThumbAdapter.setCurrPosition(position);
        mThumbAdapter.notifyDataSetChanged();
        binding.photoPreviewHorizontal.scrollToPosition(position);
        binding.photoPreviewFilename.setText(mPreviewAdapter.getPageTitle(position));
    }

    @Override
    public void deleteFinish(boolean isSuccessful, FileNode node, int errcode) {
        // A failed delete only shows the toast and leaves the lists untouched.
        UtilTools.showResultToast(this, isSuccessful);
        if (!isSuccessful) {
            return;
        }
        MainFrameHandleInstance.getInstance().sendPhotoDeleteBoradcastNotify(node);
        // Removes by equals from the list the pager adapter also reads. An emptied list ends the
        // screen before any adapter is refreshed.
        mFileList.remove(node);
        if (mFileList.isEmpty()) {
            finish();
            return;
        }
        // The strip gets a fresh copy because it holds its own list, not mFileList.
        mThumbAdapter.setFileNodeArray(new LinkedList<>(mFileList));
        // 删除后页码不变时不会回调 onPageSelected，这里手动刷新
        mPreviewAdapter.notifyDataSetChanged();
        showPosition(binding.photoPreviewViewpage.getCurrentItem());
    }
}
