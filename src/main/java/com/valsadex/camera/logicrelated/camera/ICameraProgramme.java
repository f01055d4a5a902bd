/*
 * Lists the operations of one camera scheme, each covering the connection lifecycle, key and
 * status events, resolution, battery and gyroscope reports, and photo and video capture.
 * CameraManager uses methods with these names and signatures: cameraOnlineOrOffline, setData,
 * takePhoto, startVideoRecoder and stopVideoRecoder.
 */
package com.valsadex.camera.logicrelated.camera;

import android.content.Context;
import android.graphics.Bitmap;

import com.valsadex.camera.logicrelated.camera.bean.ResolutionInfo;
import com.rensabex.OtgCameraInfo.OtgCameraPic;

/**
 * 相机方案：一种相机的连接、出图、拍照录像流程
 */
public interface ICameraProgramme {
    void resetConnect2DevChange();

    void releaseCamera();

    void gyroscopeChangeAngle(float gyroscopeAngle, float vecticleAngle);

    void showBitmap(Bitmap bitmap);

    /**
     * Takes CameraConstant status values; CameraManager passes DEVICE_ONLINE or
     * DEVICE_ONLINE_ERROR.
     */
    void cameraOnlineOrOffline(int isOnline);

    void licenseCheck();

    void sendLowerBattery(int level);

    void initProgrammeSdk(Context context);

    void disconnectDev();

    void acceptKeyPressStatus(int keyCode);

    void resolutionSet(ResolutionInfo info);

    void acceptThreshold(int mThreshold);

    void acceptFwInfo();

    void sendBatteryAndChargingStatus(int level, float voltage, int isCharge);

    void acceptCurrentResolution();

    void acceptResolutionList();

    void setGyroscopeSwitch(boolean isOpen);

    void setStatus(int evType, int status);

    void takePhoto(Bitmap bitmap);

    void startVideoRecoder();

    void stopVideoRecoder();

    void sendLongTimePrompt(boolean isShow);

    /**
     * CameraManager passes the current online status, the raw frame, and src decoded from that
     * frame's bytes, which can be null.
     */
    void setData(int isOnline, OtgCameraPic otgCameraPic, Bitmap src);
}
