/*
 * Holds one global, mutable preview zoom factor in a static field.
 */
package com.valsadex.camera.uirelated.otherabout;

public class FunctionSwitch {
    /**
     * 预览放大倍数，1 为不放大
     */
    public static float zoomRratios = 1;
}
