/*
 * Declares the Java side of a native camera interface: a static initializer loads the
 * OtgCameraLibUSB shared library, and every method body lives in native code. Several methods take
 * a long p_ucamera handle, the type nativeOtgCameraCreate returns. Others take no handle, so Java
 * passes them no per-camera value.
 */
package com.rensabex.otgcameralibusb;

import com.rensabex.OTGCameraHandle.OtgFirmInfo;
import com.rensabex.OtgCameraApi;
import com.rensabex.otgcameralibusb.Callback.IOtgCallback;

public class OtgCameraLibUSB {
    static {
        // Runs once when the class is initialized, before any native method here can be called; if
        // the library cannot be loaded, class initialization fails with an UnsatisfiedLinkError.
        System.loadLibrary("OtgCameraLibUSB");
    }

    public native long nativeOtgCameraCreate();

    public native void nativeOtgCameraDestroy(long p_ucamera);

    public native int nativeOtgCameraOpenLog(String logPath, OtgCameraApi otgCameraApi, int logMode);

    public native int nativeOtgCameraConnect(long p_ucamera,int VendorID,int PorductID,int UsbFd,int BusNum,int DevAddr,String devname);

    public native int nativeOtgCameraSendConnectCommand(long p_ucamera,int currview);

    public native int nativeOtgCameraSendDisconnectCommand(long p_ucamera,int videosize);

    public native int nativeOtgCameraStartPreview(long p_ucamera);

    public native int nativeOtgCameraStopPreview(long p_ucamera);

    public native int nativeOtgCameraDisconnect(long p_ucamera);



    public native int nativeOtgCameraGetFirmInfo(OtgFirmInfo firmInfo);

    public native int nativeOtgCameraChangeCamera(long p_ucamera,int mode,int index);

    public native int nativeOtgCameraGetLic(long cameraid);

    public native int nativeOtgCameraCallBackStart(IOtgCallback callback);

    public native int nativeOtgCameraGetW();

    public native int nativeOtgCameraGetH();

    public native int nativeOtgCameraType();

    public native int nativeOtgCameraSetdevflag(int flag);

    public native int nativeOtgCameraGetdevflag();

    public native int nativeOtgCameraEndcmd();

    public native int nativeOtgCameraBegincmd();

    public native int nativeOtgCameraCheckId(long cameraid);

    public native int nativeOtgCameraCheckcmdreturn(int b);

    /**
     * The length comes as a separate size argument rather than from the array itself, so Java does
     * not tie it to config.length.
     */
    public native void nativeOtgCameraConfigtransfer(byte[] config, int size);

    public native void nativeOtgCameraDatatransfer(byte[] dada, int size);

    public native int nativeOtgCameraCheckId2(long cameraid);

    public native void nativeOtgCameraSendPic(byte[] config, int size);

    public native void nativeOtgCameraYuvSetPro(int i);

    public native int nativeOtgCameraSetfilernum(int i);

}
