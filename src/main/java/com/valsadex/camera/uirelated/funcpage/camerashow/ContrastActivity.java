/*
 * Shows a comparison screen: the live camera frame beside a swipeable pager of saved photos with a
 * matching thumbnail strip. ContrastVM supplies the online flag, the live frame and the saved
 * photo list, and going offline closes the screen. The capture button sends the current frame to
 * CameraManager and stays disabled until the photo callback arrives. A saved file is then inserted
 * at index 0 of both adapters and selected. The pager and the strip keep each other in step
 * through onPageSelected and the thumbnail click listener.
 */
package com.valsadex.camera.uirelated.funcpage.camerashow;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.valsadex.camera.R;
import com.valsadex.camera.databinding.ActivityContrastBinding;
import com.valsadex.camera.logicrelated.camera.CameraEventObserver;
import com.valsadex.camera.logicrelated.camera.CameraManager;
import com.valsadex.camera.logicrelated.conversionutil.LocalConversionUtil;
import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.camera.uirelated.filenodeopen.photopreview.adapter.HorizontalThumbAdapter;
import com.valsadex.camera.uirelated.filenodeopen.photopreview.adapter.PhotoPreviewAdapter;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.Constant;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SpUtils;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SystemUtil;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.UtilTools;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 对比界面
 */
public class ContrastActivity extends AppCompatActivity
        implements View.OnClickListener, CameraEventObserver.OnKeyPhotoOrRecoderListener,
        CameraEventObserver.OnTakePhotoOrRecoderListener {

    private ActivityContrastBinding binding;
    private ContrastVM vm;

    private PhotoPreviewAdapter previewAdapter;
    private HorizontalThumbAdapter thumbAdapter;

    private SpUtils spUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemUtil.setTransparent(this);
        binding = ActivityContrastBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.contrastBack.setOnClickListener(this);
        binding.contrastTake.setOnClickListener(this);

        previewAdapter = new PhotoPreviewAdapter(this, new ArrayList<>(), false);
        binding.contrastAlbum.setAdapter(previewAdapter); //页面滑动
        // The listener reads thumbAdapter when a page is selected, so that field must be assigned
        // below before any page change happens.
        binding.contrastAlbum.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                thumbAdapter.setCurrPosition(position);
                // Refreshes the whole range so every thumbnail re-binds against the new current
                // position.
                thumbAdapter.notifyItemRangeChanged(0, thumbAdapter.getItemCount());
                binding.contrastList.scrollToPosition(position);
                // The title comes from the preview adapter at the position just stored in
                // thumbAdapter, which is the selected page.
                binding.contrastTitle.setText(previewAdapter.getPageTitle(thumbAdapter.getCurrPosition()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        thumbAdapter = new HorizontalThumbAdapter(this, new LinkedList<>(), 0);
        thumbAdapter.setOnThumbViewClickListener(position -> {
            //缩略图中选中即跳转到对应view pager中对应的界面，滑动也会操作下面
            binding.contrastAlbum.setCurrentItem(position);
            // Reads thumbAdapter's current position, which setCurrentItem updates through
            // onPageSelected when the page actually changes.
            binding.contrastTitle.setText(previewAdapter.getPageTitle(thumbAdapter.getCurrPosition()));
        });

        // With item animations off, the full-range refresh on each page change redraws without
        // change animations.
        binding.contrastList.setItemAnimator(null);

        binding.contrastList.setAdapter(thumbAdapter);

        spUtils = new SpUtils(this);

        ViewModelProvider.AndroidViewModelFactory factory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
        vm = new ViewModelProvider(this, factory).get(ContrastVM.class);
        vm.onCreate();

        //监听断联情况
        vm.online.observe(this, online -> {
            // Offline and connection-error events both post false, and either one ends the
            // activity.
            if (!online) {
                finish();
            }
        });

        //实时流
        vm.bitmap.observe(this, bitmap -> {
            binding.contrastDisplay.setImageBitmap(bitmap);
        });

        vm.photos.observe(this, photos -> {
            // A null or empty list is ignored, so an empty folder leaves both adapters empty and
            // the title unchanged.
            if (photos != null && !photos.isEmpty()) {
                previewAdapter.setFileNodeArray(photos);
                previewAdapter.notifyDataSetChanged();

                // The thumbnail adapter gets its own LinkedList copy rather than the list handed
                // to the preview adapter.
                thumbAdapter.setFileNodeArray(new LinkedList<>(photos));
                thumbAdapter.notifyDataSetChanged();
                binding.contrastTitle.setText(photos.get(0).getFileName());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including rotation; the recreated activity calls vm.onCreate
        // again to re-register.
        vm.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.contrast_back) {
            finish();
        } else if (id == R.id.contrast_take) {
            takePhoto();
        }
    }

    private void takePhoto() {
        Bitmap bitmap = vm.bitmap.getValue();
        // With no frame received yet there is nothing to capture, and the button stays enabled.
        if (bitmap == null) {
            return;
        }
        //暂时关闭点击，待拍照结果返回后再开放点击
        binding.contrastTake.setEnabled(false);
        // This activity is passed as the listener, and the outcome arrives in
        // onTakePhotoOrRecoderListener.
        CameraManager.getInstance().takePhoto(bitmap, this);
    }

    @Override
    public void onKeyTakePhoto() {
        //确保是在主线程操作
        runOnUiThread(this::takePhoto);
    }

    @Override
    public void onTakePhotoOrRecoderListener(boolean success, String filePath, int type) {
        // The callback can arrive after the screen has closed, and the view updates are skipped in
        // that case.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        if (success) {
            //记录最后保存的文件路径
            spUtils.putString(Constant.SAVE_FILE_LAST_PATH, filePath);
        }

        //存入数据源提供缩略图拉取展示
        FileNode fileNode = new FileNode();
        // The FileNode is built from filePath before success is checked, and it is used only when
        // success is true.
        LocalConversionUtil.file2FileNode(new File(filePath), fileNode);

        runOnUiThread(() -> {

            Configuration configuration = getResources().getConfiguration();
            // Only type 1 re-enables the button and shows the toast. Only a saved file is inserted
            // below.
            if (type == 1) {//拍照
                binding.contrastTake.setEnabled(true);//重启点击能力
                //拍照完后居中显示结果提示
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    //竖屏
                    UtilTools.showResultToastForPortrait(this, success);
                } else {
                    //横屏
                    UtilTools.showResultToastForLand(this, success);
                }
            }
            if (!success) {
                return;
            }

            // Inserted at index 0 of both adapters, then the pager, the strip and the title all
            // point at that first item.
            previewAdapter.add(fileNode, 0);

            thumbAdapter.setCurrPosition(0);
            thumbAdapter.add(fileNode, 0);

            binding.contrastAlbum.setCurrentItem(0);
            binding.contrastList.scrollToPosition(0);
            binding.contrastTitle.setText(fileNode.getFileName());
        });
    }

    @Override
    public void onKeyRecoderBegin() {

    }

    @Override
    public void onKeyRecoderEnd() {

    }
}
