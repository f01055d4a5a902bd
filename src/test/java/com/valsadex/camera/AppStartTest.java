package com.valsadex.camera;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsadex.camera.uirelated.maininitframe.InitFrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsInitFrameWithItsLayoutAndTheme() {
        InitFrameActivity activity = AppRun.launch().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        RelativeLayout root = (RelativeLayout) content.getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals(R.style.AppTheme, activity.getApplicationInfo().theme);
        assertEquals(BuildConfig.APPLICATION_ID, activity.getPackageName());
    }
}
