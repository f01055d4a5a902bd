package com.valsadex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Looper;

import com.valsadex.camera.uirelated.maininitframe.InitFrameActivity;
import com.valsadex.camera.uirelated.maininitframe.home.HomepageActivity;
import com.valsadex.camera.uirelated.maininitframe.home.HomepageVM;
import com.valsadex.reportserver.ReportServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Plays the host's part for tests and AppHost: the USB camera plugged in, the launcher, the
 * system's start of each activity the app asks for, a media provider, and the report server on
 * this machine.
 */
public final class AppRun {
    private static ReportServer reportServer;

    private AppRun() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Plugs in a camera; the stand-in SDK takes its type (ctype) from the device subclass. */
    public static UsbDevice attachCamera(int vendorId, int ctype, boolean usbPermission) {
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", vendorId, 0x0101, 0xEF, ctype, 0,
                "maker", "camera", "1.0", new UsbConfiguration[0], "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
        shadowOf((UsbManager) app().getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, usbPermission);
        return device;
    }

    /** Unplugs the camera as the system does: the device goes and the detach broadcast is sent. */
    public static void detachCamera(UsbDevice device) {
        shadowOf((UsbManager) app().getSystemService(Context.USB_SERVICE)).removeUsbDevice(device);
        Intent intent = new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED);
        intent.putExtra(UsbManager.EXTRA_DEVICE, device);
        app().sendBroadcast(intent);
        idle();
    }

    /** Starts the app from the launcher. */
    public static ActivityController<InitFrameActivity> launch() {
        if (reportServer == null) {
            try {
                reportServer = new ReportServer(false);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        HomepageVM.REPORT_HOST = reportServer.getUrl();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), InitFrameActivity.class.getName());
        return Robolectric.buildActivity(InitFrameActivity.class, intent).setup();
    }

    /** Launches and agrees to the user notice, returning the home page. */
    public static ActivityController<HomepageActivity> launchToHome() {
        launch();
        click(ShadowDialog.getLatestDialog(), R.id.user_notice_bt);
        return next(HomepageActivity.class);
    }

    public static void click(Dialog dialog, int id) {
        assertNotNull("no dialog", dialog);
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Starts the activity the app asked for last, as the system would, and checks its class. */
    public static <T extends Activity> ActivityController<T> next(Class<T> expected) {
        idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Waits until the app's threads and main thread have brought about the condition. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The platform's media provider, as far as the media scanner needs one. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
