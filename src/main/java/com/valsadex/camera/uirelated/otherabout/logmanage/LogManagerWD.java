package com.valsadex.camera.uirelated.otherabout.logmanage;

public class LogManagerWD {
    /**
     * 日志开关位掩码：16777215 全开，0 全关。WDApplication.init 从保存的 LOGCAT_SWITCH 取初值。
     */
    public static int LOG_SWITCH = 0;
}
