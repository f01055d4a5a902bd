/*
 * Shows live camera frames from CameraVM in an image view, with a control panel that fades in and
 * out and hides itself after five idle seconds. Photo, video, album and contrast-screen actions
 * first pass a storage-permission gate. Frames, connection state and device type arrive as
 * LiveData from CameraVM, while capture is handed to the CameraManager singleton, whose key events
 * and capture results arrive through the two listener interfaces and are moved onto the UI thread.
 * During recording, a one-second Timer counts the elapsed seconds; at ten minutes it stops the
 * recorder and sets recordAutoStop, so the result callback starts a new segment instead of ending.
 * recordTimer is touched from both the timer thread and the UI thread, so it is guarded by
 * synchronizing on the activity.
 */
package com.valsadex.camera.uirelated.funcpage.camerashow;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.valsadex.camera.R;
import com.valsadex.camera.WDApplication;
import com.valsadex.camera.databinding.ActivityCameraBinding;
import com.valsadex.camera.logicrelated.camera.CameraConstant;
import com.valsadex.camera.logicrelated.camera.CameraEventObserver;
import com.valsadex.camera.logicrelated.camera.CameraManager;
import com.valsadex.camera.logicrelated.permissionmanage.PermissionInstans;
import com.valsadex.camera.uirelated.maininitframe.MainFrameHandleInstance;
import com.valsadex.camera.uirelated.otherabout.dialog.GeneralDialog;
import com.valsadex.camera.uirelated.otherabout.dialog.LoadingDialog;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.Constant;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SpUtils;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SystemUtil;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.UtilTools;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.VideoUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CameraActivity extends AppCompatActivity implements View.OnClickListener,
        CameraEventObserver.OnKeyPhotoOrRecoderListener, CameraEventObserver.OnTakePhotoOrRecoderListener {
    /**
     * Action codes passed to checkPermission; one is stored in currentModel while a permission
     * request is pending.
     */
    private static final int TAKE_VIDEO_MODEL = 112;
    private static final int TAKE_PHOTO_MODEL = 113;
    private static final int SHOW_ALBUM_MODEL = 114;
    private static final int SHOW_SCREEN_MODEL = 115;
    private ActivityCameraBinding binding;
    private CameraVM vm;
    /**
     * 0 matches no action code, so a permission result before any request resumes nothing.
     */
    private int currentModel = 0;
    /**
     * Written on the Timer thread when the ten-minute limit is hit and read on the UI thread in
     * the result callback, where it chooses between restarting and ending the recording.
     */
    private boolean recordAutoStop = false;
    /**
     * Non-null only while the startup loading dialog is showing; the first frame dismisses it and
     * clears the field.
     */
    private LoadingDialog initDialog;
    private LoadingDialog recordDialog;
    private SpUtils spUtils;
    /**
     * The ticking timer of the current recording, or null; every access to it is synchronized on
     * this activity.
     */
    private Timer recordTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtil.setTransparent(this);
        binding = ActivityCameraBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        binding.cameraDisplay.setOnClickListener(this);
        binding.cameraType.setOnClickListener(this);
        binding.cameraSetting.setOnClickListener(this);
        binding.cameraVideo.setOnClickListener(this);
        binding.cameraPhoto.setOnClickListener(this);
        binding.cameraAlbum.setOnClickListener(this);
        binding.cameraScreen.setOnClickListener(this);
        binding.cameraRotation.setOnClickListener(this);
        // The dial reports degrees from -180 to 180, and the preview image is rotated by that
        // amount.
        binding.cameraRotationDial.listener = rotation -> binding.cameraDisplay.setRotation(rotation);
        // The panel's tag holds the time in milliseconds of the last interaction; the frame
        // observer measures idle time from it.
        binding.cameraAction.setTag(System.currentTimeMillis());

        // The callback is enabled and has an empty body, so back presses are consumed and do not
        // close the screen.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

            }
        });

        this.spUtils = new SpUtils(this);
        vm = new ViewModelProvider(this,
                new ViewModelProvider.AndroidViewModelFactory(this.getApplication()))
                .get(CameraVM.class);
        vm.onCreate();
        // A false value closes the screen.
        vm.online.observe(this, (Boolean online) -> {
            if (!online) {
                finish();
            }
        });
        vm.bitmap.observe(this, (Bitmap bitmap) -> {
            binding.cameraDisplay.setImageBitmap(bitmap);
            // 仅当初始化 Loading 显示中，且获取到第一帧图像后，消除 Loading
            if (initDialog != null) {
                initDialog.dismiss();
                initDialog = null;
            }
            // 控制面板超过 5s 未操作后自动消失
            Object tag = binding.cameraAction.getTag();
            // Example: the tag was set at 1000 ms and a frame arrives at 6000 ms, so 5000 >= 5000
            // and the panel hides. The check runs only when a frame arrives, and it is skipped
            // while the rotation dial is open.
            if (tag != null && System.currentTimeMillis() - (long) tag >= 5000) {
                if (binding.cameraAction.getVisibility() == View.VISIBLE &&
                        !binding.cameraRotation.isSelected()) {
                    hideCameraAction();
                }
            }
        });
        vm.type.observe(this, (Boolean type) -> {
            binding.cameraTypeIcon.setSelected(type);
            binding.cameraTypeBg.setSelected(type);
            if (type) {
                // Pivots on the view's centre with a linear interpolator and infinite restarts,
                // giving a steady spin of one turn every 2 seconds while the type is true.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setRepeatMode(Animation.RESTART);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setDuration(2 * 1000);
                binding.cameraTypeBg.startAnimation(rotateAnimation);
            } else {
                binding.cameraTypeBg.clearAnimation();
            }
        });
        // Registers for hardware photo and record key events; onDestroy unregisters them.
        CameraManager.getInstance().setOnOnKeyPhotoOrRecoderListener(this);
        if (initDialog == null) {
            initDialog = new LoadingDialog(this);
            initDialog.setCanceledOnTouchOutside(false);
        }
        // Stays up until the bitmap observer receives the first frame, or until onDestroy.
        initDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CameraManager.getInstance().removeEventObserverListenser(CameraConstant.EVENT_TAKE_PHOTO_RECORDERO, this);
        // Ends any recording in progress when the screen leaves the foreground.
        CameraManager.getInstance().stopVideoRecoder(CameraActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        vm.onDestroy();
        CameraManager.getInstance().removeEventObserverListenser(CameraConstant.EVENT_KEY_PHOTO_RECORDER, this);
        // A result that arrives while closing skips stopVideo, so its timer is ended here.
        synchronized (this) {
            if (recordTimer != null) {
                recordTimer.cancel();
            }
        }
        // The screen can close before the first frame dismissed the loading dialog.
        if (initDialog != null) {
            initDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After a grant, the temp cache directory is created and the action that checkPermission
        // stored in currentModel is resumed.
        if (requestCode == PermissionInstans.REQUEST_CODE_STORAGE) {
            if (PermissionInstans.getInstance().isHavaStoragePermission(this)) {
                WDApplication.getInstance().createTempCacheDir();
                if (currentModel == TAKE_VIDEO_MODEL) {
                    takeVideo();
                } else if (currentModel == TAKE_PHOTO_MODEL) {
                    takePhoto();
                } else if (currentModel == SHOW_ALBUM_MODEL) {
                    startAlbum();
                } else if (currentModel == SHOW_SCREEN_MODEL) {
                    MainFrameHandleInstance.getInstance().showContrastActivity(this, false);
                }
            } else {
                // 如果“不再询问”，则保存一个标记，下次再点击权限按钮时，持有该标记则直接去跳转设置
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    spUtils.putBoolean("STORAGE_PERMISSION_TAG", true);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 131 is the request code that showGoSettingPermissionDialog uses to open the app settings
        // page; returning from it reports RESULT_CANCELED. If permission was granted there, the
        // flag is cleared; otherwise the settings dialog is offered again.
        if (resultCode == RESULT_CANCELED && requestCode == 131) {
            if (PermissionInstans.getInstance().isHavaStoragePermission(this)) {
                spUtils.putBoolean("STORAGE_PERMISSION_TAG", false);
                WDApplication.getInstance().createTempCacheDir();
            } else {
                showGoSettingPermissionDialog();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_display:
                // A tap on the preview toggles the panel.
                if (binding.cameraAction.getVisibility() == View.VISIBLE) {
                    hideCameraAction();
                } else {
                    showCameraAction();
                }
                break;
            case R.id.camera_photo:
                checkPermission(TAKE_PHOTO_MODEL);
                break;
            case R.id.camera_setting:
                // Closing the dial also makes it report rotation 0, which straightens the preview
                // before another screen opens; the idle timestamp restarts as well.
                binding.cameraRotation.setSelected(false);
                binding.cameraRotationDial.hide();
                binding.cameraAction.setTag(System.currentTimeMillis());
                MainFrameHandleInstance.getInstance().showSettingActivity(this, false);
                break;
            case R.id.camera_video:
                binding.cameraRotation.setSelected(false);
                binding.cameraRotationDial.hide();
                binding.cameraAction.setTag(System.currentTimeMillis());
                checkPermission(TAKE_VIDEO_MODEL);
                break;
            case R.id.camera_album:
                binding.cameraRotation.setSelected(false);
                binding.cameraRotationDial.hide();
                binding.cameraAction.setTag(System.currentTimeMillis());
                checkPermission(SHOW_ALBUM_MODEL);
                break;
            case R.id.camera_screen:
                binding.cameraRotation.setSelected(false);
                binding.cameraRotationDial.hide();
                binding.cameraAction.setTag(System.currentTimeMillis());
                checkPermission(SHOW_SCREEN_MODEL);
                break;
            case R.id.camera_rotation:
                // Ignored while the panel is fading, so the button's selected state and the dial's
                // visibility stay in step.
                if (binding.cameraAction.getAnimation() != null) {
                    break;
                }
                binding.cameraRotation.setSelected(!binding.cameraRotation.isSelected());
                binding.cameraRotationDial.toggle();
                // While the dial is open, auto-hide is suppressed by the isSelected check; closing
                // it restarts the five-second idle count.
                if (!binding.cameraRotation.isSelected()) {
                    binding.cameraAction.setTag(System.currentTimeMillis());
                }
                break;
            case R.id.camera_type:
                // Each tap builds a new dialog instance.
                CameraTypeDialog dialog = new CameraTypeDialog(this);
                dialog.show();
                break;
        }
    }

    private void showCameraAction() {
        // The animation must be built before the visibility changes, because getAlphaAnimation
        // reads the current visibility to pick its direction: hidden gives a 0-to-1 fade.
        AlphaAnimation fade = getAlphaAnimation(View.VISIBLE);
        binding.cameraAction.setVisibility(View.VISIBLE);
        binding.cameraAction.clearAnimation();
        binding.cameraAction.startAnimation(fade);
        binding.cameraRotation.setVisibility(View.VISIBLE);
        binding.cameraRotation.clearAnimation();
        binding.cameraRotation.startAnimation(fade);
        binding.cameraAction.setTag(System.currentTimeMillis());
    }

    /**
     * Both views stay VISIBLE during the fade out, and the animation's end listener sets them to
     * GONE.
     */
    private void hideCameraAction() {
        AlphaAnimation fade = getAlphaAnimation(View.GONE);
        binding.cameraAction.setVisibility(View.VISIBLE);
        binding.cameraAction.clearAnimation();
        binding.cameraAction.startAnimation(fade);
        binding.cameraRotation.setVisibility(View.VISIBLE);
        binding.cameraRotation.clearAnimation();
        binding.cameraRotation.startAnimation(fade);
    }

    /**
     * The fade direction comes from the panel's current visibility, not from the parameter, which
     * is applied only when the animation ends. Example: the panel is visible, so alpha goes from 1
     * to 0 over 200 ms, and then GONE is set.
     */
    private AlphaAnimation getAlphaAnimation(int visibility) {
        float from = binding.cameraAction.getVisibility() == View.VISIBLE ? 1.0f : 0.0f;
        float to = binding.cameraAction.getVisibility() == View.VISIBLE ? 0.0f : 1.0f;
        AlphaAnimation fade = new AlphaAnimation(from, to);
        fade.setDuration(200);
        fade.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.cameraRotation.setVisibility(visibility);
                binding.cameraAction.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return fade;
    }

    private void showGoSettingPermissionDialog() {
        GeneralDialog generalDialog = new GeneralDialog(this, null, R.string.App_Permission_Title);
        generalDialog.listener = new GeneralDialog.Listener() {
            @Override
            public void onEnterClicked() {
                Intent detailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                detailsIntent.setData(Uri.fromParts("package", getPackageName(), null));
                // The result returns to onActivityResult under code 131.
                startActivityForResult(detailsIntent, 131);
            }

            @Override
            public void onCancelClicked() {
            }
        };
        generalDialog.show();
        generalDialog.setButtonText(R.string.App_Go_Setting, R.string.App_Button_Cancel);
    }

    /**
     * If permission is already held, the action runs at once. If the never-ask flag is set, the
     * settings dialog is shown. Otherwise the action is stored in currentModel and the system
     * request is made, and onRequestPermissionsResult resumes it.
     */
    private void checkPermission(int model) {
        if (PermissionInstans.getInstance().isHavaStoragePermission(this)) {
            if (model == TAKE_VIDEO_MODEL) {
                takeVideo();
            } else if (model == TAKE_PHOTO_MODEL) {
                takePhoto();
            } else if (model == SHOW_ALBUM_MODEL) {
                startAlbum();
            } else if (model == SHOW_SCREEN_MODEL) {
                MainFrameHandleInstance.getInstance().showContrastActivity(this, false);
            }
            return;
        }
        // Reads the same preference key that onRequestPermissionsResult and onActivityResult write
        // through the spUtils field.
        SpUtils spUtil = new SpUtils(this);
        boolean neverAskAgain = spUtil.getBoolean("STORAGE_PERMISSION_TAG", false);
        if (neverAskAgain) {
            showGoSettingPermissionDialog();
            return;
        }
        currentModel = model;
        PermissionInstans.getInstance().requestStoragePermission(this);
    }

    private void takeVideo() {
        // A selected video button means a recording is running, so a tap stops it. The tag, set in
        // startVideo, rejects stops within one second of starting: a start at 10000 ms and a tap
        // at 10800 ms gives 800 < 1000, so the tap is ignored.
        if (binding.cameraVideo.isSelected()) {
            if (binding.cameraVideo.getTag() != null) {
                long lastTime = (long) binding.cameraVideo.getTag();
                if (System.currentTimeMillis() - lastTime < 1000) {
                    return;
                }
            }
            if (recordDialog == null) {
                recordDialog = new LoadingDialog(this);
                recordDialog.setCanceledOnTouchOutside(false);
            }
            // Stays up until the recording result reaches stopVideo, which dismisses it.
            recordDialog.show();
            CameraManager.getInstance().stopVideoRecoder(this);
        } else {
            startVideo();
        }
    }

    private void startVideo() {
        // The flag is cleared, so only the timer's limit branch can mark this segment for an
        // automatic restart.
        recordAutoStop = false;
        binding.cameraVideo.setSelected(true);
        binding.cameraVideo.setTag(System.currentTimeMillis());
        binding.cameraSetting.setEnabled(false);
        binding.cameraSetting.setAlpha(0.5f);
        binding.cameraPhoto.setEnabled(false);
        binding.cameraPhoto.setAlpha(0.5f);
        binding.cameraAlbum.setEnabled(false);
        binding.cameraAlbum.setAlpha(0.5f);
        binding.cameraScreen.setEnabled(false);
        binding.cameraScreen.setAlpha(0.5f);
        binding.cameraRotation.setEnabled(false);
        binding.cameraRotation.setAlpha(0.5f);
        binding.cameraRecord.setVisibility(View.VISIBLE);
        Animation recordAnim = AnimationUtils.loadAnimation(this, R.anim.recode_dot);
        binding.cameraRecordPoint.startAnimation(recordAnim);
        binding.cameraRecordTime.setText("00:00:00");
        // The record label's tag stores the elapsed seconds that the timer task increments.
        binding.cameraRecordTime.setTag(0);
        CameraManager.getInstance().startVideoRecoder();

        recordTimer = new Timer();
        // The first tick comes after one second and then every second, on the Timer's own thread.
        // Only the text update is posted to the UI thread.
        recordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                int duration = (int) binding.cameraRecordTime.getTag();
                duration++;
                binding.cameraRecordTime.setTag(duration);
                // Example: the 75th tick passes 75000 ms to the formatter.
                String time = VideoUtils.timeToStr(duration * 1000L);
                runOnUiThread(() -> binding.cameraRecordTime.setText(time));
                // 600 ticks is ten minutes. The flag is set before the recorder is stopped, so the
                // result callback restarts the recording instead of ending it.
                if (duration >= 10 * 60) {
                    recordAutoStop = true;
                    // stopVideo on the UI thread may have ended and nulled it meanwhile.
                    // Nulling the field keeps stopVideo from cancelling this timer again. The
                    // restart in startVideo creates a fresh one.
                    synchronized (CameraActivity.this) {
                        if (recordTimer != null) {
                            recordTimer.cancel();
                            recordTimer = null;
                        }
                    }
                    CameraManager.getInstance().stopVideoRecoder(CameraActivity.this);
                }
            }
        }, 1000, 1000);
    }

    /**
     * Undoes startVideo's UI changes, cancels the timer, and closes the stop dialog that takeVideo
     * opened. It runs only from the recording result callback.
     */
    private void stopVideo() {
        binding.cameraVideo.setSelected(false);
        binding.cameraSetting.setEnabled(true);
        binding.cameraSetting.setAlpha(1.0f);
        binding.cameraPhoto.setEnabled(true);
        binding.cameraPhoto.setAlpha(1.0f);
        binding.cameraAlbum.setEnabled(true);
        binding.cameraAlbum.setAlpha(1.0f);
        binding.cameraScreen.setEnabled(true);
        binding.cameraScreen.setAlpha(1.0f);
        binding.cameraRotation.setEnabled(true);
        binding.cameraRotation.setAlpha(1.0f);
        binding.cameraRecord.setVisibility(View.GONE);
        binding.cameraRecordPoint.clearAnimation();
        synchronized (this) {
            if (recordTimer != null) {
                recordTimer.cancel();
                recordTimer = null;
            }
        }
        if (recordDialog != null && recordDialog.isShowing()) {
            recordDialog.dismiss();
        }
    }

    private void takePhoto() {
        // Captures the latest preview frame; if no frame has arrived yet, nothing happens.
        Bitmap bitmap = vm.bitmap.getValue();
        if (bitmap == null) {
            return;
        }
        // The panel stays disabled until a result with takeType 1 re-enables it.
        binding.cameraAction.setEnabled(false);
        CameraManager.getInstance().takePhoto(bitmap, this);
    }

    private void startAlbum() {
        MainFrameHandleInstance.getInstance().showAlbumListActivity(this, false);
    }

    @Override
    public void onKeyTakePhoto() {
        // Key events are moved to the UI thread and go through the same permission gate as the
        // buttons.
        runOnUiThread(() -> checkPermission(TAKE_PHOTO_MODEL));
    }

    @Override
    public void onKeyRecoderBegin() {
        // Both begin and end call checkPermission(TAKE_VIDEO_MODEL): takeVideo starts or stops
        // based on the button's selected state, so which key event arrived does not matter.
        runOnUiThread(() -> checkPermission(TAKE_VIDEO_MODEL));
    }

    @Override
    public void onKeyRecoderEnd() {
        runOnUiThread(() -> checkPermission(TAKE_VIDEO_MODEL));
    }

    @Override
    public void onTakePhotoOrRecoderListener(final boolean isSuccessful, final String filePath, final int takeType) {
        // Results that arrive while the screen is closing are dropped, and onDestroy cancels any
        // timer that stopVideo would have ended.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (isSuccessful) {
            // Saves the file path only on success.
            spUtils.putString(Constant.SAVE_FILE_LAST_PATH, filePath);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Configuration configuration = getResources().getConfiguration();
                // takeType 1 is handled as a photo result and re-enables the panel that takePhoto
                // disabled; takeType 2 is handled as a recording result.
                if (takeType == 1) {
                    binding.cameraAction.setEnabled(true);
                    if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        UtilTools.showResultToastForPortrait(CameraActivity.this, isSuccessful);
                    } else {
                        UtilTools.showResultToastForLand(CameraActivity.this, isSuccessful);
                    }
                } else if (takeType == 2) {
                    // After an automatic stop, a new segment starts with a fresh counter and
                    // timer, and no toast is shown.
                    if (recordAutoStop) {
                        recordAutoStop = false;
                        startVideo();
                    } else {
                        stopVideo();
                        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            UtilTools.showResultToastForPortrait(CameraActivity.this, isSuccessful);
                        } else {
                            UtilTools.showResultToastForLand(CameraActivity.this, isSuccessful);
                        }
                    }
                }
            }
        });
    }
}
