/*
 * Holds live-view camera state: online status, the latest frame, and a boolean derived from the
 * OTG API's ctype. onCreate registers this model as a listener and starts a once-per-second
 * watchdog, and onDestroy must be called to unregister it and stop the timer. Frames arriving in
 * onAcceptBitmap refresh the watchdog timestamp and re-derive type. Values are set with postValue
 * because the timer task runs on its own thread.
 */
package com.valsadex.camera.uirelated.funcpage.camerashow;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valsadex.camera.WDApplication;
import com.valsadex.camera.logicrelated.camera.CameraConstant;
import com.valsadex.camera.logicrelated.camera.CameraEventObserver;
import com.valsadex.camera.logicrelated.camera.CameraManager;
import com.rensabex.OtgCameraApi;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class CameraVM extends AndroidViewModel
        implements WDApplication.BackgroundOrForegroundListener, CameraEventObserver.OfflineListener,
        CameraEventObserver.OnAcceptBitmapListener, CameraEventObserver.OnKeyZoomListener {

    /**
     * Set to false by connection errors, offline events and the watchdog; only onOnlineListener
     * sets it to true.
     */
    MutableLiveData<Boolean> online = new MutableLiveData<>();
    MutableLiveData<Bitmap> bitmap = new MutableLiveData<>();
    MutableLiveData<Boolean> type = new MutableLiveData<>();

    private Timer timer;
    /**
     * Time of the last frame; counting from construction gives the watchdog 3 seconds to see a
     * first frame.
     */
    private long lastTime = System.currentTimeMillis();

    public CameraVM(Application application) {
        super(application);
    }

    void onCreate() {
        WDApplication.getInstance().setBackgroundOrForegroundListener(this);
        CameraManager.getInstance().setOnOfflineListener(this);
        CameraManager.getInstance().setOnAcceptBitmapListener(this, false);
        CameraManager.getInstance().setOnOnKeyZoomListener(this);

        getType();

        // Cancels an earlier timer so a repeated onCreate leaves only one watchdog running.
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.cancel();
            timer = new Timer();
        }

        // First check after 1 s, then every second. Example: last frame at 10.0 s, so the checks
        // at 11, 12 and 13 s pass and the check at 14 s sees 4000 ms > 3000.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                if ((System.currentTimeMillis() - lastTime) > 3000) {
                    Log.d("CameraVM", "3秒内没有收到新图像，检查相机在线状态");
                    UsbManager usbManager = (UsbManager) getApplication().getSystemService(Context.USB_SERVICE);
                    HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
                    // Only an empty USB device list marks the camera offline; a stalled stream
                    // with a device still attached changes nothing.
                    if (deviceList.isEmpty()) {
                        online.postValue(false);
                    }
                }
            }
        }, 1000L, 1_000L);
    }

    void onDestroy() {
        WDApplication.getInstance().removeBackgroundOrForegroundListener(this);
        CameraManager.getInstance().removeEventObserverListenser(CameraConstant.EVENT_ONLINE_OFFLINE_CHANGE, this);
        CameraManager.getInstance().removeEventObserverListenser(CameraConstant.EVENT_BITMAP, this);
        CameraManager.getInstance().removeEventObserverListenser(CameraConstant.EVENT_KEY_ZOOM, this);
        if (timer != null) {
            timer.cancel();
            // Nulled so a later onCreate takes its fresh-timer branch; a cancelled Timer cannot
            // schedule tasks again.
            timer = null;
        }
    }

    /**
     * 根据设备类型更新type
     */
    private void getType() {
        int ctype = OtgCameraApi.getInstance().ctype;
        // Example: ctype 1 gives true, ctype 2 gives false. The current value is compared first so
        // an unchanged type is not posted again on every frame.
        if (ctype == 0 || ctype == 1) {
            if (!Boolean.TRUE.equals(type.getValue())) {
                type.postValue(true);
                Log.d("CameraVM", "设备类型: " + OtgCameraApi.getInstance().ctype);
            }
        } else {
            if (!Boolean.FALSE.equals(type.getValue())) {
                type.postValue(false);
                Log.d("CameraVM", "设备类型: " + OtgCameraApi.getInstance().ctype);
            }
        }
    }

    @Override
    public void onBackground() {
        // The stream is stopped and restored only for the MFI programme. Other types are left
        // untouched here.
        if (CameraManager.mProgrammeType == CameraConstant.VALSADEX_PROGRAMME_MFI) {
            OtgCameraApi.getInstance().stopOtgCamera();
        }
    }

    @Override
    public void onForeground() {
        // Restores the stream that onBackground stopped, under the same MFI check.
        if (CameraManager.mProgrammeType == CameraConstant.VALSADEX_PROGRAMME_MFI) {
            OtgCameraApi.getInstance().restoreOtgCamera();
        }
    }

    @Override
    public void onConnectingListener() {
    }

    @Override
    public void onConnectErrorListener(int error_code) {
        online.postValue(false);
    }

    @Override
    public void onOnlineListener() {
        online.postValue(true);
    }

    @Override
    public void onOfflineListener() {
        online.postValue(false);
    }

    @Override
    public void onAcceptBitmap(Bitmap bitmap) {
        //更新时间
        lastTime = System.currentTimeMillis();
        this.bitmap.postValue(bitmap);
        getType();
    }

    @Override
    public void onUpdataDeviceListener() {

    }

    @Override
    public void onKeyZoom(boolean zoomIn) {

    }

    @Override
    public void onKeyZoomSignal() {

    }
}
