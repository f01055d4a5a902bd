/*
 * Runs the whole app under Robolectric as one test and saves a PNG of three screens on the way to
 * the live view. The camera and the camera permission are set up before launching, and each later
 * step waits on what the one before it started. The notice, the home page and the live view are
 * captured through save, which renders a window's decor view offscreen.
 */
package com.valsadex.camera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.valsadex.camera.logicrelated.camera.CameraConstant;
import com.valsadex.camera.uirelated.funcpage.camerashow.CameraActivity;
import com.valsadex.camera.uirelated.maininitframe.home.HomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start here: Robolectric is its host. Plugs in the stand-in camera, starts the app from
 * the launcher, agrees to the user notice and runs until the live view shows the camera's
 * pictures, saving a PNG of each screen under target/screens. Run: mvn -q test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @Test
    public void run() throws IOException {
        AppRun.attachCamera(CameraConstant.USB_VID1, 2, true);
        shadowOf(AppRun.app()).grantPermissions(Manifest.permission.CAMERA);
        Activity launcher = AppRun.launch().get();
        // The user notice is the latest dialog that launch showed, so it is captured before its
        // button is clicked.
        save(launcher, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1-user-notice");
        AppRun.click(ShadowDialog.getLatestDialog(), R.id.user_notice_bt);
        HomepageActivity home = AppRun.next(HomepageActivity.class).get();
        save(home, home.getWindow().getDecorView(), "2-home");
        // Polls for up to 20 seconds until the home page has asked for another activity; next then
        // starts it and checks that it is CameraActivity.
        AppRun.waitFor("the live view", () -> shadowOf(AppRun.app()).peekNextStartedActivity() != null);
        CameraActivity camera = AppRun.next(CameraActivity.class).get();
        ImageView display = camera.findViewById(R.id.camera_display);
        // The display gets a drawable only once a picture has arrived, so the saved screen shows a
        // camera picture, not an empty view.
        AppRun.waitFor("camera pictures", () -> display.getDrawable() != null);
        save(camera, camera.getWindow().getDecorView(), "3-live-view");
    }

    private static void save(Activity activity, View view, String name) throws IOException {
        // createBitmap rejects a width or height of zero, so the view must already be laid out, as
        // the activity setup ensures.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/screens/" + name + ".png (" + activity.getClass().getSimpleName() + ")");
    }
}
