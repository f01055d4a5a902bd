/*
 * Holds the integer codes and startup flags shared by the camera logic. There are no methods, so
 * callers compare against these values or read and set the flags directly. Each code means
 * something only within its own group, because groups reuse the same numbers.
 */
package com.valsadex.camera.logicrelated.camera;

public class CameraConstant {
    /**
     * Two of these values are written as decimal literals and the rest as hex. All are plain ints,
     * so the notation does not affect comparisons.
     */
    public static final int USB_VID1 = 0x0329;
    public static final int USB_VID2 = 0x2CE3;
    public static final int USB_VID3 = 0x1BCF;
    public static final int USB_VID4 = 0x1E4E;
    public static final int USB_VID5 = 1287;
    public static final int USB_VID6 = 1409;
    /**
     * Unlike the other fields, these flags are not final, so any code can reassign them at
     * runtime. The initializer only gives the starting value.
     */
    public static boolean LICENSE_CHECK = false;// 检测是否是内置授权框
    public static boolean GYROSCOPE_SWITCH = true;// 陀螺仪开关
    public static boolean SAVE_CIRCLE = false;//半圆翻转360°全景添加剪切
    public static boolean DATA_OFFSET = false;//分包数据偏移

    /**
     * Device status codes 1 to 5 are declared out of numeric order.
     */
    public static final int DEVICE_MATCH_ERROR = 2;
    public static final int DEVICE_ILLEGAL = 1;
    public static final int DEVICE_ONLINE_ERROR = 3;
    public static final int DEVICE_NOT_CONNECT = 4;
    public static final int DEVICE_NOT_PERMISSION = 5;

    /**
     * These sit at 31 to 33, clear of the 1 to 5 status codes.
     */
    public static final int DEVICE_OFFLINE = 31;
    public static final int DEVICE_CONNECT = 32;
    public static final int DEVICE_ONLINE = 33;

    /**
     * Event codes run from 1 to 15 and skip 10. Code 1 here equals DEVICE_ILLEGAL, so the
     * surrounding context decides the meaning.
     */
    public static final int EVENT_FW_INFO = 1;
    public static final int EVENT_BITMAP = 2;
    public static final int EVENT_TAKE_PHOTO_RECORDERO = 3;
    public static final int EVENT_GYROCOPE = 4;
    public static final int EVENT_KEY_PHOTO_RECORDER = 5;
    public static final int EVENT_KEY_ZOOM = 6;
    public static final int EVENT_RESOLUTION = 7;
    public static final int EVENT_THRESHOLD = 8;
    public static final int EVENT_BATTERY_CHARGING = 9;
    public static final int EVENT_LONG_TIMEPROMPT = 11;
    public static final int EVENT_ONLINE_OFFLINE_CHANGE = 12;
    public static final int EVENT_DEVICE_INFO_CHANGE = 13;
    public static final int EVENT_DEVICE_LIGHT = 14;
    public static final int EVENT_DEVICE_CLOUDFILE_TRANS = 15;

    public static final int KEY_TYPE_TAKEPHOTO = 20;
    public static final int KEY_TYPE_RECODE_BEGIN = 21;
    public static final int KEY_TYPE_RECODER_END = 22;
    public static final int KEY_TYPE_ZOOM_MAGNIFY = 23;
    public static final int KEY_TYPE_ZOOM_SMALL = 24;
    public static final int KEY_TYPE_ZOOM_SINGAL = 25;

    /**
     * Both LICENSE_CHECK_ERROR and NONE_PROGRAMME are 0, so a 0 cannot tell them apart.
     */
    public static final int LICENSE_CHECK_ERROR = 0;            // License异常
    public static final int NONE_PROGRAMME = 0;            // 无效方案
    public static final int VALSADEX_PROGRAMME = 1;
    public static final int LEXIN_PROGRAMME = 2;
    public static final int CHEAP_PROGRAMME = 3;            //白牌
    public static final int AOA_PROGRAMME = 4;              //Aoa操作的方案
    public static final int VALSADEX_PROGRAMME_NEW = 5;
    /**
     * Programme codes span 0 to 7. Here 7 is declared before 6.
     */
    public static final int USB_OTG_PROGRAMME = 7;            // USB直接
    public static final int VALSADEX_PROGRAMME_MFI = 6;            // mfi手机

    public static boolean BITMAP_ORIGINAL = true;      //缩放转码设置
}
