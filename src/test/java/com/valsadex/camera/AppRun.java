package com.valsadex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.rensabex.OtgCameraInfo.OtgCameraPic;
import com.valsadex.camera.logicrelated.camera.CameraConstant;
import com.valsadex.camera.uirelated.funcpage.camerashow.CameraActivity;
import com.valsadex.camera.uirelated.maininitframe.InitFrameActivity;
import com.valsadex.camera.uirelated.maininitframe.home.HomepageActivity;
import com.valsadex.camera.uirelated.maininitframe.home.HomepageVM;
import com.valsadex.reportserver.ReportServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the host's part for tests and AppHost: the USB camera plugged in, the launcher, the
 * system's start of each activity the app asks for, a media provider, and the report server on
 * this machine.
 */
public final class AppRun {
    private static ReportServer reportServer;
    /** The activities started in this test (a test has an application of its own). */
    private static final List<ActivityController<?>> started = new ArrayList<>();
    private static Application startedIn;
    /** The home page of the last launchToHome. */
    public static ActivityController<HomepageActivity> home;
    /** The camera of the last attachCamera. */
    public static UsbDevice camera;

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
        camera = device;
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
        // Robolectric's graphics runtime looks java.nio up on first use; made first on an image
        // thread (Glide's) as the JVM ends, that lookup aborts the JVM.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(16));
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), InitFrameActivity.class.getName());
        return track(Robolectric.buildActivity(InitFrameActivity.class, intent).setup());
    }

    /** Launches and agrees to the user notice, returning the home page. */
    public static ActivityController<HomepageActivity> launchToHome() {
        launch();
        click(ShadowDialog.getLatestDialog(), R.id.user_notice_bt);
        home = next(HomepageActivity.class);
        return home;
    }

    /**
     * Plugs in the stand-in camera (camera permission granted), starts the app, agrees to the
     * notice and follows the home page to the live view once it shows the first picture; the
     * home page then stops as the system stops a covered activity.
     */
    public static ActivityController<CameraActivity> launchToLiveView() {
        return launchToLiveView(2);
    }

    /** As launchToLiveView(), with a camera of the given type. */
    public static ActivityController<CameraActivity> launchToLiveView(int ctype) {
        attachCamera(CameraConstant.USB_VID1, ctype, true);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        launchToHome();
        waitFor("the live view", () -> shadowOf(app()).peekNextStartedActivity() != null);
        ActivityController<CameraActivity> camera = next(CameraActivity.class);
        ImageView display = camera.get().findViewById(R.id.camera_display);
        waitFor("a picture", () -> display.getDrawable() != null);
        home.pause().stop();
        return camera;
    }

    public static void click(Dialog dialog, int id) {
        assertNotNull("no dialog", dialog);
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Starts the activity the app asked for last, as the system would, and checks its class; the
     * activities that finished meanwhile are stopped and destroyed.
     */
    public static <T extends Activity> ActivityController<T> next(Class<T> expected) {
        idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = track(Robolectric.buildActivity(expected, intent).setup());
        for (ActivityController<?> other : new ArrayList<>(started)) {
            if (other.get().isFinishing()) {
                other.close();
                started.remove(other);
            }
        }
        return controller;
    }

    private static <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        if (startedIn != app()) {
            started.clear();
            startedIn = app();
        }
        started.add(controller);
        return controller;
    }

    /**
     * Ends a test as the system ends the process: destroys every activity started (which also
     * unregisters their camera listeners) and unplugs the camera, so the next test of the same
     * JVM starts with the camera offline.
     */
    public static void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).close();
        }
        started.clear();
        if (camera != null) {
            detachCamera(camera);
            camera = null;
        }
    }

    /** A picture as the camera sends it: a plain JPEG of the given size, no key pressed. */
    public static OtgCameraPic cameraPicture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 90, 160));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        OtgCameraPic pic = new OtgCameraPic();
        pic.data = out.toByteArray();
        return pic;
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
