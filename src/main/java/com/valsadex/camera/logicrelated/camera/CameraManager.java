/*
 * Lazily created singleton that owns one CameraEventObserver and one ValsadexMfiCamera built on
 * that observer, and registers itself as the OTG SDK callback when it is constructed. UI code
 * registers listeners through the set* methods, each of which maps to one CameraConstant.EVENT_*
 * type, and drives capture through takePhoto and the recording calls. SDK callbacks come back
 * through onOtgConnect and onOtgFrame, which turn them into programme calls that in turn notify
 * through the shared observer. The SDK callback is not set until getInstance is first called.
 */
package com.valsadex.camera.logicrelated.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valsadex.camera.logicrelated.camera.i4seasonmfi.ValsadexMfiCamera;
import com.rensabex.OtgCameraApi;
import com.rensabex.OtgCameraInfo.OtgCameraPic;
import com.rensabex.otgcameralibusb.Callback.IOtgCallback;

/**
 * 相机管理：整个进程一个事件分发器和一个 OTG 方案（方案的构造会启动一个不结束的线程，只能创建一次），
 * 接收 SDK 的连接结果和图像，转给方案处理。
 */
public class CameraManager implements IOtgCallback {
    /** 当前方案：6 为 MFI/OTG 方案 */
    public static int mProgrammeType = CameraConstant.VALSADEX_PROGRAMME_MFI;

    private static CameraManager instance;

    private final CameraEventObserver mCameraEventObserver = new CameraEventObserver();
    /**
     * Field initializers run before the constructor body, so the programme already exists when
     * setOtgCallback makes SDK callbacks possible.
     */
    private final ValsadexMfiCamera mProgramme = new ValsadexMfiCamera(mCameraEventObserver);

    /**
     * synchronized keeps two threads from each building an instance, which would construct a
     * second programme.
     */
    public static synchronized CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    private CameraManager() {
        OtgCameraApi.getInstance().setOtgCallback(this);
    }

    /**
     * 查找并连接插入的 OTG 相机
     *
     * @return 是否有 USB 设备
     */
    public boolean checkOtgCamera(Context context) {
        return mProgramme.isHasOtgDevice(context);
    }

    public int getDeviceOnlineStatus() {
        return mProgramme.ismOnlineStatus();
    }

    public void setOnOfflineListener(CameraEventObserver.OfflineListener listener) {
        // Not exclusive, so several screens can watch the online state at the same time.
        mCameraEventObserver.addEventObserverListenser(CameraConstant.EVENT_ONLINE_OFFLINE_CHANGE, listener, false);
    }

    /**
     * @param isOnly 为 true 时先移除其他图像监听
     */
    public void setOnAcceptBitmapListener(CameraEventObserver.OnAcceptBitmapListener listener, boolean isOnly) {
        mCameraEventObserver.addEventObserverListenser(CameraConstant.EVENT_BITMAP, listener, isOnly);
    }

    public void setOnOnKeyZoomListener(CameraEventObserver.OnKeyZoomListener listener) {
        mCameraEventObserver.addEventObserverListenser(CameraConstant.EVENT_KEY_ZOOM, listener, false);
    }

    public void setOnOnKeyPhotoOrRecoderListener(CameraEventObserver.OnKeyPhotoOrRecoderListener listener) {
        mCameraEventObserver.addEventObserverListenser(CameraConstant.EVENT_KEY_PHOTO_RECORDER, listener, false);
    }

    /**
     * @param eventType CameraConstant.EVENT_*：12 在线状态，2 图像，6 缩放按键，3 拍照录像结果，5 拍照录像按键
     */
    public void removeEventObserverListenser(int eventType, Object listener) {
        mCameraEventObserver.removeEventObserverListenser(eventType, listener);
    }

    /**
     * 保存这张图，结果只交给 listener
     */
    public void takePhoto(Bitmap bitmap, CameraEventObserver.OnTakePhotoOrRecoderListener listener) {
        // The listener is registered before the capture starts so the result cannot arrive first.
        // It stays registered after the result until a later capture call replaces it or it is
        // removed.
        mCameraEventObserver.addEventObserverListenser(CameraConstant.EVENT_TAKE_PHOTO_RECORDERO, listener, true);
        mProgramme.takePhoto(bitmap);
    }

    public void startVideoRecoder() {
        mProgramme.startVideoRecoder();
    }

    /**
     * 停止录像（没在录时无操作），结果只交给 listener
     */
    public void stopVideoRecoder(CameraEventObserver.OnTakePhotoOrRecoderListener listener) {
        // Same exclusive registration as takePhoto, made before the stop so the end-of-recording
        // result has a receiver.
        mCameraEventObserver.addEventObserverListenser(CameraConstant.EVENT_TAKE_PHOTO_RECORDERO, listener, true);
        mProgramme.stopVideoRecoder();
    }

    @Override
    public void onOtgConnect(int code) {
        // Result code 0 maps to DEVICE_ONLINE; every other code maps to DEVICE_ONLINE_ERROR.
        mProgramme.cameraOnlineOrOffline(code == 0 ? CameraConstant.DEVICE_ONLINE : CameraConstant.DEVICE_ONLINE_ERROR);
    }

    @Override
    public void onOtgFrame(OtgCameraPic pic) {
        // The frame bytes are decoded as a compressed image. BitmapFactory returns null for bytes
        // it cannot decode, and that null goes on with the raw frame.
        Bitmap bitmap = BitmapFactory.decodeByteArray(pic.data, 0, pic.data.length);
        // The online status passed with each frame is read from the programme when the frame
        // arrives.
        mProgramme.setData(mProgramme.ismOnlineStatus(), pic, bitmap);
    }
}
