package com.rensabex.otgcameralibusb;

import com.rensabex.OtgCameraInfo.OtgCameraPic;

/**
 * Stand-in for the OTG camera SDK's callback type (the real SDK cannot be had here).
 */
public class Callback {
    public interface IOtgCallback {
        /** Result of opening the camera: 0 connected, anything else failed. */
        void onOtgConnect(int code);

        /** One picture from the camera, on the SDK's streaming thread. */
        void onOtgFrame(OtgCameraPic pic);
    }
}
