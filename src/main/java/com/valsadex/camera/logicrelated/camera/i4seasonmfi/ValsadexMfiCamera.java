/*
 * Drives a USB OTG camera through OtgCameraApi: it finds an attached USB device, asks for
 * permission when needed and opens the camera on a background thread, then processes the frames
 * handed to setData. A frame passes through acceptImageData, which reports physical key presses,
 * crops, mirrors, rotates and applies black-and-white mode. It then goes to showBitmap, which
 * feeds it to the recorder while recording and forwards it to the CameraEventObserver. The online
 * status, the last shown bitmap and FILE_SAVE_PATH are shared by frame handling, photo saving,
 * video recording and the media scanner client. A broadcast receiver handles the permission result
 * and device detach, and releaseCamera unregisters it.
 */
package com.valsadex.camera.logicrelated.camera.i4seasonmfi;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import com.valsadex.camera.logicrelated.camera.CameraConstant;
import com.valsadex.camera.logicrelated.camera.CameraEventObserver;
import com.valsadex.camera.logicrelated.camera.ICameraProgramme;
import com.valsadex.camera.logicrelated.camera.bean.ResolutionInfo;
import com.valsadex.camera.logicrelated.encoder.RecodeInstans;
import com.valsadex.camera.logicrelated.encoder.RecordParams;
import com.valsadex.camera.uirelated.otherabout.FunctionSwitch;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.AppPathInfo;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.Constant;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.FileUtil;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.ImgUtil;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.UtilTools;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.media.OperateLocalMedia;
import com.valsadex.camera.uirelated.otherabout.logmanage.LogWD;
import com.rensabex.OtgCameraApi;
import com.rensabex.OtgCameraInfo.OtgCameraPic;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/**
 * Description: mfi flow
 */
public class ValsadexMfiCamera implements ICameraProgramme {

    /**
     * Action of the permission PendingIntent built in isHasOtgDevice; mUsbReceiver matches it to
     * route the grant or denial to requestPremissionHandler.
     */
    public static final String ACTION_USB_PERMISSION = "wfd.action.USB_PERMISSION";
    public static final String ACTION_OTG_PERMISSION = "com.application.action.USB_PERMISSION";
    private Timer timer;
    //镜像开关
    private boolean mirrorSwitch = false;
    //是否拔线？
    private boolean isPullOutLine = false;
    //黑白模式？
    private boolean blackWhiteModel = false;
    //图片旋转角度
    private int rotating = 0;

    private UsbManager mUsbManager;
    /**
     * Last frame passed to showBitmap; getResolution reads its size, so a photo or a recording
     * needs at least one frame to have been shown first.
     */
    private Bitmap mBitmap;
    //授权广播
    private PendingIntent mPermissionIntent;

    /**
     * Static, so every instance shares it; licenseCheck reports its current value.
     */
    public static boolean LICENSE_CHECK_ISOK = false;
    private OtgCameraPic mOtgCameraPic;

    private boolean mDevViceoFirstClick = true;
    private boolean IS_RECODEER = false;
    //是否在线
    private int mOnlineStatus = CameraConstant.DEVICE_OFFLINE;
    private Context mContext;
    /** The context mUsbReceiver is registered with, or null. */
    private Context mReceiverContext;
    private boolean mIsScamError = false;
    private byte[] mRecoderData;
    private float mLastAngle = 0;
    private int ACCEPT_NUM = 0;
    private String mVideoSavePath = "";
    /**
     * Path of the latest saved photo or recording; photo saving, recording start, recoderEnd and
     * the media scanner client all share it, so the last write wins.
     */
    private String FILE_SAVE_PATH = "";

    /**
     * Created lazily on the first successful save and reused; connectionClient disconnects it
     * after each scan so it can connect again.
     */
    private MediaScannerConnection mMs = null;

    private CameraEventObserver mCameraEventObserver;
    /**
     * Flipped on every acceptThreshold call, so only every other threshold reaches observers.
     */
    private boolean mIsThreshold = true;

    /**
     * Keeps the observer that receives all frames, status changes, key presses and save results
     * from this instance.
     */
    public ValsadexMfiCamera(CameraEventObserver cameraEventObserver) {
        mCameraEventObserver = cameraEventObserver;
        mOtgCameraPic = new OtgCameraPic();

        Thread mOpenCVThread = new Thread(() -> {
            while (true) {
            }
        });
        mOpenCVThread.setPriority(Thread.MAX_PRIORITY);
        mOpenCVThread.start();

    }

    /**
     * 判断是否有OTG设备
     *
     * @return true/false
     */
    public boolean isHasOtgDevice(Context context) {
        // Stores the context for later sound playback and media scanning, and targets the
        // permission intent at this package so its result broadcast goes to this app.
        this.mContext = context;
        mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        Intent intent = new Intent(ACTION_USB_PERMISSION);
        intent.setPackage(context.getPackageName());
        mPermissionIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        if (mUsbManager == null) {
            return false;
        }
        // Takes whatever device the manager lists first; the method answers true whenever one
        // exists, even before permission is known.
        UsbDevice usbDevice = acceptOTGDeviceInfo(mUsbManager);
        //有设备
        if (usbDevice != null) {
            // Connecting is reported before permission is known, so observers see it even if access
            // is later denied.
            cameraOnlineOrOffline(CameraConstant.DEVICE_CONNECT);
            //尝试打开OTG设备
            initDeviceSDK(context, usbDevice);
        }
        //有OTG
        return usbDevice != null;
    }

    private void initDeviceSDK(Context context, UsbDevice usbDevice) {
        // The receiver must be registered before requestPermission, or the asynchronous grant or
        // denial broadcast would be missed; a device that already has permission opens at once.
        registerOTGReceiver(context);
        if (!mUsbManager.hasPermission(usbDevice)) {
            LogWD.writeMsg(this, 1,
                    "tryAttcheOTGDeviceHandle：OTG没有权限，请求授权！");
            mUsbManager.requestPermission(usbDevice, mPermissionIntent);
        } else {
            LogWD.writeMsg(this, 1,
                    "initDeviceSDK：OTGDeviceHandle发现OTG设备授权成功！");
            openOtgCamera(context, usbDevice);
        }
    }

    /**
     * Runs the native restore and open on a new thread so the caller is not blocked; the returned
     * code is only logged, and the online status is not changed here.
     */
    private void openOtgCamera(Context context, UsbDevice usbDevice) {
        LogWD.writeMsg(this, 4, "opencamrea()");
        new Thread(new Runnable() {
            @Override
            public void run() {
                OtgCameraApi.getInstance().restoreOtgCamera();
                int code = OtgCameraApi.getInstance().openOtgCamera(context, usbDevice);
                LogWD.writeMsg(this, 4, "opencamrea() code: " + code);
            }
        }).start();
    }

    @Override
    public void resetConnect2DevChange() {
    }

    @Override
    public void releaseCamera() {
        // Only an online status is switched to offline; any other status is left as is.
        if (mOnlineStatus == CameraConstant.DEVICE_ONLINE) {
            cameraOnlineOrOffline(CameraConstant.DEVICE_OFFLINE);
        }
        // Clearing the context lets a later registerOTGReceiver register again, even with the same
        // context.
        if (mReceiverContext != null) {
            mReceiverContext.unregisterReceiver(mUsbReceiver);
            mReceiverContext = null;
        }
    }

    @Override
    public void gyroscopeChangeAngle(float gyroscopeAngle, float vecticleAngle) {

    }

    private void acceptImageData(OtgCameraPic otgCameraPic, final Bitmap bitmap) {
        // Frames with empty data are dropped before anything is stored, so mOtgCameraPic keeps the
        // last frame that had data.
        if (otgCameraPic.data.length == 0) {
            //数据不对
            return;
        }
        // Stored before the bitmap check; the key flags of this frame are then reported even when
        // the bitmap is null and the frame is not shown.
        this.mOtgCameraPic = otgCameraPic;

        //按键点击
        physicalKeysHandler(otgCameraPic.picbutton, otgCameraPic.zoom, otgCameraPic.zoomdown,
                otgCameraPic.zoomup);

        //数据解析有异常
        if (bitmap == null) {
            LogWD.writeMsg(this, 2, "数据可能会不对");
            return;
        }
        mRecoderData = otgCameraPic.data;
        // Starts from the zoom crop by FunctionSwitch.zoomRratios; when hasg is 1 this result is
        // replaced by cropBitmap of the original bitmap, so zoom does not apply on that path.
        Bitmap frame = ImgUtil.cuttingZoom(bitmap, FunctionSwitch.zoomRratios);
        //裁剪
        if (otgCameraPic.hasg == 1) {
            frame = ImgUtil.cropBitmap(bitmap);
            if (CameraConstant.GYROSCOPE_SWITCH) {
                float angle = otgCameraPic.angle;
                // angleChange is used only for logging; rotation uses the absolute angle.
                float angleChange = angle - mLastAngle;

                mLastAngle = angle;
                LogWD.writeMsg(this, 2, "角度：" + angle + "  变化角度： " + angleChange + "  mLastAngle： " + mLastAngle);
                //裁剪成圆
                frame = ImgUtil.rotateBitmapKeepSize(frame, mLastAngle);
                frame = ImgUtil.toRoundBitmap(frame);

            }
        }
        //镜像
        if (mirrorSwitch) {
            // Mirroring comes before the rotation below, so it flips the unrotated frame.
            frame = ImgUtil.mirrorBitmap(frame, true, false);
        }
        //旋转角度
        int rotating = getRotating();
        // The local copy adds a quarter turn for landscape frames with hasg 0 without touching the
        // field; for example a 1280x720 frame with rotating 270 turns by 360, and with rotating 0
        // turns by 90.
        if (otgCameraPic.hasg == 0 && bitmap.getWidth() > bitmap.getHeight()) {
            rotating += 90;
        }
        if (rotating > 0) {
            frame = ImgUtil.rotateBitmap(frame, rotating);
        }
        //黑白模式
        if (isBlackWhiteModel()) {
            // Black-and-white mode is applied last, after all geometry changes.
            frame = ImgUtil.handleImageEffect(frame, false, 0, true, 0,
                    false, 0);
        }
        // The processed frame, not the source bitmap, is what showBitmap stores, records and
        // forwards.
        showBitmap(frame);
    }

    private Bitmap addTimeStr(Bitmap bitmap) {
        // Draws the current local time in bold yellow at the bottom right of a mutable copy,
        // leaving the input bitmap unchanged.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String time = format.format(new Date());
        Bitmap stamped = bitmap.copy(bitmap.getConfig(), true);
        Canvas canvas = new Canvas(stamped);

        //添加时间
        Paint paint = new Paint();
        paint.setColor(Color.YELLOW);
        paint.setAntiAlias(true);//去锯齿
        // Text height scales with the image: a 1920x1080 landscape frame gets 1080 / 15 = 72 px
        // text, while a 1080x1920 portrait frame gets 1920 / 23, about 83 px.
        paint.setTextSize(bitmap.getHeight() / (bitmap.getHeight() > bitmap.getWidth() ? 23.0f : 15.0f));
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        Rect rect = new Rect();
        paint.getTextBounds(time, 0, time.length(), rect);
        // Half the text size is kept as a margin from the right and bottom edges; with 72 px text
        // the string ends 36 px from the right and its baseline sits 36 px above the bottom.
        int x = stamped.getWidth() - rect.width() - (int) (paint.getTextSize() / 2.0f);
        int y = stamped.getHeight() - (int) (paint.getTextSize() / 2.0f);

        canvas.drawText(time, x, y, paint);

        return stamped;
    }

    /**
     * 物理按键点击事件
     */
    private void physicalKeysHandler(int picbutton, int zoom, int zoomdown,
                                     int zoomup) {
        //拍照
        if (picbutton == 1) {
            // Each flag is checked on its own, so one frame can report several keys; picbutton 1
            // means photo and 2 means recording start, and every report goes to observers through
            // acceptKeyPressStatus.
            LogWD.writeMsg(this, 2, "物理拍摄按键");
            acceptKeyPressStatus(CameraConstant.KEY_TYPE_TAKEPHOTO);
        }
        //录制按键-人为
        if (picbutton == 2) {
            LogWD.writeMsg(this, 2, "物理录制按键 开始");
            acceptKeyPressStatus(CameraConstant.KEY_TYPE_RECODE_BEGIN);
        }
        //放大单键
        if (zoom == 1) {
            LogWD.writeMsg(this, 2, "物理 放大 单键");
            acceptKeyPressStatus(CameraConstant.KEY_TYPE_ZOOM_SINGAL);
        }
        //缩小单键
        if (zoomdown == 1) {
            LogWD.writeMsg(this, 2, "物理 缩小 按键");
            acceptKeyPressStatus(CameraConstant.KEY_TYPE_ZOOM_SMALL);
        }
        //放大按键
        if (zoomup == 1) {
            LogWD.writeMsg(this, 2, "物理 放大 按键");
            acceptKeyPressStatus(CameraConstant.KEY_TYPE_ZOOM_MAGNIFY);
        }
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        // Stored first so getResolution can size photos and recordings from the last shown frame.
        this.mBitmap = bitmap;
        //视频录制
        videoRecorder(mBitmap);

        LogWD.writeMsg(this, 2, "showBitmap mIsOnline: ");

        // Observers receive the frame after it has been passed to the recorder.
        mCameraEventObserver.sendAllEventResponse2ShowBitmapObserver(bitmap, CameraConstant.VALSADEX_PROGRAMME_MFI);
    }

    @Override
    public void cameraOnlineOrOffline(int isOnline) {
        // Stored first, so setData and releaseCamera already see the new status when observers are
        // called.
        mOnlineStatus = isOnline;
        // Going offline ends any running recording before observers are told.
        if (isOnline == CameraConstant.DEVICE_OFFLINE) {
            stopVideoRecoder();
        }
        mCameraEventObserver.cameraOnlineOrOffline(isOnline, CameraConstant.VALSADEX_PROGRAMME_MFI);
    }

    @Override
    public void licenseCheck() {
        // Forwards the current LICENSE_CHECK_ISOK value with code 1 without checking anything
        // itself.
        mCameraEventObserver.sendAllEventResponse2LicenseCheckObserver(LICENSE_CHECK_ISOK, 1);
    }

    private void videoRecorder(Bitmap bitmap) {
        LogWD.writeMsg(this, 16, "videoRecorder: " + IS_RECODEER);
        // Frames reach the recorder only between startSendRecoder and sendFinishRecoder.
        if (IS_RECODEER) {
            // Uses the rotating field, not the local value from acceptImageData that includes the
            // landscape quarter turn; on the matched device model a frame turned 90 or 270 degrees
            // is turned back before recording.
            if ((rotating == 90 || rotating == 270)
                    && (Build.MANUFACTURER + "_" + Build.MODEL).contains("Google_Pixel 3a")) {
                bitmap = ImgUtil.rotateBitmap(bitmap, -rotating);
            }
            // Each recorded frame gets its own timestamp, so the video shows the time passing.
            bitmap = addTimeStr(bitmap);
            RecodeInstans.getInstance().setFram(bitmap);
        }
    }

    /**
     * Output size from getResolution, read when a photo is saved and when a recording starts.
     */
    int changeWidth, changeHeight;

    @Override
    public void sendLowerBattery(int level) {

    }

    private void getResolution() {
        // Long side over short side, so orientation does not matter: 1280x720 and 720x1280 both
        // give 1.777.
        float value = (float) Math.max(mBitmap.getWidth(), mBitmap.getHeight()) /
                Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        //四舍五入，保留一位小数
        LogWD.writeMsg(this, 1, "value: " + value);
        // Rounds to one decimal: 1.777 becomes round(17.77) / 10 = 1.8, and a 4:3 frame gives
        // round(13.33) / 10 = 1.3.
        float roundedRatio = (float) Math.round(value * 10) / 10;
        LogWD.writeMsg(this, 1, "roundedRatio: " + roundedRatio);
        // A 1.8 ratio maps to 1920x1080 in the frame's own orientation and 1.3 maps to 1920x1440;
        // any other ratio, such as 1.0 for a square frame, keeps the frame's own size.
        if (roundedRatio == 1.8f) {
            //1920
            if (mBitmap.getWidth() > mBitmap.getHeight()) {
                changeWidth = 1920;
                changeHeight = 1080;
            } else {
                changeWidth = 1080;
                changeHeight = 1920;
            }
        } else if (roundedRatio == 1.3f) {
            //1440
            if (mBitmap.getWidth() > mBitmap.getHeight()) {
                changeWidth = 1920;
                changeHeight = 1440;
            } else {
                changeWidth = 1440;
                changeHeight = 1920;
            }
        } else {
            changeWidth = mBitmap.getWidth();
            changeHeight = mBitmap.getHeight();

        }
        LogWD.writeMsg(this, 1, "getResolution: " + changeWidth + "---" + changeHeight);
    }

    @Override
    public void initProgrammeSdk(Context context) {
        this.mContext = context;
        // Registering here lets detach and permission broadcasts arrive even before isHasOtgDevice
        // runs; a repeat call with the same context does nothing.
        registerOTGReceiver(context);
    }

    @Override
    public void disconnectDev() {
        // Releases the native module without reporting offline, unlike the detach broadcast.
        OtgCameraApi.getInstance().destoryUStorageDeviceModule();
    }

    @Override
    public void acceptKeyPressStatus(int keyCode) {
        LogWD.writeMsg(this, 2, "acceptKeyPressStatus keyType: " + keyCode);
        mCameraEventObserver.sendAllEventKeyPressStatus2ResolutionObserver(keyCode, CameraConstant.VALSADEX_PROGRAMME_MFI);
    }

    @Override
    public void resolutionSet(ResolutionInfo info) {
    }

    @Override
    public void acceptThreshold(int threshold) {
        LogWD.writeMsg(this, 2, "sendAllEventResponse2ThresoldObserver threshold: " + threshold);
        // Example: the first, third and fifth thresholds are forwarded, while the second and
        // fourth are dropped.
        if (mIsThreshold) {
            mCameraEventObserver.sendAllEventResponse2ThresoldObserver(threshold, CameraConstant.VALSADEX_PROGRAMME_MFI);
        }
        mIsThreshold = !mIsThreshold;
    }

    @Override
    public void acceptFwInfo() {
        new Thread() {
            @Override
            public void run() {
            }
        }.start();
    }

    @Override
    public void sendBatteryAndChargingStatus(int level, float voltage, int isCharge) {
    }

    @Override
    public void acceptCurrentResolution() {

    }

    @Override
    public void acceptResolutionList() {
    }

    @Override
    public void setGyroscopeSwitch(boolean isOpen) {

    }

    @Override
    public void setStatus(int evType, int status) {

    }

    /**
     * 拍照
     */
    @Override
    public void takePhoto(Bitmap bitmap) {
        LogWD.writeMsg(this, 16, "take photo");
        // The shutter sound plays on the calling thread; saving runs on a new thread and reports
        // its result with type 1, where recordings use type 2.
        UtilTools.playTakePhotoAudio(mContext);
        new Thread() {
            @Override
            public void run() {
                // A null bitmap reports failure without attempting a save.
                boolean saved = bitmap != null && isSavePhotoSuccful(bitmap);
                mCameraEventObserver.sendAllTakePhotoRecoder2FWObserver(saved, FILE_SAVE_PATH, 1);
            }
        }.start();
    }

    private boolean isSavePhotoSuccful(Bitmap bitmap) {
        try {
            //保存图片
            getResolution();
            //校验分辨率
            String time;
            Bitmap photo;
            // Frames whose size differs from the getResolution target are scaled to it; for
            // example a 1280x720 frame is saved as 1920x1080.
            if (bitmap.getWidth() != changeWidth || bitmap.getHeight() != changeHeight) {
                photo = ImgUtil.zoomBitmapNoRecyled(bitmap, changeWidth, changeHeight);
            } else {
                photo = bitmap;
            }
            //添加时间戳
            photo = addTimeStr(photo);
            // Colons in the millisecond time string become underscores, so the string can be used
            // in a file name.
            time = UtilTools.getMsecTimeFromLong(System.currentTimeMillis()).replace(":", "_");
            String path = AppPathInfo.getSaveCameraDataPath2AndroidO();
            String fileName = "Photo_" + time +
                    Constant.SAVE_PHOTO_SUFFIX;

            if (!new File(path).exists()) {
                UtilTools.createFolderInSdcard(path);
            }
            // Set before writing because the scanner client reads this field when it connects.
            FILE_SAVE_PATH = path + File.separator + fileName;
            boolean result = FileUtil.bytesToImageBitmap(photo, FILE_SAVE_PATH);
            //更新媒体库
            if (result) {
                // Only a written file is scanned into the media library; any exception along the
                // way yields false.
                if (mMs == null) {
                    mMs = new MediaScannerConnection(mContext, connectionClient);
                }
                mMs.connect();
            }
            LogWD.writeMsg(this, 16, "take photo save: " + result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean takePhoto2LowerVersion(String time, Bitmap bitmap) {
        // Writes the bitmap as given, with no scaling or timestamp, and registers it through
        // OperateLocalMedia instead of the scanner; FILE_SAVE_PATH changes only on success.
        String photoPath = AppPathInfo.getSaveCameraDataPath2AndroidO() + File.separator +
                "Photo_" + time + Constant.SAVE_PHOTO_SUFFIX;
        LogWD.writeMsg(this, 16, "take photo savePath: " + photoPath);
        LogWD.writeMsg(this, 16, "take photo creat savePath: " +
                UtilTools.createFileInfSdcard(photoPath));
        boolean result = FileUtil.bytesToImageBitmap(bitmap, photoPath);
        if (result) {
            FILE_SAVE_PATH = photoPath;
            OperateLocalMedia.getInstance().updateMediaSqlite(mContext, FILE_SAVE_PATH);
        }
        return result;
    }

    @Override
    public void startVideoRecoder() {
        startSendRecoder();
    }

    @Override
    public void stopVideoRecoder() {
        sendFinishRecoder();
    }

    /**
     * 开始录制录像
     */
    private void startSendRecoder() {
        //录制路径
        String time = UtilTools.getMsecTimeFromLong(System.currentTimeMillis()).replace(":", "_");
        String path = AppPathInfo.getSaveCameraDataPath2AndroidO();
        // The name carries no suffix here; the final path arrives in recoderEnd, which overwrites
        // FILE_SAVE_PATH.
        String fileName = "Video_" + time;
        //视频保存路径

        if (!new File(path).exists()) {
            UtilTools.createFolderInSdcard(path);
        }
        mVideoSavePath = path + File.separator + fileName;
        FILE_SAVE_PATH = mVideoSavePath;
        //视频录制（保存至sd卡）
        getResolution();

        RecordParams params = new RecordParams();
        params.setRecordPath(mVideoSavePath); //录制视频存放路径
        params.setRecordDuration(0); //录制时长,0不倒数，一直录制
        params.setVoiceClose(true); //是否关闭声音

        // Recording runs at the getResolution size of the last shown frame, for example 1920x1440
        // for a 640x480 feed.
        RecodeInstans.getInstance().startRecording(params, changeWidth, changeHeight,
                15, new RecodeInstans.RecodeEndInterface() {
                    @Override
                    public void initMediaCodecFaild(int i, int i1, int i2, int i3) {

                    }

                    @Override
                    public void recoderEnd(String s) {
                        // Called with the finished file's path; a file that passes checkVideoFile
                        // is scanned and reported as a success with type 2, otherwise it is
                        // deleted and a failure is reported with an empty path.
                        FILE_SAVE_PATH = s;
                        if (FileUtil.checkVideoFile(s)) {
                            if (mMs == null) {
                                mMs = new MediaScannerConnection(mContext, connectionClient);
                            }
                            mMs.connect();
                            mCameraEventObserver.sendAllTakePhotoRecoder2FWObserver(true, FILE_SAVE_PATH, 2);
                        } else {
                            //删除损坏视频
                            new File(s).delete();
                            mCameraEventObserver.sendAllTakePhotoRecoder2FWObserver(false, "", 2);
                        }
                    }
                });
        // Set only after startRecording returns, so showBitmap feeds frames only to a recorder
        // that has been started.
        IS_RECODEER = true;
        LogWD.writeMsg(this, 16, "startAviVideoRecord: ");
    }

    /**
     * Shared by photo and video saves: on connect it scans whatever FILE_SAVE_PATH holds at that
     * moment, and it disconnects after the scan so the next save can connect again.
     */
    private MediaScannerConnection.MediaScannerConnectionClient connectionClient =
            new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {

                    mMs.scanFile(FILE_SAVE_PATH, "");
                }

                @Override
                public void onScanCompleted(String path, Uri uri) {
                    mMs.disconnect();

                }
            };

    private void sendFinishRecoder() {
        if (IS_RECODEER) {
            // Cleared before stopRecording so showBitmap stops feeding frames; the flag check
            // makes repeated or idle stops, such as going offline while not recording, do nothing.
            IS_RECODEER = false;
            RecodeInstans.getInstance().stopRecording();
        }
    }


    @Override
    public void sendLongTimePrompt(boolean isShow) {
        mCameraEventObserver.sendAllEventResponse2LongTimeObserver(isShow);
    }

    @Override
    public void setData(int isOnline, OtgCameraPic otgCameraPic, Bitmap src) {
        LogWD.writeMsg(this, 2, "setData mIsOnline: " + mOnlineStatus + "     图像监听： " + mCameraEventObserver.getOnAcceptBitmapListenerList().size());
        // Exceptions from frame processing are logged and swallowed, so one bad frame does not
        // reach the caller.
        try {
            // Frames are processed only while online and only while at least one bitmap listener
            // is registered.
            if (mOnlineStatus == CameraConstant.DEVICE_ONLINE) {
                if (!mCameraEventObserver.getOnAcceptBitmapListenerList().isEmpty()) {
                    //组装数据
                    acceptImageData(otgCameraPic, src);
                }
            }
        } catch (Exception e) {
            LogWD.writeMsg(this, 2, e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Sets the status directly, without notifying observers or stopping a recording as
     * cameraOnlineOrOffline does.
     */
    public void setmOnlineStatus(int mOnlineStatus) {
        this.mOnlineStatus = mOnlineStatus;
    }

    public void mirrorSwitch(boolean isOpen) {
        mirrorSwitch = isOpen;
    }

    public boolean isMirrorSwitch() {
        return mirrorSwitch;
    }

    public boolean isPullOutLine() {
        return isPullOutLine;
    }

    public void setPullOutLine(boolean pullOutLine) {
        isPullOutLine = pullOutLine;
    }

    public boolean isBlackWhiteModel() {
        return blackWhiteModel;
    }

    public void setBlackWhiteModel(boolean blackWhiteModel) {
        this.blackWhiteModel = blackWhiteModel;
    }

    /**
     * 旋转角度，每次增加90度
     */
    public void setRotating() {
        // Example: 270 becomes 360, and the next call resets 360 to 0 and then adds 90.
        if (rotating == 360) {
            rotating = 0;
        }
        rotating += 90;
    }

    public int getRotating() {
        return rotating;
    }

    public void clearRotating() {
        rotating = 0;
    }

    public int ismOnlineStatus() {
        LogWD.writeMsg(this, 8, "ismOnlineStatus： " + mOnlineStatus);
        return mOnlineStatus;
    }

    /**
     * 获取具体的OTG设备
     */
    public static UsbDevice acceptOTGDeviceInfo(UsbManager usbManager) {
        //获取当前连接的device唯一标示
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            // No vendor or product filter applies: the first device the map yields is returned,
            // and null when the list is empty.
            device.getProductId();
            device.getVendorId();
            return device;
        }
        return null;
    }

    private void registerOTGReceiver(Context context) {
        // Registered once with each context; a later call with the same context keeps it as is.
        if (context == mReceiverContext) {
            return;
        }
        // The filter covers the permission result sent through mPermissionIntent and device
        // detach, both handled by mUsbReceiver.
        IntentFilter localIntentFilter = new IntentFilter(ACTION_OTG_PERMISSION);
        localIntentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        localIntentFilter.addAction(ACTION_USB_PERMISSION);
        context.registerReceiver(mUsbReceiver, localIntentFilter);
        mReceiverContext = context;
    }

    //接收广播
    private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWD.writeMsg(this, 4, "BroadcastReceiver：监听到的广播action： " + action);
            if (ACTION_USB_PERMISSION.equals(action)) {
                // Permission results are handled under the receiver's lock, so two results never
                // run requestPremissionHandler at the same time.
                synchronized (this) {
                    requestPremissionHandler(context, intent);
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {//设备掉线/拔出
                //释放连接
                OtgCameraApi.getInstance().destoryUStorageDeviceModule();
                // On detach the native module is released before offline is reported, which also
                // stops recording.
                cameraOnlineOrOffline(CameraConstant.DEVICE_OFFLINE);
            }
        }
    };

    /**
     * 申请授权OTG
     */
    private void requestPremissionHandler(Context context, Intent intent) {
        UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        // A grant opens the camera only when isHasOtgDevice has set up mUsbManager and the intent
        // names a device; the grant itself leaves the online status unchanged.
        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
            if (mUsbManager != null && usbDevice != null) {
                openOtgCamera(context, usbDevice);
            }
        } else {
            LogWD.writeMsg(this, 1, "requestPremissionHandler：OTG授权失败！，device" + usbDevice);
            // A denied request reports the missing permission.
            cameraOnlineOrOffline(CameraConstant.DEVICE_NOT_PERMISSION);
        }
    }

}
