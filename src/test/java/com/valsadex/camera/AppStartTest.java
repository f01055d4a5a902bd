/*
 * Checks the app's start and one layout rule under Robolectric. Launching through AppRun must give
 * an InitFrameActivity whose first text shows the app name, with AppTheme as the application theme
 * and the build's package id. Separately, an EdgeLayout that is measured and laid out by hand must
 * place its child inside a margin read from an XML attribute set.
 */
package com.valsadex.camera;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsadex.camera.uirelated.maininitframe.InitFrameActivity;
import com.valsadex.camera.uirelated.otherabout.view.EdgeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsInitFrameWithItsLayoutAndTheme() {
        InitFrameActivity activity = AppRun.launch().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the platform's content frame is the inflated layout root, which the
        // test expects to be a RelativeLayout with the title text as its first child.
        RelativeLayout root = (RelativeLayout) content.getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals(R.style.AppTheme, activity.getApplicationInfo().theme);
        assertEquals(BuildConfig.APPLICATION_ID, activity.getPackageName());
    }

    @Test
    public void edgeLayoutPlacesItsChildInsideTheMarginsGivenInXml() {
        EdgeLayout edge = new EdgeLayout(AppRun.app());
        View child = new View(AppRun.app());
        edge.addView(child, edge.generateLayoutParams(Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "match_parent")
                .addAttribute(android.R.attr.layout_height, "match_parent")
                .addAttribute(android.R.attr.layout_margin, "12px").build()));
        edge.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        edge.layout(0, 0, 200, 300);
        // A 12 px margin inside the 200 by 300 box gives 200 - 12 = 188 on the right and 300 - 12
        // = 288 at the bottom.
        assertEquals(new Rect(12, 12, 188, 288), new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
    }
}
