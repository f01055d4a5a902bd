/*
 * Runs capture jobs on a live view that each test reaches from the app's start. The results are
 * checked where the app leaves them: files in the save folder, the last saved path in SpUtils,
 * result toasts, scan calls caught by ScanLog, and the state of the live view's controls.
 * startToLiveView opens the screen, drops queued starts, installs ScanLog and grants storage.
 * unplugAndClose unplugs, waits until every AVI in the folder is whole and closes the controllers
 * listed in opened. Pictures with a key or a given size are pushed through
 * CameraManager.onOtgFrame, and results that come later are awaited with AppRun.waitFor.
 */
package com.valsadex.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.*;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.graphics.drawable.*;
import android.hardware.usb.*;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rensabex.OtgCameraApi;
import com.rensabex.OtgCameraInfo.OtgCameraPic;
import com.valsadex.camera.logicrelated.camera.CameraManager;
import com.valsadex.camera.uirelated.funcpage.album.AlbumListActivity;
import com.valsadex.camera.uirelated.funcpage.camerashow.*;
import com.valsadex.camera.uirelated.otherabout.dialog.*;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.*;
import java.nio.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Capture, each test run from the app's start to the live view: first the jobs (photo, video, the
 * camera's keys, storage permission, comparison screen), then the rules they rest on (size of saved
 * photos, the recorded AVI and its check, captures that fail, the stop debounce).
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    /**
     * Both storage permissions, in the order the request is expected to name them and the answer
     * sends them back.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The live view of the current test and its controller, both set in startToLiveView.
     */
    ActivityController<CameraActivity> controller;
    CameraActivity cam;
    /**
     * Every controller opened during a test, so that unplugAndClose can close those not yet
     * destroyed.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();

    @Test
    public void photoButtonSavesTheShownFrame() throws IOException {
        // Taken before the tap so that it can be compared with the saved photo.
        Bitmap shown = bitmap(view(R.id.camera_display));
        click(R.id.camera_photo);
        View panel = view(R.id.camera_action);
        // The controls stay disabled until the save reports back.
        assertFalse("panel waits for the result", panel.isEnabled());
        // One shutter sound per photo.
        assertEquals(1, ShadowMediaActionSound.getPlayCount(MediaActionSound.SHUTTER_CLICK));
        AppRun.waitFor("the photo result", panel::isEnabled);
        File photo = only(".jpg");
        // The name carries the date and the time down to milliseconds, so sorting by name sorts by
        // time.
        assertTrue(photo.getName(), photo.getName().matches("Photo_\\d{4}-\\d\\d-\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.\\d{3}\\.jpg"));
        Bitmap saved = decode(photo);
        // stand-in pictures are 640x480, shown turned to 480x640: ratio 1.3 is saved at 1440x1920
        assertEquals("1440x1920", saved.getWidth() + "x" + saved.getHeight());
        // The saved photo is the frame on screen scaled up, and only the saved one carries the
        // yellow time stamp.
        assertTrue("the frame shown", similar(shown, saved));
        assertTrue("time stamped", yellowIn(saved) > 200 && yellowIn(shown) == 0);
        // The new file becomes the app's last saved path.
        assertEquals(photo.getPath(), lastSaved());
        assertResultToast(true);
        // The photo is handed to the media provider for a scan, which ScanLog records.
        AppRun.waitFor("the media scan", () -> ScanLog.scanned.contains(photo.getName()));
    }

    @Test
    public void videoButtonRecordsUntilTappedAgain() {
        click(R.id.camera_video);
        // Recording shows as a selected video button, the record bar with its blinking dot,
        // disabled controls and a clock starting at 00:00:00.
        assertTrue(recording());
        assertEquals(View.VISIBLE, view(R.id.camera_record).getVisibility());
        assertNotNull("red dot blinks", view(R.id.camera_record_point).getAnimation());
        assertControls(false);
        assertEquals("00:00:00", ((TextView) view(R.id.camera_record_time)).getText().toString());
        // Stops given within the first second are ignored, so the test waits for the clock to
        // reach 00:00:01 first.
        waitASecond();
        click(R.id.camera_video);
        // Stopping shows a loading dialog until the video result arrives.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        AppRun.waitFor("the video result", () -> !recording());
        assertFalse(loading.isShowing());
        assertNull(view(R.id.camera_record_point).getAnimation());
        assertEquals(View.GONE, view(R.id.camera_record).getVisibility());
        assertControls(true);
        assertResultToast(true);
        File video = only(".avi");
        // The file must pass the app's own AVI check.
        assertTrue(whole(video));
        assertEquals(video.getPath(), lastSaved());
        AppRun.waitFor("the media scan", () -> ScanLog.scanned.contains(video.getName()));
    }

    @Test
    public void recordingIsSplitEveryTenMinutes() {
        click(R.id.camera_video);
        view(R.id.camera_record_time).setTag(599); // seconds counted: the next tick makes 10 minutes
        int toasts = ShadowToast.shownToastCount();
        // Passes once the first file is closed and whole and a second file exists.
        AppRun.waitFor("the next part", () -> saved(".avi").size() == 2 && whole(saved(".avi").get(0)));
        waitASecond();
        assertTrue("still recording", recording());
        assertControls(false);
        // Switching between parts shows no result toast.
        assertEquals("no result between parts", toasts, ShadowToast.shownToastCount());
        stopRecording();
        assertTrue(whole(saved(".avi").get(1)));
    }

    @Test
    public void recordingStopsWhenTheScreenIsLeftOrTheCameraGoesOffline() throws InterruptedException {
        click(R.id.camera_video);
        // Waits for data past the 224-byte header, so that the recording ends with a file rather
        // than with none.
        AppRun.waitFor("a frame recorded", () -> recordedFrames(1));
        // Pausing the live view ends the recording with a whole file.
        controller.pause();
        AppRun.waitFor("the recording to end on leaving", () -> whole(saved(".avi").get(0)));
        controller.resume();
        // Back on the screen, the video button must no longer be selected.
        AppRun.waitFor("the controls back", () -> !recording());

        click(R.id.camera_video);
        AppRun.waitFor("a frame recorded", () -> recordedFrames(2));
        OtgCameraPic pic = frame(640, 480, 0);
        for (int i = 0; i < 20; i++) {
            CameraManager.getInstance().onOtgFrame(pic); // frames still to be written as the camera goes
        }
        unplug();
        // Going offline ends the second recording with a whole file and finishes the screen.
        AppRun.waitFor("the recording to end offline", () -> whole(saved(".avi").get(1)));
        assertTrue("the screen closes", cam.isFinishing());
        controller.close();
        // the closed screen's 10-minute timer must end too, or it later stops another recording
        Object seconds = view(R.id.camera_record_time).getTag();
        // 1300 ms is longer than one tick of the per-second clock, so a timer still running would
        // have changed the tag.
        Thread.sleep(1300);
        assertEquals("record timer of the closed screen counts on", seconds, view(R.id.camera_record_time).getTag());
    }

    @Test
    public void cameraKeysTakePhotoAndToggleRecording() {
        // A picture with picbutton 1 acts like the photo button.
        CameraManager.getInstance().onOtgFrame(frame(640, 480, 1));
        AppRun.waitFor("the photo", () -> saved(".jpg").size() == 1 && view(R.id.camera_action).isEnabled());
        assertEquals(saved(".jpg").get(0).getPath(), lastSaved());
        // picbutton 2 starts recording, and the same key after the first second stops it.
        CameraManager.getInstance().onOtgFrame(frame(640, 480, 2));
        AppRun.idle();
        assertTrue("record key starts", recording());
        waitASecond();
        CameraManager.getInstance().onOtgFrame(frame(640, 480, 2));
        AppRun.waitFor("record key stops", () -> !recording());
        assertTrue(whole(only(".avi")));
    }

    @Test
    public void eachActionAsksForStorageAndRunsOnceGranted() {
        // Each of the four controls is tried with storage denied and then granted.
        for (int id : new int[]{R.id.camera_album, R.id.camera_screen, R.id.camera_photo, R.id.camera_video}) {
            String name = cam.getResources().getResourceEntryName(id);
            // Denied again on each round, since the previous round granted it.
            shadowOf(AppRun.app()).denyPermissions(STORAGE);
            click(id);
            ShadowActivity.PermissionsRequest request = shadowOf(cam).getLastRequestedPermission();
            assertEquals(name + " asks", 133, request.requestCode);
            assertEquals(Arrays.asList(STORAGE), Arrays.asList(request.requestedPermissions));
            // Until the answer comes, nothing starts, the panel stays enabled and nothing records.
            assertTrue(name + " waits", nextStarted() == null && view(R.id.camera_action).isEnabled() && !recording());
            grantStorage();
            // After the grant, the action that asked runs by itself without another tap.
            answer(true);
            if (id == R.id.camera_album) {
                assertEquals(AlbumListActivity.class.getName(), nextStarted());
            } else if (id == R.id.camera_screen) {
                assertEquals(ContrastActivity.class.getName(), nextStarted());
            } else if (id == R.id.camera_photo) {
                // Exactly one photo is expected because the album and comparison rounds save none.
                AppRun.waitFor("the photo", () -> saved(".jpg").size() == 1 && view(R.id.camera_action).isEnabled());
            } else {
                // The video round is left recording; unplugAndClose ends it.
                assertTrue("recording", recording());
            }
        }
    }

    @Test
    public void refusalWithDontAskAgainLeadsToSettings() {
        shadowOf(AppRun.app()).denyPermissions(STORAGE);
        // refused, but may be asked again: the next tap asks again (answered below)
        shadowOf(AppRun.app().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        click(R.id.camera_photo);
        // First refusal while the rationale flag is true, so the next tap asks again.
        answer(false);
        click(R.id.camera_photo);
        // refused with "don't ask again": the next tap offers the settings page instead
        shadowOf(AppRun.app().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        // The second refusal now counts as don't ask again.
        answer(false);
        click(R.id.camera_album);
        // The third tap asks for nothing and shows a GeneralDialog instead.
        assertNull("no request", nextForResult());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GeneralDialog && dialog.isShowing());
        // Its OK button opens the app's details page in settings for a result with code 131, and
        // the album stays closed.
        AppRun.click(dialog, R.id.basedialog_okbtn);
        IntentForResult settings = nextForResult();
        assertEquals(131, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.parse("package:" + AppRun.app().getPackageName()), settings.intent.getData());
        assertNull("album not opened", nextStarted());
    }

    @Test
    public void comparisonScreenShowsLiveAndSavedPhotosInStep() throws IOException {
        // Two earlier photos with different modification times; the pages are expected to list
        // them newest first.
        File older = savedPhoto("Photo_old.jpg", 1_000_000_000_000L);
        File newer = savedPhoto("Photo_new.jpg", 1_100_000_000_000L);
        // open pauses the live view before the new screen starts and stops it afterwards, the
        // order the platform uses when one screen covers another.
        ContrastActivity contrast = open(R.id.camera_screen, ContrastActivity.class);
        ImageView display = contrast.findViewById(R.id.contrast_display);
        ViewPager pager = contrast.findViewById(R.id.contrast_album);
        RecyclerView thumbs = contrast.findViewById(R.id.contrast_list);
        TextView title = contrast.findViewById(R.id.contrast_title);
        AppRun.waitFor("a live picture", () -> display.getDrawable() != null);
        Bitmap first = bitmap(display);
        // The live picture keeps changing, so frames reach this screen too.
        AppRun.waitFor("the next live picture", () -> bitmap(display) != first);
        AppRun.waitFor("the saved photos", () -> pager.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList(newer.getName(), older.getName()), titles(pager));
        assertEquals(2, thumbs.getAdapter().getItemCount());
        assertEquals(newer.getName(), title.getText().toString());
        // Tapping the second thumbnail moves the pager there, frames that thumbnail and shows its
        // file name as the title.
        thumbs.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRun.idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, highlighted(thumbs));
        assertEquals(older.getName(), title.getText().toString());

        // A photo taken here goes to the front of both lists, and both lists select it.
        File taken = take(contrast, older, newer);
        assertEquals(Arrays.asList(taken.getName(), newer.getName(), older.getName()), titles(pager));
        assertEquals(3, thumbs.getAdapter().getItemCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, highlighted(thumbs));
        assertEquals(taken.getPath(), lastSaved());
        assertResultToast(true);
        contrast.findViewById(R.id.contrast_back).performClick();
        assertTrue("back closes", contrast.isFinishing());

        // The comparison screen has closed, so the live view comes back before the screen is
        // opened a second time.
        back();
        ContrastActivity again = open(R.id.camera_screen, ContrastActivity.class);
        AppRun.waitFor("a live picture and the photos", () -> again.<ImageView>findViewById(R.id.contrast_display)
                .getDrawable() != null && again.<ViewPager>findViewById(R.id.contrast_album).getAdapter().getCount() == 3);
        int toasts = ShadowToast.shownToastCount();
        // The second photo is taken, and the camera is unplugged right after.
        File second = take(again, older, newer, taken); // on the first page, as opened
        int resultToasts = ShadowToast.shownToastCount() - toasts;
        String shownTitle = again.<TextView>findViewById(R.id.contrast_title).getText().toString();
        unplug();
        assertTrue("offline closes", again.isFinishing());
        // checked last, so that the rest of the job is checked as well
        assertEquals("title of the photo shown; result toasts", second.getName() + "; 1", shownTitle + "; " + resultToasts);
    }

    // ---- rules the jobs rest on ----

    @Test
    public void savedPhotoSizeFollowsTheRatioRule() throws Exception {
        // With the stream paused, the display shows only the pictures pushed below.
        stopStream();
        // camera width, height -> saved width x height; landscape pictures are shown turned a quarter
        for (int[] c : new int[][]{{1280, 720, 1080, 1920}, {1000, 500, 500, 1000}}) {
            CameraManager.getInstance().onOtgFrame(frame(c[0], c[1], 0));
            // Waits for the pushed picture, whose displayed height equals the camera width.
            AppRun.waitFor("the picture shown", () -> bitmap(view(R.id.camera_display)).getHeight() == c[0]);
            int before = saved(".jpg").size();
            click(R.id.camera_photo);
            AppRun.waitFor("the photo", () -> saved(".jpg").size() > before && view(R.id.camera_action).isEnabled());
            Bitmap photo = decode(new File(lastSaved()));
            // The message names the camera size, so a failure shows which case broke.
            assertEquals(c[0] + "x" + c[1], c[2] + "x" + c[3], photo.getWidth() + "x" + photo.getHeight());
        }
    }

    @Test
    public void recordedAviIsWholeAndTimedByItsFramesWhileBrokenOnesAreRejected() throws Exception {
        click(R.id.camera_video);
        waitASecond();
        stopRecording();
        File avi = only(".avi");
        assertTrue(whole(avi));
        byte[] bytes = Files.readAllBytes(avi.toPath());
        ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // The movi list's size field sits at byte 216 and counts from byte 220, where its tag
        // begins, so the list ends at 220 plus that size and its first chunk starts at 224.
        int frames = 0, moviEnd = 220 + b.getInt(216);
        byte[] first = null;
        for (int pos = 224; pos < moviEnd; frames++) { // the movi list: one 00dc chunk a frame
            assertEquals("00dc", new String(bytes, pos, 4, "US-ASCII"));
            int size = b.getInt(pos + 4);
            first = first != null ? first : Arrays.copyOfRange(bytes, pos + 8, pos + 8 + size);
            // Chunks of odd size carry one pad byte: a 1001-byte frame moves pos by 8 + 1001 + 1 =
            // 1010.
            pos += 8 + size + (size & 1);
        }
        assertTrue("frames " + frames, frames > 1);
        // At 15 frames a second each frame lasts 66667 microseconds, so the expected time is
        // frames * 66667 / 1000; for example, 15 frames give 1000.
        assertEquals("15 frames a second", frames * 66667L / 1000, FileUtil.getVideoTime(avi.getPath()));
        Bitmap frame = BitmapFactory.decodeByteArray(first, 0, first.length);
        // The first chunk decodes with BitmapFactory at the photo size and carries the time stamp.
        assertEquals("recorded at the photo size", "1440x1920", frame.getWidth() + "x" + frame.getHeight());
        assertTrue("time stamped", yellowIn(frame) > 200);

        File broken = new File(avi.getParent(), "broken.avi");
        // Dropping the last 16 bytes, overwriting the first byte after the movi list, or writing
        // an empty file must each fail the check.
        Files.write(broken.toPath(), Arrays.copyOf(bytes, bytes.length - 16));
        assertFalse("cut short", whole(broken));
        byte[] noIndex = bytes.clone();
        noIndex[moviEnd] = 'x'; // the idx1 tag
        Files.write(broken.toPath(), noIndex);
        assertFalse("no index", whole(broken));
        Files.write(broken.toPath(), new byte[0]);
        assertFalse("empty", whole(broken));
        // An empty file reads as a video time of 0.
        assertEquals(0, FileUtil.getVideoTime(broken.getPath()));
        assertTrue(broken.delete());
    }

    @Test
    public void recordingWithoutFramesReportsFailureAndLeavesNoFile() throws Exception {
        // With the stream paused, no frame reaches the recording.
        stopStream();
        click(R.id.camera_video);
        waitASecond();
        // The file exists during recording even when no frame has arrived.
        assertEquals(1, saved(".avi").size());
        stopRecording();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertResultToast(false);
        // The failed recording's file is deleted, and no last path is stored.
        assertTrue("no file left", saved(".avi").isEmpty());
        assertNull(lastSaved());
    }

    @Test
    public void stopWithinOneSecondOfTheStartIsIgnored() throws Exception {
        long start = System.currentTimeMillis();
        click(R.id.camera_video);
        // The second tap comes 700 ms after the first, inside the second in which stops are
        // ignored.
        Thread.sleep(Math.max(0, start + 700 - System.currentTimeMillis()));
        click(R.id.camera_video);
        assertTrue("still recording", recording());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse("no stop dialog", latest instanceof LoadingDialog && latest.isShowing());
        File avi = only(".avi");
        long length = avi.length();
        // The same file keeps growing, so recording went on.
        AppRun.waitFor("more frames recorded", () -> avi.length() > length);
    }

    @Test
    public void photoThatCannotBeSavedReportsFailureAndAddsNothing() throws Exception {
        File dir = saveDir();
        for (File f : dir.listFiles()) {
            assertTrue(f.delete());
        }
        // With the folder's place taken by a plain file, writing the photo fails.
        assertTrue(dir.delete() && dir.createNewFile()); // a file where the folder should be
        click(R.id.camera_photo);
        AppRun.waitFor("the photo result", () -> view(R.id.camera_action).isEnabled());
        assertResultToast(false);
        assertNull(lastSaved());

        ContrastActivity contrast = open(R.id.camera_screen, ContrastActivity.class);
        AppRun.waitFor("a live picture", () -> contrast.<ImageView>findViewById(R.id.contrast_display).getDrawable() != null);
        View take = contrast.findViewById(R.id.contrast_take);
        take.performClick();
        AppRun.waitFor("the photo result", take::isEnabled);
        assertResultToast(false);
        // The failed take adds no page and no thumbnail.
        assertEquals("pages", 0, contrast.<ViewPager>findViewById(R.id.contrast_album).getAdapter().getCount());
        assertEquals("thumbnails", 0, contrast.<RecyclerView>findViewById(R.id.contrast_list).getAdapter().getItemCount());
    }

    // ---- the host's part: from the app's start to the live view, unplugged at the end ----

    @Before
    public void startToLiveView() {
        controller = AppRun.launchToLiveView();
        cam = controller.get();
        opened.add(controller);
        while (nextStarted() != null) {
            // dropped: starts asked for by home pages of earlier tests, still camera listeners
        }
        // ScanLog takes the media authority, so scan requests reach it; its static set is cleared
        // because it outlives each test.
        Robolectric.setupContentProvider(ScanLog.class, "media");
        ScanLog.scanned.clear();
        // Storage is granted so that actions run without asking; the permission tests deny it
        // themselves.
        grantStorage();
    }

    @After
    public void unplugAndClose() {
        unplug(); // the camera singleton outlives the test: it must end offline (status 31)
        // Waits until every AVI in the folder passes the check, so no recording is still being
        // written when the next test starts.
        AppRun.waitFor("recordings to end", () -> saved(".avi").stream().allMatch(CaptureTest::whole));
        for (ActivityController<?> c : opened) {
            // Controllers that the test already closed are skipped.
            if (!c.get().isDestroyed()) {
                c.close();
            }
        }
    }

    <T extends View> T view(int id) {
        return cam.findViewById(id);
    }

    void click(int id) {
        cam.findViewById(id).performClick();
    }

    boolean recording() {
        // The tests treat the selected state of the video button as recording.
        return view(R.id.camera_video).isSelected();
    }

    void waitASecond() {
        TextView clock = view(R.id.camera_record_time);
        AppRun.waitFor("the record clock", () -> "00:00:01".equals(clock.getText().toString()));
    }

    void stopRecording() {
        click(R.id.camera_video);
        AppRun.waitFor("the video result", () -> !recording());
    }

    <T extends Activity> T open(int id, Class<T> screen) {
        click(id); // the system starts the screen asked for over the live view
        // Pausing first and stopping after the new screen has started matches the platform's
        // order.
        controller.pause();
        ActivityController<T> c = AppRun.next(screen);
        controller.stop();
        opened.add(c);
        return c.get();
    }

    void back() { // the screen over the live view has closed
        // Restart and then resume are the calls a screen receives when it comes back to the front.
        controller.restart().resume();
    }

    static void unplug() {
        UsbManager usb = (UsbManager) AppRun.app().getSystemService(Context.USB_SERVICE);
        // Detaches every device that UsbManager lists.
        for (UsbDevice device : usb.getDeviceList().values()) {
            AppRun.detachCamera(device);
        }
    }

    static void grantStorage() {
        shadowOf(AppRun.app()).grantPermissions(STORAGE);
    }

    void answer(boolean granted) { // on the system's permission dialog
        IntentForResult ask = nextForResult();
        // A missing request reads as code 0, so the assert fails with its message rather than with
        // a null pointer.
        assertEquals("the storage request", 133, ask == null ? 0 : ask.requestCode);
        int[] results = new int[STORAGE.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The dialog's answer is delivered as an activity result carrying the names and results,
        // then the looper idles so the app can handle it.
        shadowOf(cam).receiveResult(ask.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        AppRun.idle();
    }

    void assertControls(boolean enabled) {
        for (int id : new int[]{R.id.camera_setting, R.id.camera_photo, R.id.camera_album, R.id.camera_screen, R.id.camera_rotation}) {
            assertEquals(cam.getResources().getResourceEntryName(id), enabled, view(id).isEnabled());
        }
    }

    /** The screen the app asked the system for next (past permission dialogs), or null. */
    static String nextStarted() {
        Intent i = shadowOf(AppRun.app()).getNextStartedActivity();
        return i == null ? null : i.getComponent() == null ? nextStarted() : i.getComponent().getClassName();
    }

    /** The next start for a result (permission dialog, settings page), or null. */
    IntentForResult nextForResult() {
        IntentForResult i = shadowOf(cam).getNextStartedActivityForResult();
        // Starts with a negative request code are skipped by recursing to the next one.
        return i == null || i.requestCode >= 0 ? i : nextForResult();
    }

    static String lastSaved() {
        // Null when nothing has been saved.
        return new SpUtils(AppRun.app()).getString(Constant.SAVE_FILE_LAST_PATH, null);
    }

    static File saveDir() {
        return new File(AppPathInfo.getSaveCameraDataPath2AndroidO());
    }

    static List<File> saved(String suffix) { // by name, so by time
        File[] files = saveDir().listFiles((d, n) -> n.endsWith(suffix));
        // listFiles returns null when the folder is missing or is a plain file, which is read here
        // as no files.
        List<File> list = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        list.sort(null);
        return list;
    }

    static File only(String suffix, File... besides) {
        List<File> files = saved(suffix);
        // Files given as present before are removed, and exactly one must remain.
        files.removeAll(Arrays.asList(besides));
        assertEquals("files " + files, 1, files.size());
        return files.get(0);
    }

    static boolean whole(File video) {
        return FileUtil.checkVideoFile(video.getPath());
    }

    static boolean recordedFrames(int recording) { // the recording-th file has frames past its header
        List<File> avis = saved(".avi");
        // 224 bytes is where the first frame chunk starts, so a longer file holds data past the
        // header.
        return avis.size() == recording && avis.get(recording - 1).length() > 224;
    }

    static File take(ContrastActivity screen, File... before) {
        View take = screen.findViewById(R.id.contrast_take);
        take.performClick();
        // The take button stays disabled until the result arrives.
        assertFalse(take.isEnabled());
        AppRun.waitFor("the photo result", take::isEnabled);
        return only(".jpg", before);
    }

    static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static Bitmap decode(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    static void assertResultToast(boolean success) {
        ImageView icon = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_icon);
        Drawable expected = AppRun.app().getDrawable(success ? R.mipmap.ic_toast_success : R.mipmap.ic_toast_fail);
        // Compares the pixels of the toast icon with the success or the failure image.
        assertTrue("result toast " + success, bitmap(icon).sameAs(((BitmapDrawable) expected).getBitmap()));
    }

    /** The same picture, allowing for scaling and JPEG: the upper half on a coarse grid. */
    static boolean similar(Bitmap a, Bitmap b) {
        // Both pictures shrink to 12x16, so differences in size and JPEG noise matter little.
        Bitmap sa = Bitmap.createScaledBitmap(a, 12, 16, true), sb = Bitmap.createScaledBitmap(b, 12, 16, true);
        long diff = 0;
        // Only the first 8 rows are compared, 12 * 8 = 96 pixels, which is the upper half and
        // clear of the time stamp at the bottom.
        for (int i = 0; i < 12 * 8; i++) {
            int p = sa.getPixel(i % 12, i / 12), q = sb.getPixel(i % 12, i / 12);
            diff += Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q))
                    + Math.abs(Color.blue(p) - Color.blue(q));
        }
        // The mean difference per channel must stay below 12; for example, a total of 3456 over
        // 288 values gives exactly 12 and fails.
        return diff / (12 * 8 * 3) < 12;
    }

    static int yellowIn(Bitmap bitmap) { // time stamp pixels, bottom right quarter
        int n = 0;
        // Samples every second pixel of the bottom quarter and the right half; a 1440x1920 photo
        // gives 240 rows by 360 columns.
        for (int y = bitmap.getHeight() * 3 / 4; y < bitmap.getHeight(); y += 2) {
            for (int x = bitmap.getWidth() / 2; x < bitmap.getWidth(); x += 2) {
                int p = bitmap.getPixel(x, y);
                // A pixel counts as yellow when red and green are above 200 and blue is below 90.
                n += Color.red(p) > 200 && Color.green(p) > 200 && Color.blue(p) < 90 ? 1 : 0;
            }
        }
        return n;
    }

    /** A camera picture of the size given, with a key pressed (1 photo, 2 record) or none. */
    static OtgCameraPic frame(int width, int height, int key) {
        OtgCameraPic pic = AppRun.cameraPicture(width, height);
        pic.picbutton = key;
        return pic;
    }

    /** Pauses the stand-in's stream and waits until its last picture has been handed over. */
    static void stopStream() throws InterruptedException {
        OtgCameraApi.getInstance().stopOtgCamera();
        // Waits up to 5 seconds for each thread named OtgCameraStream to end.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("OtgCameraStream".equals(t.getName())) {
                t.join(5000);
            }
        }
    }

    static File savedPhoto(String name, long time) throws IOException {
        File file = new File(saveDir(), name);
        // Writes the data bytes of a 48x64 picture and sets the modification time given.
        Files.write(file.toPath(), frame(48, 64, 0).data);
        assertTrue(file.setLastModified(time));
        return file;
    }

    static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Titles are read in pager order.
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    static int highlighted(RecyclerView thumbs) {
        int found = -1;
        for (int i = 0; i < thumbs.getChildCount(); i++) {
            View item = thumbs.getChildAt(i);
            // A thumbnail is framed when its big-thumb view is visible, and a second framed one
            // fails the test.
            if (item.findViewById(R.id.photo_preview_thumb_big).getVisibility() == View.VISIBLE) {
                assertEquals("one framed", -1, found);
                found = thumbs.getChildAdapterPosition(item);
            }
        }
        return found;
    }

    /** The platform's media provider, noting the names of the files it is asked to scan. */
    public static class ScanLog extends AppRun.MediaProvider {
        /**
         * A concurrent set, so that waitFor can read it while scan calls add to it.
         */
        static final Set<String> scanned = ConcurrentHashMap.newKeySet();

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // scan_file calls add the file's name, and any other method adds an empty string.
            scanned.add("scan_file".equals(method) ? new File(arg).getName() : "");
            return new Bundle();
        }
    }
}
