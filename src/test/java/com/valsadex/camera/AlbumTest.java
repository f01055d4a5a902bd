/*
 * Robolectric tests that drive the album the way a user does, starting from the home page, and
 * follow it into the photo preview and the video player. Each test writes its own photos and
 * recorder-made AVI videos into the camera folder with chosen modification times on a few days. It
 * then reads the grid back as text, in rows of four cells, to check grouping by day, order, edit
 * mode, deletion, sharing, zoom and playback. Touches are built as MotionEvents sent to the
 * window, and delays such as long press and overlay hiding are stepped by idling the main looper.
 */
package com.valsadex.camera;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.InputDevice;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.valsadex.camera.logicrelated.encoder.RecodeInstans;
import com.valsadex.camera.logicrelated.encoder.RecordParams;
import com.valsadex.camera.logicrelated.fileacceptandoperation.bean.FileNode;
import com.valsadex.camera.uirelated.filenodeopen.photopreview.PhotoPreviewActivity;
import com.valsadex.camera.uirelated.filenodeopen.videoplay.VideoPlayerNewActivity;
import com.valsadex.camera.uirelated.funcpage.album.AlbumListActivity;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.AppPathInfo;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.Constant;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.FileUtil;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The album opened from the home page, and the photo preview and video player it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AlbumTest {
    /**
     * The album opened last, kept so a test can check it after the preview or player it launched
     * has deleted files.
     */
    private static ActivityController<AlbumListActivity> album;

    /** Host state that outlives a test here: FileProvider's cached folders. */
    @Before
    public void host() throws ReflectiveOperationException {
        // FileProvider keeps its path strategies in this static cache; clearing it makes
        // getUriForFile rebuild them from the current test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Ends the activities (and the album's local receiver) and Glide's threads. */
    @After
    public void close() {
        AppRun.closeAll();
        Glide.tearDown();
    }

    /**
     * Five photos on three days, two videos and a text file: the photo tab lists days newest first
     * and, within a day, the newest photo first (d at 20:00 before c at 08:00); it includes the
     * PNG and ignores the text file.
     */
    @Test
    public void listsPhotosThenVideosByDayNewestFirst() throws Exception {
        photo("a.jpg", at(10, 9));
        photo("b.png", at(10, 18));
        photo("c.jpg", at(12, 8));
        photo("d.jpg", at(12, 20));
        photo("e.jpg", at(11, 7));
        video("v1", at(10, 12), 20);
        video("v2", at(12, 12), 35);
        new File(dir(), "notes.txt").createNewFile();
        AlbumListActivity a = openAlbum();
        // Each day header takes a row whose other three cells are fillers, and a day's last row is
        // padded out to four.
        assertEquals("[2024-03-12] - - - / d.jpg c.jpg - - / [2024-03-11] - - - / e.jpg - - - / [2024-03-10] - - - / b.png a.jpg - -", grid(a));
        click(a, R.id.album_video);
        // The video tab loads in the background, so the grid is polled until it matches.
        waitFor(a, "[2024-03-12] - - - / v2.avi - - - / [2024-03-10] - - - / v1.avi - - -");
        assertTrue(shown(cell(a, "v2.avi"), R.id.camera_video_icon));
        // 35 frames at 10 fps make 3500 ms, shown truncated as 00:00:03; v1's 20 frames make
        // exactly 2 s.
        assertEquals("00:00:03", text(cell(a, "v2.avi"), R.id.camera_video_data_time));
        assertEquals("00:00:02", text(cell(a, "v1.avi"), R.id.camera_video_data_time));
    }

    /**
     * Edit mode: a long press enters it with nothing selected, taps toggle files without opening
     * them, a day header selects or clears its whole day, and the top-right text selects or clears
     * everything.
     */
    @Test
    public void editModeCountsTapsDaysAndSelectAll() throws Exception {
        photo("a.jpg", at(10, 9));
        photo("b.jpg", at(10, 18));
        photo("c.jpg", at(12, 8));
        video("v1", at(12, 12), 5);
        AlbumListActivity a = openAlbum();
        // Holding past the long-press timeout, plus a margin, gives a long press instead of a tap.
        press(cell(a, "b.jpg"), ViewConfiguration.getLongPressTimeout() + 300);
        assertTitle(a, "0 selected");
        assertTrue(shown(a, R.id.album_bottom_bar));
        assertTrue(shown(cell(a, "b.jpg"), R.id.camera_data_select));
        assertButtons(a, false);
        tap(cell(a, "b.jpg"));
        assertTitle(a, "1 selected");
        assertButtons(a, true);
        // A tap in edit mode must not start the preview.
        assertNull(shadowOf(AppRun.app()).peekNextStartedActivity());
        tap(cell(a, "b.jpg"));
        assertTitle(a, "0 selected");
        assertButtons(a, false);

        // The header of the day holding a.jpg and b.jpg selects both; day 12's video is on the
        // other tab, so that day adds only c.jpg.
        tap(cell(a, "[2024-03-10]"));
        assertTitle(a, "2 selected");
        tap(cell(a, "[2024-03-12]"));
        assertTitle(a, "3 selected");
        // Once all three are selected, the button offers to clear them.
        assertEquals("Unselect all", text(a, R.id.app_topbar_right_text));
        tap(cell(a, "[2024-03-10]"));
        // Tapping a fully selected header clears that day, leaving only c.jpg.
        assertTitle(a, "1 selected");
        click(a, R.id.app_topbar_right_text);
        assertTitle(a, "3 selected");
        click(a, R.id.app_topbar_right_text);
        assertTitle(a, "0 selected");

        tap(cell(a, "c.jpg"));
        click(a, R.id.album_video);
        assertEquals("tabs ignored while editing", "[2024-03-12] - - - / c.jpg - - - / [2024-03-10] - - - / b.jpg a.jpg - -", grid(a));
        // Back leaves edit mode instead of closing the album.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
        assertTitle(a, "Album");
        assertFalse(shown(a, R.id.album_bottom_bar));
        assertFalse(shown(cell(a, "c.jpg"), R.id.camera_data_select));
        // The right image is another way into edit mode, and the left text then cancels it.
        click(a, R.id.app_topbar_right_image);
        assertTitle(a, "0 selected");
        assertTrue(shown(a, R.id.app_topbar_left_text));
        click(a, R.id.app_topbar_left_text);
        assertTitle(a, "Album");
        click(a, R.id.app_topbar_right_image);
        // In edit mode the left image only leaves edit mode; outside it, the same button closes
        // the album.
        click(a, R.id.app_topbar_left_image);
        assertTitle(a, "Album");
        assertFalse(a.isFinishing());
        click(a, R.id.app_topbar_left_image);
        assertTrue(a.isFinishing());
    }

    /**
     * Deleting asks first and removes the chosen files, and the empty view shows when a tab runs
     * out; the saved last path is emptied and one clear notice is broadcast only when no file is
     * left.
     */
    @Test
    public void deleteRemovesTheSelectedAndClearsTheLastPathWhenNoFileIsLeft() throws Exception {
        File p1 = photo("p1.jpg", at(12, 9));
        File p2 = photo("p2.jpg", at(10, 9));
        File p3 = photo("p3.jpg", at(10, 10));
        File v = video("v", at(11, 9), 5);
        SpUtils sp = new SpUtils(AppRun.app());
        // The saved last path points at the video, which survives the photo deletions.
        sp.putString(Constant.SAVE_FILE_LAST_PATH, v.getPath());
        List<Intent> cleared = receive("ABlUM_IS_CLEAR_NOTIFY");
        AlbumListActivity a = openAlbum();
        click(a, R.id.app_topbar_right_image);
        tap(cell(a, "p1.jpg"));
        click(a, R.id.file_bottom_delete);
        assertEquals(a.getString(R.string.App_Action_Delete_Message), confirmText());
        // Cancel keeps the file.
        AppRun.click(ShadowDialog.getLatestDialog(), R.id.basedialog_cancelbtn);
        assertTrue(p1.exists());
        click(a, R.id.file_bottom_delete);
        ok();
        assertFalse(p1.exists());
        waitFor(a, "[2024-03-10] - - - / p3.jpg p2.jpg - -");

        click(a, R.id.app_topbar_right_text);
        click(a, R.id.file_bottom_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.basedialog_okbtn).performClick();
        // Runs single main-looper tasks only until the deletion has happened, before the later
        // result messages are handled.
        while (p2.exists()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // a frame drawn before the delete's result messages arrive still finds the grid's data
        a.findViewById(R.id.album_list_view).requestLayout();
        View root = a.getWindow().getDecorView();
        // A measure and layout pass made by hand plays the frame described above.
        root.measure(makeMeasureSpec(root.getWidth(), EXACTLY), makeMeasureSpec(root.getHeight(), EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        settle();
        assertFalse(p3.exists());
        assertTrue(shown(a, R.id.album_empty));
        // Photos are gone but the video is still there, so the saved path and the clear notice are
        // untouched.
        assertEquals(v.getPath(), sp.getString(Constant.SAVE_FILE_LAST_PATH, null));
        assertEquals(0, cleared.size());

        // Leaves edit mode so that the tab switch is not ignored.
        click(a, R.id.app_topbar_left_image);
        click(a, R.id.album_video);
        waitFor(a, "[2024-03-11] - - - / v.avi - - -");
        click(a, R.id.app_topbar_right_image);
        tap(cell(a, "v.avi"));
        click(a, R.id.file_bottom_delete);
        ok();
        settle();
        assertFalse(v.exists());
        assertTrue(shown(a, R.id.album_empty));
        // With no file left, the saved path is emptied and exactly one clear notice has been
        // broadcast.
        assertEquals("", sp.getString(Constant.SAVE_FILE_LAST_PATH, null));
        assertEquals(1, cleared.size());
    }

    /**
     * A delete that fails closes its loading dialog and shows the failure toast.
     */
    @Test
    public void aDeleteThatFailsSaysSoAndClosesItsLoading() throws Exception {
        File p1 = photo("p1.jpg", at(12, 9));
        AlbumListActivity a = openAlbum();
        // A non-empty folder under the same name makes File.delete return false.
        assertTrue(p1.delete() && p1.mkdir() && new File(p1, "kept").createNewFile()); // can't be deleted now
        click(a, R.id.app_topbar_right_image);
        tap(cell(a, "p1.jpg"));
        click(a, R.id.file_bottom_delete);
        ok();
        assertTrue(p1.exists());
        assertFalse("loading shown", ShadowDialog.getLatestDialog().isShowing());
        CaptureTest.assertResultToast(false);
    }

    /**
     * Sharing takes a single photo, two to nine photos, or a single video: ten photos, or two
     * videos, are refused with a toast and start nothing.
     */
    @Test
    public void shareSendsOneFileOrTwoToNinePhotos() throws Exception {
        for (int i = 0; i < 10; i++) {
            photo("p" + i + ".jpg", at(10, 10 + i));
        }
        video("v1", at(11, 9), 5);
        video("v2", at(11, 10), 5);
        AlbumListActivity a = openAlbum();
        click(a, R.id.app_topbar_right_image);
        click(a, R.id.app_topbar_right_text);
        assertTitle(a, "10 selected");
        click(a, R.id.file_bottom_share);
        assertEquals(a.getString(R.string.App_Action_Share_Size_Message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppRun.app()).peekNextStartedActivity());
        tap(cell(a, "p0.jpg"));
        click(a, R.id.file_bottom_share);
        // Shared Uris follow grid order, newest first: p9 (19:00) down to p1, with p0 left out.
        List<Uri> uris = shared(Intent.ACTION_SEND_MULTIPLE, "image/*").getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(9, uris.size());
        for (int i = 0; i < 9; i++) {
            assertEquals(uri("p" + (9 - i) + ".jpg"), uris.get(i).toString());
        }

        // With nine of ten selected, the first press selects all and the second clears all.
        click(a, R.id.app_topbar_right_text);
        click(a, R.id.app_topbar_right_text);
        assertTitle(a, "0 selected");
        tap(cell(a, "p4.jpg"));
        click(a, R.id.file_bottom_share);
        assertEquals(uri("p4.jpg"), shared(Intent.ACTION_SEND, "image/*").getParcelableExtra(Intent.EXTRA_STREAM).toString());

        click(a, R.id.app_topbar_left_image);
        click(a, R.id.album_video);
        waitFor(a, "[2024-03-11] - - - / v2.avi v1.avi - -");
        click(a, R.id.app_topbar_right_image);
        click(a, R.id.app_topbar_right_text);
        click(a, R.id.file_bottom_share);
        // Two videos are refused by type, not by count.
        assertEquals(a.getString(R.string.App_Action_Share_Type_Message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(AppRun.app()).peekNextStartedActivity());
        // Tapping v2 deselects it, so v1 is the one shared.
        tap(cell(a, "v2.avi"));
        click(a, R.id.file_bottom_share);
        assertEquals(uri("v1.avi"), shared(Intent.ACTION_SEND, "video/*").getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    /**
     * The preview pages through the photos only, newest first, so b.jpg, between c.jpg and a.jpg,
     * opens at page 1; tapping a strip thumbnail jumps to it.
     */
    @Test
    public void previewShowsTheTappedPhotoAmongThePhotosWithThumbnailAndName() throws Exception {
        photo("a.jpg", at(10, 9));
        photo("b.jpg", at(11, 9));
        photo("c.jpg", at(12, 9));
        video("v", at(11, 10), 5);
        PhotoPreviewActivity p = openPhoto("b.jpg");
        assertEquals(3, ((RecyclerView) p.findViewById(R.id.photo_preview_horizontal)).getAdapter().getItemCount());
        assertShows(p, 1, "b.jpg");
        // Child 0 of the thumbnail strip is the newest photo, c.jpg.
        tap(((RecyclerView) p.findViewById(R.id.photo_preview_horizontal)).getChildAt(0));
        assertShows(p, 0, "c.jpg");
        click(p, R.id.photo_preview_back);
        assertTrue(p.isFinishing());
    }

    /**
     * Each spread from 360 to 940 px multiplies the zoom by about 2.6, so three of them stop at
     * exactly 4 times the fit; three closing pinches return to the fit and never go below it.
     */
    @Test
    public void pinchZoomsThePhotoUpToFourTimesAndBackToFit() {
        photo("a.jpg", at(10, 9));
        PhotoPreviewActivity p = openPhoto("a.jpg");
        ImageView shown = p.findViewById(R.id.photo_preview);
        AppRun.waitFor("the photo", () -> shown.getDrawable() != null);
        settle();
        // The image matrix's x scale at fit is the baseline for the ratios below.
        float fit = scale(shown);
        pinch(shown, 360, 940);
        assertTrue("zoom " + scale(shown) / fit, scale(shown) > fit * 1.5);
        pinch(shown, 360, 940);
        pinch(shown, 360, 940);
        assertEquals(fit * 4, scale(shown), fit * 0.01);
        for (int i = 0; i < 3; i++) {
            pinch(shown, 940, 360);
        }
        assertEquals(fit, scale(shown), fit * 0.01);
        assertFalse(p.isFinishing());
    }

    /**
     * Deleting in the preview removes the shown photo, broadcasts it, moves on to the next photo
     * and updates the album; deleting the last photo closes the preview and leaves the album
     * empty.
     */
    @Test
    public void previewDeletesAndSharesTheShownPhotoAndTheAlbumFollows() {
        File a = photo("a.jpg", at(10, 9));
        File b = photo("b.jpg", at(11, 9));
        List<Intent> deleted = receive("PHOTO_PREVIEW_DELETE_NOTIFY");
        PhotoPreviewActivity p = openPhoto("a.jpg");
        click(p, R.id.file_bottom_delete);
        assertEquals(p.getString(R.string.File_Manager_Ensure_Delete_File), confirmText());
        ok();
        assertFalse(a.exists());
        assertEquals("a.jpg", deletedName(deleted));
        assertShows(p, 0, "b.jpg");
        // album still holds the album opened under the preview, which is expected to catch up.
        waitFor(album.get(), "[2024-03-11] - - - / b.jpg - - -");

        click(p, R.id.file_bottom_share);
        assertEquals(uri("b.jpg"), shared(Intent.ACTION_SEND, "image/*").getParcelableExtra(Intent.EXTRA_STREAM).toString());
        click(p, R.id.file_bottom_delete);
        ok();
        assertFalse(b.exists());
        assertTrue(p.isFinishing());
        AlbumListActivity emptied = album.get();
        AppRun.waitFor("the empty album", () -> shown(emptied, R.id.album_empty));
        assertFalse(shown(emptied, R.id.album_list_view));
        assertEquals(emptied.getString(R.string.File_Label_FileList_Empty), text(emptied, R.id.album_empty_text));
    }

    /**
     * Plays v2 (20 frames, 2000 ms): play toggles, a drag seeks, and the overlay hides a few
     * seconds after the last tap; once the player is closed, no refresh message is left pending.
     */
    @Test
    public void playerPlaysTheTappedVideoPausesSeeksAndHidesItsOverlay() throws Exception {
        videos();
        VideoPlayerNewActivity v = openVideo("v2.avi");
        VideoView view = v.findViewById(R.id.video_player_surfaceView);
        assertPlays(v, "v2.avi", "00:00:02");
        SeekBar seek = v.findViewById(R.id.secert_video_seekbar);
        // The seek bar works in milliseconds, so its maximum equals the 2000 ms length.
        assertEquals(2000, seek.getMax());
        click(v, R.id.secert_video_player);
        assertFalse(view.isPlaying());
        click(v, R.id.secert_video_player);
        assertTrue(view.isPlaying());

        // 0.8 of the track is about 1600 ms; the window allows for the thumb and rounding.
        drag(seek, 0.8f);
        int position = view.getCurrentPosition();
        assertTrue("seek to " + position, position > 1400 && position < 1800);
        // About 1600 ms shows truncated as 00:00:01.
        assertEquals("00:00:01", text(v, R.id.secert_video_start_time));
        idle(1100);
        // After a second of refresh ticks the bar must still match the view's reported position.
        assertEquals(position, seek.getProgress());

        assertOverlay(v, true);
        idle(4000);
        assertOverlay(v, false);
        click(v, R.id.video_player_view);
        assertOverlay(v, true);
        // After a tap the overlay stays for 4.8 s and is gone by 5.1 s.
        idle(4800);
        assertOverlay(v, true);
        idle(300);
        assertOverlay(v, false);

        click(v, R.id.secret_video_back);
        AppRun.closeAll();
        // The player's Handler must have no pending message 1 once the activity is destroyed.
        Field handler = VideoPlayerNewActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        assertFalse("refresh after close", ((Handler) handler.get(v)).hasMessages(1));
    }

    /**
     * Next goes to the older video and up to the newer one; at each end of the list its button is
     * disabled and a press changes nothing.
     */
    @Test
    public void playerNextAndPreviousStopAtTheEnds() throws Exception {
        videos();
        VideoPlayerNewActivity v = openVideo("v2.avi");
        View next = v.findViewById(R.id.video_play_next);
        View up = v.findViewById(R.id.video_play_up);
        assertTrue(next.isEnabled() && up.isEnabled());
        click(v, R.id.video_play_next);
        assertPlays(v, "v1.avi", "00:00:01");
        assertFalse(next.isEnabled());
        assertTrue(up.isEnabled());
        click(v, R.id.video_play_next);
        assertPlays(v, "v1.avi", "00:00:01");
        click(v, R.id.video_play_up);
        click(v, R.id.video_play_up);
        assertPlays(v, "v3.avi", "00:00:03");
        assertFalse(up.isEnabled());
        assertTrue(next.isEnabled());
        click(v, R.id.video_play_up);
        assertPlays(v, "v3.avi", "00:00:03");
    }

    /**
     * Share and delete both pause playback; confirming the delete removes the file, broadcasts its
     * node, closes the player, and the album drops the video.
     */
    @Test
    public void playerDeletesAndSharesTheShownVideo() throws Exception {
        File[] files = videos();
        List<Intent> deleted = receive("PHOTO_PREVIEW_DELETE_NOTIFY");
        VideoPlayerNewActivity v = openVideo("v2.avi");
        VideoView view = v.findViewById(R.id.video_player_surfaceView);
        click(v, R.id.video_play_share);
        assertFalse(view.isPlaying());
        assertEquals(uri("v2.avi"), shared(Intent.ACTION_SEND, "video/*").getParcelableExtra(Intent.EXTRA_STREAM).toString());

        click(v, R.id.secert_video_player);
        click(v, R.id.video_play_delete);
        assertFalse(view.isPlaying());
        ok();
        assertFalse(files[1].exists());
        assertEquals("v2.avi", deletedName(deleted));
        assertTrue(v.isFinishing());
        waitFor(album.get(), "[2024-03-12] - - - / v3.avi - - - / [2024-03-10] - - - / v1.avi - - -");
    }

    /**
     * Creates the camera folder when needed so files can be written straight away.
     */
    static File dir() {
        File dir = new File(AppPathInfo.getSaveCameraDataPath2AndroidO());
        dir.mkdirs();
        return dir;
    }

    /** Local time of 2024-03-day hour:00. */
    static long at(int day, int hour) {
        // Clearing first zeroes seconds and milliseconds, so each time is a whole hour in the
        // default time zone.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2024, Calendar.MARCH, day, hour, 0);
        return c.getTimeInMillis();
    }

    static File photo(String name, long time) {
        File file = new File(dir(), name);
        // A 64 × 48 transparent bitmap saved as JPEG; the assert fails if compressing or writing
        // fails.
        assertTrue(FileUtil.bytesToImageBitmap(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), file.getPath()));
        // Grouping and order in the album follow this time in these tests.
        assertTrue(file.setLastModified(time));
        return file;
    }

    /** A Motion-JPEG AVI written by the app's recorder, 10 frames a second. */
    static File video(String name, long time, int frames) throws InterruptedException {
        RecordParams params = new RecordParams();
        params.setRecordPath(new File(dir(), name).getPath());
        CountDownLatch end = new CountDownLatch(1);
        // 32 × 24 frames at 10 fps; recoderEnd releases the wait below.
        RecodeInstans.getInstance().startRecording(params, 32, 24, 10, new RecodeInstans.RecodeEndInterface() {
            @Override
            public void initMediaCodecFaild(int width, int height, int fps, int code) {
            }

            @Override
            public void recoderEnd(String path) {
                end.countDown();
            }
        });
        for (int i = 0; i < frames; i++) {
            // Each call hands the recorder one frame, so frames / 10 gives the length in seconds.
            RecodeInstans.getInstance().setFram(Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        }
        RecodeInstans.getInstance().stopRecording();
        // The recorder appends .avi to the path it was given.
        File file = new File(dir(), name + ".avi");
        // The time is set only after the recorder has finished, waiting up to 20 s, so its own
        // writes cannot change it afterwards.
        assertTrue(end.await(20, TimeUnit.SECONDS) && file.setLastModified(time));
        return file;
    }

    /** v1 (1 s), v2 (2 s) and v3 (3 s), oldest first. */
    static File[] videos() throws InterruptedException {
        // At 10 fps, 10, 20 and 30 frames give 1, 2 and 3 s.
        return new File[]{video("v1", at(10, 9), 10), video("v2", at(11, 9), 20), video("v3", at(12, 9), 30)};
    }

    /** Opens the album as the user does, by the home page's album label. */
    static AlbumListActivity openAlbum() {
        AppRun.launchToHome().get().findViewById(R.id.home_album).performClick();
        album = AppRun.next(AlbumListActivity.class);
        AlbumListActivity a = album.get();
        GridView grid = a.findViewById(R.id.album_list_view);
        // Loading is asynchronous, so this waits until the grid has cells or the empty view shows.
        AppRun.waitFor("the album", () -> {
            settle();
            return shown(a, R.id.album_empty) || grid.getChildCount() > 0;
        });
        album.windowFocusChanged(true); // as the system does once the loading dialog has gone
        return a;
    }

    static PhotoPreviewActivity openPhoto(String name) {
        // A fresh album is opened first; the preview is the next activity it starts.
        tap(cell(openAlbum(), name));
        PhotoPreviewActivity p = AppRun.next(PhotoPreviewActivity.class).get();
        settle();
        return p;
    }

    static VideoPlayerNewActivity openVideo(String name) {
        AlbumListActivity a = openAlbum();
        click(a, R.id.album_video);
        // All three videos, newest day first, must be listed before the tap.
        waitFor(a, "[2024-03-12] - - - / v3.avi - - - / [2024-03-11] - - - / v2.avi - - - / [2024-03-10] - - - / v1.avi - - -");
        tap(cell(a, name));
        VideoPlayerNewActivity v = AppRun.next(VideoPlayerNewActivity.class).get();
        prepared(v);
        return v;
    }

    /** The host's VideoView (ShadowVideoView, no MediaPlayer) gets the file's length and is prepared. */
    static void prepared(VideoPlayerNewActivity v) {
        ShadowVideoView host = shadowOf((VideoView) v.findViewById(R.id.video_player_surfaceView));
        // The shadow's URI string is a file path, so getVideoTime can read the AVI header for the
        // duration.
        host.setDuration(FileUtil.getVideoTime(host.getVideoURIString()));
        // Calling onPrepared by hand runs the player's start-up path.
        host.getOnPreparedListener().onPrepared(null);
        settle();
    }

    static void settle() {
        // 50 ms lets posted UI work and short animations finish.
        idle(50);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static boolean shown(Object owner, int id) {
        View root = owner instanceof Activity ? ((Activity) owner).getWindow().getDecorView() : (View) owner;
        // Throws when the id is not under that root.
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    static void tap(View view) {
        // 30 ms is well under the long-press timeout, so this counts as a tap.
        press(view, 30);
    }

    static void press(View view, long holdMs) {
        float[] c = centre(view);
        long down = SystemClock.uptimeMillis();
        touch(view, down, MotionEvent.ACTION_DOWN, c[0], c[1]);
        idle(holdMs);
        touch(view, down, MotionEvent.ACTION_UP, c[0], c[1]);
        // The wait after release lets posted click and pressed-state handling run before the next
        // step.
        idle(300);
    }

    /** Two fingers spread (or closed) diagonally about the view's centre, clear of the bars. */
    static void pinch(View view, int from, int to) {
        float[] c = centre(view);
        long down = SystemClock.uptimeMillis();
        // The second finger's index goes into the action's pointer-index bits for POINTER_DOWN and
        // POINTER_UP.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        for (int step = -2; step <= 12; step++) {
            // Each finger sits d from the centre on both axes, so the fingers are about 2.83 × d,
            // the given distance, apart: 360 px gives d ≈ 127; steps 0 to 10 interpolate from the
            // first distance to the second, and the steps outside that hold the ends.
            float d = (from + (to - from) * Math.max(0, Math.min(10, step)) / 10f) * 0.3536f;
            // Step -2 puts the first finger down, -1 the second, 11 lifts the second and 12 the
            // first; all other steps move.
            int action = step == -2 ? MotionEvent.ACTION_DOWN : step == -1 ? MotionEvent.ACTION_POINTER_DOWN | second
                    : step == 11 ? MotionEvent.ACTION_POINTER_UP | second : step == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Only one finger is down for the first DOWN and the final UP.
            if (step == -2 || step == 12) {
                touch(view, down, action, c[0] - d, c[1] - d);
            } else {
                touch(view, down, action, c[0] - d, c[1] - d, c[0] + d, c[1] + d);
            }
            idle(10);
        }
        settle();
    }

    /** A finger dragged from the seek bar's start to that fraction of its track. */
    static void drag(SeekBar seek, float fraction) {
        float[] c = centre(seek);
        // x0 is the start of the track inside the left padding, and x1 lies that fraction of the
        // track width beyond it.
        float x0 = c[0] - seek.getWidth() / 2f + seek.getPaddingLeft();
        float x1 = x0 + (seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight()) * fraction;
        long down = SystemClock.uptimeMillis();
        touch(seek, down, MotionEvent.ACTION_DOWN, x0, c[1]);
        touch(seek, down, MotionEvent.ACTION_MOVE, x1, c[1]);
        touch(seek, down, MotionEvent.ACTION_UP, x1, c[1]);
        settle();
    }

    static float[] centre(View view) {
        int[] loc = new int[2];
        // Window coordinates, to match events sent through the root view.
        view.getLocationInWindow(loc);
        return new float[]{loc[0] + view.getWidth() / 2f, loc[1] + view.getHeight() / 2f};
    }

    /** A touch event to the view's window, a finger at each x, y pair. */
    static void touch(View view, long down, int action, float... xy) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < props.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids 0 and 1 match the pointer indexes used in the action.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Sending to the root view routes the event through the normal hierarchy, as a real touch
        // would be.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, props.length,
                props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void ok() {
        // Presses OK on the dialog shown last.
        AppRun.click(ShadowDialog.getLatestDialog(), R.id.basedialog_okbtn);
    }

    static String confirmText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_universal_content);
    }

    static void assertTitle(AlbumListActivity a, String title) {
        assertEquals(title, text(a, R.id.app_topbar_center_text));
    }

    static void assertButtons(AlbumListActivity a, boolean enabled) {
        for (int id : new int[]{R.id.file_bottom_delete, R.id.file_bottom_share, R.id.file_bottom_delete_image,
                R.id.file_bottom_delete_text, R.id.file_bottom_share_image, R.id.file_bottom_share_text}) {
            assertEquals(enabled, a.findViewById(id).isEnabled());
        }
    }

    static List<Intent> receive(String action) {
        List<Intent> got = new ArrayList<>();
        // Collects every matching local broadcast for later asserts.
        LocalBroadcastManager.getInstance(AppRun.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got.add(intent);
            }
        }, new IntentFilter(action));
        return got;
    }

    static String deletedName(List<Intent> deleted) {
        assertEquals(1, deleted.size());
        // Exactly one notice, whose FileNode extra names the deleted file.
        return ((FileNode) deleted.get(0).getSerializableExtra("PHOTO_PREVIEW_DELETE_INFO")).getFileName();
    }

    /** The share sheet started last: its inner intent, checked. */
    static Intent shared(String action, String type) {
        // Takes the next started activity, which must be a chooser wrapping the send intent.
        Intent chooser = shadowOf(AppRun.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, send.getAction());
        assertEquals(type, send.getType());
        // The read grant must be on the send intent for the chosen app to open the Uris.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return send;
    }

    static String uri(String name) {
        // The content Uri this test build expects for a file in the camera folder.
        return "content://com.valsadex.inskam.fileprovider/camera/Camera/" + name;
    }

    /** A grid cell's label: the file name, "[day]" for a day header, "-" for filler. */
    static String label(GridView grid, int child) {
        // Children are only the cells on screen, so their positions are offset by the first
        // visible position.
        Object item = grid.getItemAtPosition(grid.getFirstVisiblePosition() + child);
        // A day header is recognised by its first child carrying a View as tag; a cell with
        // neither a file nor a header is a filler.
        Object header = ((ViewGroup) grid.getChildAt(child)).getChildAt(0).getTag();
        return item instanceof FileNode ? ((FileNode) item).getFileName()
                : header instanceof View ? "[" + text((View) header, R.id.tv_header) + "]" : "-";
    }

    /** The grid as laid out, rows of four cells. */
    static String grid(AlbumListActivity a) {
        settle();
        GridView grid = a.findViewById(R.id.album_list_view);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // " / " separates each group of four children, matching the grid's four columns.
            sb.append(i == 0 ? "" : i % 4 == 0 ? " / " : " ").append(label(grid, i));
        }
        return sb.toString();
    }

    static void waitFor(AlbumListActivity a, String grid) {
        AppRun.waitFor(grid, () -> grid.equals(grid(a)));
    }

    static View cell(AlbumListActivity a, String label) {
        settle();
        GridView grid = a.findViewById(R.id.album_list_view);
        // Only cells currently laid out are searched.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (label.equals(label(grid, i))) {
                return grid.getChildAt(i);
            }
        }
        // The failure message shows the grid as it is laid out.
        throw new AssertionError("no " + label + " in " + grid(a));
    }

    static void assertPlays(VideoPlayerNewActivity v, String name, String length) {
        // Each newly shown video is prepared by hand before the checks.
        prepared(v);
        assertEquals(name, text(v, R.id.secret_video_plar_name));
        VideoView view = v.findViewById(R.id.video_player_surfaceView);
        // The view's URI string is the plain path of the file in the camera folder.
        assertEquals(new File(dir(), name).getPath(), shadowOf(view).getVideoURIString());
        assertTrue(view.isPlaying());
        // The length label may update after preparation, so it is polled.
        AppRun.waitFor("the length " + length, () -> length.equals(text(v, R.id.secert_video_max_time)));
    }

    static void assertOverlay(VideoPlayerNewActivity v, boolean visible) {
        for (int id : new int[]{R.id.video_player_ll, R.id.video_top_ll, R.id.video_function_bottom}) {
            assertEquals(visible, shown(v, id));
        }
    }

    /** The pager's page, the framed thumbnail and the title all show the photo at position. */
    static void assertShows(PhotoPreviewActivity p, int position, String name) {
        settle();
        // The pager, the title and the strip must all agree on one position.
        assertEquals(position, ((ViewPager) p.findViewById(R.id.photo_preview_viewpage)).getCurrentItem());
        assertEquals(name, text(p, R.id.photo_preview_filename));
        RecyclerView strip = p.findViewById(R.id.photo_preview_horizontal);
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            // Only the selected thumbnail shows its big frame; the others are GONE.
            assertEquals("thumb " + i, i == position ? View.VISIBLE : View.GONE, strip.findViewHolderForAdapterPosition(i)
                    .itemView.findViewById(R.id.photo_preview_thumb_big).getVisibility());
        }
    }

    static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // MSCALE_X alone gives the zoom, since the matrix only scales and translates.
        return values[Matrix.MSCALE_X];
    }
}
