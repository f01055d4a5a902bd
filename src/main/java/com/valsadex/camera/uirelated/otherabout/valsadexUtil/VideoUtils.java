/*
 * Formats milliseconds as HH:mm:ss and drops the leftover milliseconds, so 3723500 becomes
 * 01:02:03; 100 hours or more only widens the first field.
 */
package com.valsadex.camera.uirelated.otherabout.valsadexUtil;

import java.util.Locale;

public class VideoUtils {
    /**
     * 毫秒转 HH:mm:ss，例如 600000 → 00:10:00
     */
    public static String timeToStr(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
