/*
 * Drives the USB camera flow under Robolectric, from the home page through the camera and USB
 * permissions to CameraActivity, and then the live view's own controls. Devices are attached and
 * detached through AppRun. The system's answers come as shadow calls or as the broadcast built by
 * usbPermission. Results that come later are polled with AppRun.waitFor. After each test, tearDown
 * leaves cleanup to AppRun.closeAll.
 */
package com.valsadex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsadex.camera.logicrelated.camera.CameraConstant;
import com.valsadex.camera.logicrelated.camera.CameraManager;
import com.valsadex.camera.logicrelated.camera.CameraEventObserver;
import com.valsadex.camera.logicrelated.camera.i4seasonmfi.ValsadexMfiCamera;
import com.valsadex.camera.uirelated.funcpage.camerashow.CameraActivity;
import com.valsadex.camera.uirelated.funcpage.camerashow.CameraTypeDialog;
import com.valsadex.camera.uirelated.maininitframe.home.HomepageActivity;
import com.valsadex.camera.uirelated.maininitframe.home.OTGAuthorizationFailDialog;
import com.valsadex.camera.uirelated.otherabout.dialog.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {

    @After
    public void tearDown() {
        AppRun.closeAll();
    }

    @Test
    public void connectAsksCameraPermissionShowsLoadingAndOpensTheLiveViewOnceOnline() {
        AppRun.attachCamera(CameraConstant.USB_VID2, 2, false);
        HomepageActivity home = AppRun.launchToHome().get();
        // The home page first asks for the camera permission, with request code 134.
        assertEquals(134, shadowOf(home).getLastRequestedPermission().requestCode);
        // Takes one queued activity start off the list, so the wait below looks only at a start
        // made after this point.
        shadowOf(AppRun.app()).getNextStartedActivity();

        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        // The permission is granted in the shadow and the answer is delivered by hand, as the
        // system would after its dialog.
        home.onRequestPermissionsResult(134, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        AppRun.idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        // With the camera permission given, a loading dialog shows until the USB answer below has
        // been handled.
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());

        // the system grants USB access
        shadowOf((UsbManager) home.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(AppRun.camera, true);
        // The grant arrives as the app's USB permission broadcast, carrying the device and true.
        home.sendBroadcast(usbPermission(true));
        AppRun.waitFor("the live view", () -> shadowOf(AppRun.app()).peekNextStartedActivity() != null);
        AppRun.next(CameraActivity.class);
        // Once the live view has started, the loading dialog is gone and home reads Connected.
        assertFalse(loading.isShowing());
        assertEquals("Connected", text(home, R.id.home_state));
    }

    @Test
    public void checkingTheCameraAgainKeepsOneUsbReceiver() {
        AppRun.attachCamera(CameraConstant.USB_VID1, 2, false);
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<HomepageActivity> home = AppRun.launchToHome();
        // A second attach intent makes home check the camera again; the detach receiver must still
        // be registered once, not once per check.
        home.newIntent(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        assertEquals(1, shadowOf(AppRun.app()).getReceiversForIntent(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED)).size());
    }

    @Test
    public void pluggingTheCameraInWhileHomeShowsOpensTheLiveView() {
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<HomepageActivity> home = AppRun.launchToHome();
        // Without a camera, home starts nothing.
        assertNull(shadowOf(AppRun.app()).peekNextStartedActivity());
        AppRun.attachCamera(CameraConstant.USB_VID3, 2, true);
        // The camera arrives while home is showing, through onNewIntent, and no permission
        // broadcast is sent in this test.
        home.newIntent(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        AppRun.waitFor("the live view", () -> shadowOf(AppRun.app()).peekNextStartedActivity() != null);
        AppRun.next(CameraActivity.class);
    }

    @Test
    public void refusedUsbAccessOpensTheAuthorizationDialogWhoseLinksOpenTheBrowser() {
        AppRun.attachCamera(CameraConstant.USB_VID1, 2, false);
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        HomepageActivity home = AppRun.launchToHome().get();
        home.sendBroadcast(usbPermission(false));
        // A refused USB grant opens the authorization dialog instead of the live view.
        AppRun.waitFor("the dialog", () -> ShadowDialog.getLatestDialog() instanceof OTGAuthorizationFailDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapped in text order, its three links each open the browser on their own page, and the
        // dialog is closed afterwards.
        assertEquals(Arrays.asList("https://issuetracker.google.com/issues/145082934",
                "https://android.googlesource.com/platform/frameworks/base/+/db62d2b4cf4d0914de518e5bca14383a5e0a5f63",
                "https://download.example/otg/"), clickLinks(dialog));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aFailedOpenShowsTheConnectFailedToast() {
        // This device fails to open, which must end in the connection failed toast rather than the
        // authorization dialog.
        AppRun.attachCamera(13468, 2, true);
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        AppRun.launchToHome();
        AppRun.waitFor("the toast", () -> "Camera connection failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof OTGAuthorizationFailDialog);
    }

    @Test
    public void liveViewShowsFramesAndItsControlsWork() {
        CameraActivity camera = AppRun.launchToLiveView().get();
        // The latest dialog, left from connecting, is no longer showing once the live view is up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ImageView display = camera.findViewById(R.id.camera_display);
        Drawable first = display.getDrawable();
        // A new drawable shows that frames keep arriving after the first one.
        AppRun.waitFor("the next picture", () -> display.getDrawable() != first);

        View panel = camera.findViewById(R.id.camera_action);
        // A tap on the picture hides the action panel and a second tap brings it back, each
        // checked after its fade.
        display.performClick();
        settle();
        assertEquals(View.GONE, panel.getVisibility());
        display.performClick();
        settle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Backdates the panel's tag by 5000 ms; the panel is then expected to hide by itself.
        panel.setTag(System.currentTimeMillis() - 5000);
        AppRun.waitFor("the panel hiding by itself", () -> panel.getVisibility() == View.GONE);

        View dial = camera.findViewById(R.id.camera_rotation_dial);
        camera.findViewById(R.id.camera_rotation).performClick();
        assertEquals(View.VISIBLE, dial.getVisibility());
        // Lays the dial out at 300x150 so that the touch at (260,100) falls at a known place
        // inside it, right of its centre.
        dial.layout(0, 0, 300, 150);
        dial.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 260, 100, 0));
        // The touch turns the picture away from 0 degrees; closing the dial hides it and turns the
        // picture back to 0.
        assertNotEquals(0f, display.getRotation(), 0.01f);
        camera.findViewById(R.id.camera_rotation).performClick();
        assertEquals(View.GONE, dial.getVisibility());
        assertEquals(0f, display.getRotation(), 0.01f);

        camera.findViewById(R.id.camera_type).performClick();
        Dialog type = ShadowDialog.getLatestDialog();
        assertTrue(type instanceof CameraTypeDialog);
        // The type dialog has one link, and following it closes the dialog.
        assertEquals(Arrays.asList("https://info.example/downloadqrcode/2025/sctp/"), clickLinks(type));
        assertFalse(type.isShowing());
        // With the camera type that launchToLiveView() uses, the type icon is not selected and its
        // background has no animation; the next test shows the opposite for type 1.
        assertFalse(camera.findViewById(R.id.camera_type_icon).isSelected());
        assertNull(camera.findViewById(R.id.camera_type_bg).getAnimation());
    }

    @Test
    public void typeIconSpinsWhileTheCameraTypeIsZeroOrOne() {
        // Type 1 selects the icon and starts an animation on its background.
        CameraActivity camera = AppRun.launchToLiveView(1).get();
        assertTrue(camera.findViewById(R.id.camera_type_icon).isSelected());
        assertNotNull(camera.findViewById(R.id.camera_type_bg).getAnimation());
    }

    @Test
    public void unpluggingClosesTheLiveViewAndHomeReadsNotConnected() {
        CameraActivity camera = AppRun.launchToLiveView().get();
        // Unplugging finishes the live view at once; AppRun.camera is cleared because the device
        // is gone.
        AppRun.detachCamera(AppRun.camera);
        AppRun.camera = null;
        assertTrue(camera.isFinishing());
        // Home comes back to the front and, after idling, reads Not connected.
        AppRun.home.restart().resume();
        AppRun.idle();
        assertEquals("Not connected", text(AppRun.home.get(), R.id.home_state));
    }

    @Test
    public void noPictureForThreeSecondsWithNoDeviceLeftClosesTheLiveView() {
        CameraActivity camera = AppRun.launchToLiveView().get();
        // The device is only removed from UsbManager's list; the live view is expected to close
        // after three seconds without pictures, not earlier.
        shadowOf((UsbManager) camera.getSystemService(Context.USB_SERVICE)).removeUsbDevice(AppRun.camera);
        long start = System.currentTimeMillis();
        AppRun.waitFor("the live view closing", camera::isFinishing);
        // If the screen closes sooner than 3000 ms after the removal, the test fails.
        assertTrue(System.currentTimeMillis() - start >= 3000);
    }

    @Test
    public void backgroundStopsTheStreamAndForegroundRestoresIt() throws InterruptedException {
        ActivityController<CameraActivity> camera = AppRun.launchToLiveView();
        AtomicInteger frames = new AtomicInteger();
        // Counts every bitmap handed to listeners while the screen goes to the background and
        // comes back.
        CameraEventObserver.OnAcceptBitmapListener counter = bitmap -> frames.incrementAndGet();
        CameraManager.getInstance().setOnAcceptBitmapListener(counter, false);
        camera.pause().stop();
        // The first 300 ms let pictures already on their way arrive; after that, the count must
        // not change for 600 ms.
        Thread.sleep(300);
        int stopped = frames.get();
        Thread.sleep(600);
        assertEquals(stopped, frames.get());
        camera.restart().resume();
        // After restart and resume, pictures must arrive again.
        AppRun.waitFor("pictures again", () -> frames.get() > stopped);
        // The counter is removed because CameraManager is a singleton that later tests share.
        CameraManager.getInstance().removeEventObserverListenser(CameraConstant.EVENT_BITMAP, counter);
    }

    private static Intent usbPermission(boolean granted) {
        // Builds the broadcast that the app's USB permission receiver handles, naming the device
        // and whether access was granted.
        return new Intent(ValsadexMfiCamera.ACTION_USB_PERMISSION)
                .putExtra(UsbManager.EXTRA_DEVICE, AppRun.camera)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted);
    }

    /** Taps each link of the dialog's text in order and returns the pages the browser was asked for. */
    private static List<String> clickLinks(Dialog dialog) {
        TextView content = dialog.findViewById(R.id.camera_type_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Spans are sorted by their start so that the pages come back in reading order.
        Arrays.sort(links, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        List<String> pages = new ArrayList<>();
        for (ClickableSpan link : links) {
            link.onClick(content);
            // Each tap must start one ACTION_VIEW activity; taking it off the queue keeps the next
            // link's check apart.
            Intent intent = shadowOf(AppRun.app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            pages.add(intent.getDataString());
        }
        return pages;
    }

    /** Lets the panel's 200 ms fade finish. */
    private static void settle() {
        // 300 ms of looper time covers the fade with time to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static String text(HomepageActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
