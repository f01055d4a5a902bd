/*
 * Robolectric tests for the settings pages reached from home. They check texts in the chosen
 * language, and that picking a language stores it, updates open screens and survives a rerun of
 * the application's onCreate. Further tests cover an automatic language that follows the system
 * locale, the about page's version and hidden log switch, and which privacy page is loaded for
 * each language. The openFrom helper clicks a view and returns the activity that the click
 * started, and AppRun.closeAll tears everything down after each test.
 */
package com.valsadex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.valsadex.camera.uirelated.funcpage.setting.AboutActivity;
import com.valsadex.camera.uirelated.funcpage.setting.SettingActivity;
import com.valsadex.camera.uirelated.funcpage.setting.language.LanguageActivity;
import com.valsadex.camera.uirelated.funcpage.setting.language.LanguageItem;
import com.valsadex.camera.uirelated.maininitframe.home.HomepageActivity;
import com.valsadex.camera.uirelated.maininitframe.web.WebActivity;
import com.valsadex.camera.uirelated.otherabout.Language.LanguageInfo;
import com.valsadex.camera.uirelated.otherabout.Language.Strings;
import com.valsadex.camera.uirelated.otherabout.logmanage.LogManagerWD;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.Constant;
import com.valsadex.camera.uirelated.otherabout.valsadexUtil.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Kept by openSettings so the language test can check that the already open home page follows
     * a language change.
     */
    private HomepageActivity home;

    @Before
    public void freshProcess() {
        LogManagerWD.LOG_SWITCH = 0;
        Strings.setLanguage(AppRun.app(), "auto");
    }

    @After
    public void tearDown() {
        AppRun.closeAll();
    }

    @Test
    public void settingsShowsTheChosenLanguageClosesOnBackAndOpensItsPages() {
        LanguageInfo.getInstance().setLanguage("german");
        SettingActivity settings = openSettings();
        // With german chosen before launch, every settings label appears in German.
        assertEquals("Einstellungen", text(settings, R.id.app_topbar_center_text));
        assertEquals("Sprache", text(settings, R.id.setting_language_title));
        assertEquals("Über", text(settings, R.id.setting_about_title));
        assertEquals("Datenschutzerklärung", text(settings, R.id.setting_privacy_title));

        settings.findViewById(R.id.setting_language).performClick();
        AppRun.next(LanguageActivity.class);
        settings.findViewById(R.id.setting_about).performClick();
        AppRun.next(AboutActivity.class);
        // The top bar's left image acts as back and finishes the page.
        settings.findViewById(R.id.app_topbar_left_image).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void choosingALanguageStoresItAndOpenScreensFollowAtOnceAndAfterARestart() {
        SettingActivity settings = openSettings();
        LanguageActivity language = openFrom(settings, R.id.setting_language, LanguageActivity.class);
        ListView list = language.findViewById(R.id.language_list);
        // Seven languages are listed; with automatic language and no locale qualifier, english is
        // the one ticked.
        assertEquals(7, list.getCount());
        assertEquals("english", ticked(list));

        // Counts broadcasts before the tap: a new choice must send exactly one broadcast, and
        // tapping the already chosen language must send none.
        int broadcasts = shadowOf(AppRun.app()).getBroadcastIntents().size();
        tap(list, "german");
        assertEquals("german", ticked(list));
        assertEquals("german", LanguageInfo.getInstance().getSetLanguage(language));
        assertEquals("german", Strings.getLanguage());
        // The language page relabels at once; the other open screens only change after the main
        // looper is idled.
        assertEquals("Sprache", text(language, R.id.app_topbar_center_text));
        AppRun.idle();
        assertEquals("Einstellungen", text(settings, R.id.app_topbar_center_text));
        assertEquals("Nicht verbunden", text(home, R.id.home_state));
        assertEquals(broadcasts + 1, shadowOf(AppRun.app()).getBroadcastIntents().size());

        tap(list, "german");
        assertEquals(broadcasts + 1, shadowOf(AppRun.app()).getBroadcastIntents().size());

        // Resets the in-memory language to auto and reruns the application's onCreate, which must
        // restore german from the stored choice.
        Strings.setLanguage(AppRun.app(), "auto");
        ((WDApplication) AppRun.app()).onCreate();
        assertEquals("german", Strings.getLanguage());
    }

    @Test
    @Config(qualifiers = "fr")
    public void autoFollowsTheSystemLanguage() {
        SettingActivity settings = openSettings();
        assertEquals("french", Strings.getLanguage());
        assertEquals("Paramètres", text(settings, R.id.app_topbar_center_text));
        LanguageActivity language = openFrom(settings, R.id.setting_language, LanguageActivity.class);
        assertEquals("french", ticked(language.findViewById(R.id.language_list)));
    }

    @Test
    public void aboutShowsTheVersionAndTenLogoTapsToggleTheLogSwitchEntry() {
        AboutActivity about = openFrom(openSettings(), R.id.setting_about, AboutActivity.class);
        assertEquals("2.0.3 (23)", text(about, R.id.about_version));
        View entry = about.findViewById(R.id.about_logcat);
        // The entry toggles on every tenth logo tap: after 9 taps it is hidden, after 10 it is
        // visible, and after 20 it is hidden again.
        tapLogo(about, 9);
        assertEquals(View.GONE, entry.getVisibility());
        tapLogo(about, 1);
        assertEquals(View.VISIBLE, entry.getVisibility());
        tapLogo(about, 10);
        assertEquals(View.GONE, entry.getVisibility());

        SwitchCompat logSwitch = about.findViewById(R.id.about_logcat_switch);
        // Three clicks turn logging on (stored true), off and on again, so the preference ends
        // true and rerunning onCreate restores the switch from 0.
        logSwitch.performClick();
        assertTrue(new SpUtils(about).getBoolean(Constant.LOGCAT_SWITCH, false));
        assertEquals(16777215, LogManagerWD.LOG_SWITCH);
        logSwitch.performClick();
        assertEquals(0, LogManagerWD.LOG_SWITCH);
        logSwitch.performClick();

        LogManagerWD.LOG_SWITCH = 0;
        ((WDApplication) AppRun.app()).onCreate();
        assertEquals(16777215, LogManagerWD.LOG_SWITCH);
        about.findViewById(R.id.app_topbar_left_image).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void privacyPageIsTheLocalChinesePageOnlyForSimplifiedChinese() throws Exception {
        SettingActivity settings = openSettings();
        assertPrivacyPage(settings, "file:///android_asset/privacy/privacy_en.html");
        Strings.setLanguage(settings, "schinese");
        assertPrivacyPage(settings, "file:///android_asset/privacy/privacy_cn.html");
        Strings.setLanguage(settings, "japanese");
        assertPrivacyPage(settings, "file:///android_asset/privacy/privacy_en.html");
    }

    private void assertPrivacyPage(SettingActivity settings, String url) throws Exception {
        WebActivity web = openFrom(settings, R.id.setting_privacy, WebActivity.class);
        assertTrue(web.getIntent().getBooleanExtra(Constant.WEB_TYPE, false));
        WebView view = web.findViewById(R.id.webview);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // Strips the asset prefix to get a path such as "privacy/privacy_en.html". The read must
        // return a byte above 0, so an empty file (read gives -1) fails.
        try (InputStream page = web.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(page.read() > 0);
        }
        web.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(web.isFinishing());
    }

    private SettingActivity openSettings() {
        home = AppRun.launchToHome().get();
        return openFrom(home, R.id.home_setting, SettingActivity.class);
    }

    /**
     * Clicks the view and hands back the started activity of the expected class, via AppRun.next.
     */
    private static <T extends Activity> T openFrom(Activity from, int id, Class<T> page) {
        from.findViewById(id).performClick();
        return AppRun.next(page).get();
    }

    private static void tapLogo(AboutActivity about, int times) {
        for (int i = 0; i < times; i++) {
            about.findViewById(R.id.about_logo).performClick();
        }
    }

    /**
     * Builds a fresh row for every position and checks that its tick matches the item's isSelect.
     * It fails if two rows are ticked and returns the ticked code, or null when none is.
     */
    private static String ticked(ListView list) {
        String code = null;
        for (int i = 0; i < list.getCount(); i++) {
            LanguageItem item = (LanguageItem) list.getItemAtPosition(i);
            View row = list.getAdapter().getView(i, null, list);
            boolean shown = row.findViewById(R.id.language_item_select).getVisibility() == View.VISIBLE;
            assertEquals(item.isSelect, shown);
            if (shown) {
                assertFalse("two rows ticked", code != null);
                code = item.code;
            }
        }
        return code;
    }

    private static void tap(ListView list, String code) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((LanguageItem) list.getItemAtPosition(i)).code.equals(code)) {
                // Clicks every row whose code matches, passing a freshly built row view and using
                // the position as the id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
