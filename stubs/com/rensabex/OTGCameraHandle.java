package com.rensabex;

/**
 * Stand-in for the OTG camera SDK's device info types (the real SDK cannot be had here).
 */
public class OTGCameraHandle {
    public static class OtgFirmInfo {
    }

    public static class OtgResolution {
        public int wWidth;
        public int wHeight;
        public int type;
    }
}
