package com.rensabex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.rensabex.OtgCameraInfo.OtgCameraPic;
import com.rensabex.otgcameralibusb.Callback.IOtgCallback;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the OTG camera SDK (its real code and native library cannot be had here, and the
 * camera is a device). Once a device it drives is opened it reports the connection and streams
 * generated JPEG pictures - a moving shape and a running counter, about 15 a second, no key
 * pressed - until stopped, closed or unplugged.
 */
public class OtgCameraApi {
    private static final int[] VENDOR_IDS = {0x0329, 0x2CE3, 0x1BCF, 0x1E4E, 1287, 1409};
    public static final int FRAME_WIDTH = 640;
    public static final int FRAME_HEIGHT = 480;
    private static final OtgCameraApi instance = new OtgCameraApi();

    /** Camera type, taken from the opened device's subclass. */
    public int ctype;

    private IOtgCallback callback;
    private UsbDevice device;
    private UsbManager usbManager;
    private boolean stopped;
    private Thread streamThread;
    private int counter;

    public static OtgCameraApi getInstance() {
        return instance;
    }

    public void setOtgCallback(IOtgCallback callback) {
        this.callback = callback;
    }

    /**
     * @return 1 when this SDK drives the device (by its vendor id), else 0
     */
    public int is_otgcamera(UsbDevice usbDevice) {
        for (int vendorId : VENDOR_IDS) {
            if (usbDevice.getVendorId() == vendorId) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * @return 0 when opened, -1 for a device this SDK does not drive
     */
    public synchronized int openOtgCamera(Context context, UsbDevice usbDevice) {
        if (is_otgcamera(usbDevice) != 1) {
            if (callback != null) {
                callback.onOtgConnect(-1);
            }
            return -1;
        }
        device = usbDevice;
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        ctype = usbDevice.getDeviceSubclass();
        if (callback != null) {
            callback.onOtgConnect(0);
        }
        startStream();
        return 0;
    }

    /** Resumes the stream of an opened camera after stopOtgCamera. */
    public synchronized void restoreOtgCamera() {
        stopped = false;
        startStream();
    }

    /** Pauses the stream; the camera stays open. */
    public synchronized void stopOtgCamera() {
        stopped = true;
        streamThread = null;
    }

    /** Closes the camera. */
    public synchronized void destoryUStorageDeviceModule() {
        device = null;
        streamThread = null;
    }

    private void startStream() {
        if (device == null || stopped || streamThread != null) {
            return;
        }
        Thread thread = new Thread(this::stream, "OtgCameraStream");
        streamThread = thread;
        thread.start();
    }

    private void stream() {
        while (true) {
            synchronized (this) {
                if (streamThread != Thread.currentThread()) {
                    return;
                }
                if (!usbManager.getDeviceList().containsKey(device.getDeviceName())) {
                    streamThread = null;
                    return;
                }
            }
            OtgCameraPic pic = new OtgCameraPic();
            pic.data = nextPicture();
            IOtgCallback cb = callback;
            if (cb != null) {
                cb.onOtgFrame(pic);
            }
            try {
                Thread.sleep(66);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private byte[] nextPicture() {
        int n = counter++;
        Bitmap bitmap = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.HSVToColor(new float[]{n * 4 % 360, 0.5f, 0.6f}));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(n * 8 % FRAME_WIDTH, FRAME_HEIGHT / 2f, 60, paint);
        paint.setTextSize(64);
        canvas.drawText(String.valueOf(n), 24, 80, paint);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
