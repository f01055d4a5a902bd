/*
 * Feeds pictures straight into CameraManager's frame callback and records what its bitmap and key
 * listeners receive. The single test relies on the order of its steps. Frames before onOtgConnect
 * are dropped, and frames after it reach the bitmap listener turned or cropped. Key flags are then
 * dispatched, and once the bitmap listener is removed, keys stop as well.
 */
package com.valsadex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.rensabex.OtgCameraInfo.OtgCameraPic;
import com.valsadex.camera.logicrelated.camera.CameraConstant;
import com.valsadex.camera.logicrelated.camera.CameraEventObserver;
import com.valsadex.camera.logicrelated.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ValsadexMfiCamera's frame and key rules, driven as the camera's SDK drives them: through the
 * callback that CameraManager registers.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRulesTest {

    @Test
    public void framesAreUsedOnlyOnlineWithAListenerTurnedOrCroppedAndKeysDispatched() {
        CameraManager manager = CameraManager.getInstance();
        List<Bitmap> shown = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        // Held in a variable so that the same instance can be removed at the end.
        CameraEventObserver.OnAcceptBitmapListener screen = shown::add;
        manager.setOnAcceptBitmapListener(screen, false);
        manager.setOnOnKeyPhotoOrRecoderListener(new CameraEventObserver.OnKeyPhotoOrRecoderListener() {
            @Override
            public void onKeyTakePhoto() {
                keys.add("photo");
            }

            @Override
            public void onKeyRecoderBegin() {
                keys.add("record");
            }

            @Override
            public void onKeyRecoderEnd() {
                keys.add("end");
            }
        });
        manager.setOnOnKeyZoomListener(new CameraEventObserver.OnKeyZoomListener() {
            @Override
            public void onKeyZoom(boolean zoomIn) {
                keys.add(zoomIn ? "in" : "out");
            }

            @Override
            public void onKeyZoomSignal() {
                keys.add("single");
            }
        });

        OtgCameraPic photoKey = frame(640, 480, 0);
        photoKey.picbutton = 1;
        // The camera is not yet connected, so neither the frame nor its photo key may get through.
        manager.onOtgFrame(photoKey);
        assertTrue(shown.isEmpty());
        assertTrue(keys.isEmpty());

        manager.onOtgConnect(0);
        manager.onOtgFrame(frame(640, 480, 0));
        manager.onOtgFrame(frame(480, 640, 0));
        manager.onOtgFrame(frame(640, 480, 1));
        assertEquals(3, shown.size());
        // The 640x480 frame arrives turned to 480x640, the 480x640 one keeps its size, and the
        // frame with hasg set becomes a 480x480 square.
        assertSize(480, 640, shown.get(0));
        assertSize(480, 640, shown.get(1));
        assertSize(480, 480, shown.get(2));
        // In the square, the corner pixel at (2,2) is fully transparent and the centre pixel at
        // (240,240) is opaque.
        assertEquals(0, Color.alpha(shown.get(2).getPixel(2, 2)));
        assertEquals(255, Color.alpha(shown.get(2).getPixel(240, 240)));

        OtgCameraPic empty = new OtgCameraPic();
        empty.picbutton = 1;
        // A picture that carries no data is dropped together with its key.
        manager.onOtgFrame(empty);
        assertEquals(3, shown.size());
        assertTrue(keys.isEmpty());

        OtgCameraPic record = frame(640, 480, 0);
        record.picbutton = 2;
        OtgCameraPic single = frame(640, 480, 0);
        single.zoom = 1;
        OtgCameraPic out = frame(640, 480, 0);
        out.zoomdown = 1;
        OtgCameraPic in = frame(640, 480, 0);
        in.zoomup = 1;
        // Each picture carries one flag, and keys arrive in the order sent: picbutton 1 as photo,
        // 2 as record begin, zoom as single, zoomdown as out and zoomup as in.
        for (OtgCameraPic pic : new OtgCameraPic[]{photoKey, record, single, out, in}) {
            manager.onOtgFrame(pic);
        }
        assertEquals(Arrays.asList("photo", "record", "single", "out", "in"), keys);


        manager.removeEventObserverListenser(CameraConstant.EVENT_BITMAP, screen);
        // With the bitmap listener gone, the same photo key adds nothing, so keys go out only
        // while a bitmap listener is set.
        manager.onOtgFrame(photoKey);
        assertEquals(5, keys.size());
    }

    private static void assertSize(int width, int height, Bitmap bitmap) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    private static OtgCameraPic frame(int width, int height, int hasg) {
        OtgCameraPic pic = AppRun.cameraPicture(width, height);
        pic.hasg = hasg;
        return pic;
    }
}
