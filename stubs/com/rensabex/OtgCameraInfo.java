package com.rensabex;

/**
 * Stand-in for the OTG camera SDK's frame type (the real SDK and its native library cannot be had
 * here): one picture from the camera with the state of its keys.
 */
public class OtgCameraInfo {
    public static class OtgCameraPic {
        /** JPEG bytes of the picture */
        public byte[] data = new byte[0];
        /** 1 photo key, 2 record key, 0 none */
        public int picbutton;
        /** 1 when the single zoom key is pressed */
        public int zoom;
        /** 1 when the zoom-out key is pressed */
        public int zoomdown;
        /** 1 when the zoom-in key is pressed */
        public int zoomup;
        /** 1 for a round (gyroscope) camera whose picture is cropped round */
        public int hasg;
        /** gyroscope angle in degrees */
        public float angle;
    }
}
