/*
 * Robolectric tests that drive the app's start screen, InitFrameActivity, from a fresh process.
 * They cover the first-launch notice (agree, exit, leave and resume), the delayed move to the home
 * page on later launches, and the home page's own navigation and exit prompt. They also check the
 * one-time usage report sent to a local ReportServer. The tests share state through the app's
 * SpUtils preferences, the static LogManagerWD.LOG_SWITCH, the Strings language and
 * HomepageVM.REPORT_HOST, so setup resets the first two of these before each test.
 */
package com.valsadex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.valsadex.camera.uirelated.funcpage.album.AlbumListActivity;
import com.valsadex.camera.uirelated.funcpage.setting.SettingActivity;
import com.valsadex.camera.uirelated.maininitframe.InitFrameActivity;
import com.valsadex.camera.uirelated.maininitframe.home.HomepageActivity;
import com.valsadex.camera.uirelated.maininitframe.home.HomepageVM;
import com.valsadex.camera.uirelated.otherabout.Language.LanguageInfo;
import com.valsadex.camera.uirelated.otherabout.Language.Strings;
import com.valsadex.camera.uirelated.otherabout.logmanage.LogManagerWD;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.AppPathInfo;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.Constant;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SpUtils;
import com.valsadex.reportserver.ReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Reads the same preferences the app writes, so tests can seed flags before a launch and
     * inspect them afterwards.
     */
    private final SpUtils sp = new SpUtils(AppRun.app());
    private ReportServer server;

    @Before
    public void freshProcess() {
        // Each test starts with logging off and the language on automatic, so values set by an
        // earlier test cannot carry over.
        LogManagerWD.LOG_SWITCH = 0;
        Strings.setLanguage(AppRun.app(), "auto");
    }

    @After
    public void stopServer() {
        // Only the two report tests create a server; the others leave this null.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void firstLaunchAgreeingRunsInitAndOpensHomeInTheChosenLanguage() {
        LanguageInfo.getInstance().setLanguage("german");
        // The stored log preference is on, yet the check below expects the switch to stay 0 until
        // the notice is agreed to.
        sp.putBoolean(Constant.LOGCAT_SWITCH, true);
        ActivityController<InitFrameActivity> init = AppRun.launch();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(0, LogManagerWD.LOG_SWITCH);

        // Agreeing clears the first-launch flag (read with default true, so a missing key counts
        // as a first launch), turns logging on, creates the save directory and finishes the start
        // screen.
        AppRun.click(notice, R.id.user_notice_bt);
        assertFalse(sp.getBoolean(Constant.LAUNCHER_FIRST, true));
        assertEquals(16777215, LogManagerWD.LOG_SWITCH);
        assertTrue(new File(AppPathInfo.getSaveCameraDataPath2AndroidO()).isDirectory());
        assertTrue(init.get().isFinishing());
        HomepageActivity home = AppRun.next(HomepageActivity.class).get();
        assertEquals("Nicht verbunden", text(home, R.id.home_state));
        assertEquals("Stecken Sie die Kamera in den USB-Anschluss des Telefons.", text(home, R.id.home_hint));
        assertEquals("Album ansehen", text(home, R.id.home_album));
    }

    @Test
    public void theNoticeStaysOneDialogWhenTheScreenIsLeftAndResumed() {
        ActivityController<InitFrameActivity> init = AppRun.launch();
        // After a full pause, stop, restart and resume cycle, exactly one distinct dialog may be
        // showing, so resuming must not stack a second notice.
        init.pause().stop().restart().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).distinct().count());
    }

    @Test
    public void exitLeavesWithoutOpeningAnythingAndTheNoticeComesBack() {
        ActivityController<InitFrameActivity> init = AppRun.launch();
        // Exit finishes the start screen without starting any activity and leaves the first-launch
        // flag true, so the next launch shows the notice again.
        AppRun.click(ShadowDialog.getLatestDialog(), R.id.exit_bt);
        assertTrue(init.get().isFinishing());
        assertNull(shadowOf(AppRun.app()).getNextStartedActivity());
        assertTrue(sp.getBoolean(Constant.LAUNCHER_FIRST, true));
    }

    @Test
    public void laterLaunchOpensHomeAfterHalfASecondWithoutTheNotice() {
        // Completes a first launch so the flag is cleared, then clears recorded dialogs so the
        // null check sees only the second launch.
        AppRun.launchToHome();
        ShadowDialog.reset();
        ActivityController<InitFrameActivity> init = AppRun.launch();
        assertNull(ShadowDialog.getLatestDialog());
        // At 400 ms nothing has started yet; peek does not consume the intent, so after 100 ms
        // more (500 ms in all) AppRun.next still finds the home page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(shadowOf(AppRun.app()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppRun.next(HomepageActivity.class);
        assertTrue(init.get().isFinishing());
    }

    @Test
    public void homeOpensSettingsAndAlbumAndBackAsksBeforeClosing() {
        HomepageActivity home = AppRun.launchToHome().get();
        home.findViewById(R.id.home_setting).performClick();
        AppRun.next(SettingActivity.class);
        home.findViewById(R.id.home_album).performClick();
        AppRun.next(AlbumListActivity.class);

        // The first back press shows the exit prompt; cancel dismisses it and keeps home open,
        // while a second back press followed by OK finishes home.
        home.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        AppRun.click(exit, R.id.basedialog_cancelbtn);
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.getOnBackPressedDispatcher().onBackPressed();
        AppRun.click(ShadowDialog.getLatestDialog(), R.id.basedialog_okbtn);
        assertTrue(home.isFinishing());
    }

    @Test
    public void usageReportIsSentOnceAndUploadTagClearedOnSuccess() throws Exception {
        server = new ReportServer(true);
        startHomeWith(server.getUrl());
        // Polls until the background upload clears UPLOAD_TAG; the default true means an absent
        // key counts as not yet uploaded.
        AppRun.waitFor("upload tag cleared", () -> !sp.getBoolean("UPLOAD_TAG", true));
        assertEquals(1, server.getReports().size());
        assertEquals("android", server.getReports().get(0).getString("phone_platform"));
        assertEquals(BuildConfig.APPLICATION_ID, server.getReports().get(0).getString("app_pkg"));
        assertEquals("2.0.3", server.getReports().get(0).getString("app_version"));
    }

    @Test
    public void uploadTagStaysWhenReportingIsOffRefusedOrTheServerIsDown() throws Exception {
        // With the server's reporting turned off, real time passes for background work, then the
        // main looper is drained; no report may arrive and the tag must stay.
        server = new ReportServer(false);
        startHomeWith(server.getUrl());
        Thread.sleep(1000);
        AppRun.idle();
        assertTrue(server.getReports().isEmpty());
        assertTrue(sp.getBoolean("UPLOAD_TAG", true));

        server.setReportEnable(true);
        // With an empty device model, a report does reach the server, but the tag must still not
        // be cleared.
        ShadowBuild.setModel("");
        startHomeWith(server.getUrl());
        AppRun.waitFor("the report", () -> server.getReports().size() == 1);
        Thread.sleep(300);
        AppRun.idle();
        assertTrue(sp.getBoolean("UPLOAD_TAG", true));

        // The URL is read after the server stops so the launch targets a dead host; nulling the
        // field stops the teardown from stopping it a second time.
        server.stop();
        String downHost = server.getUrl();
        server = null;
        startHomeWith(downHost);
        Thread.sleep(1000);
        AppRun.idle();
        assertTrue(sp.getBoolean("UPLOAD_TAG", true));
    }

    /** A launch (first or later) whose home page reports to the given server. */
    private void startHomeWith(String reportHost) {
        ShadowDialog.reset();
        AppRun.launch();
        if (ShadowDialog.getLatestDialog() != null) {
            AppRun.click(ShadowDialog.getLatestDialog(), R.id.user_notice_bt);
        }
        HomepageVM.REPORT_HOST = reportHost;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppRun.next(HomepageActivity.class);
    }

    /**
     * Casts the view to TextView, so passing an id that is not a text view throws
     * ClassCastException.
     */
    private static String text(HomepageActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
