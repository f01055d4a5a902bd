/*
 * Bitmap transforms for captured frames and pictures: centre crops for digital zoom, square and
 * round cut-outs, mirroring, rotation, colour adjustment through a ColorMatrix, and scaling. None
 * of them recycles its input, and cuttingZoom can hand back the input itself. Crops take their
 * window from the centre, so integer halving of an odd margin shifts the window by at most one
 * pixel toward the top-left.
 */
package com.valsadex.camera.uirelated.otherabout.valsadexUtil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class ImgUtil {

    /**
     * 按放大倍数从中心裁剪，ratio 不大于 1 时原图返回
     */
    public static Bitmap cuttingZoom(Bitmap bitmap, float ratio) {
        // A ratio of 1 or less keeps the full frame, which also avoids asking for a window larger
        // than the source.
        if (ratio <= 1) {
            return bitmap;
        }
        // Example: 1920 × 1080 at ratio 2 gives a 960 × 540 window starting at (480, 270).
        int w = Math.round(bitmap.getWidth() / ratio);
        int h = Math.round(bitmap.getHeight() / ratio);
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
    }

    /**
     * 从中心裁剪为正方形
     */
    public static Bitmap cropBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Example: 64 × 48 becomes 48 × 48 taken from x = 8, y = 0.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    /**
     * 绕中心旋转任意角度，尺寸不变（超出部分被裁掉）
     */
    public static Bitmap rotateBitmapKeepSize(Bitmap bitmap, float angle) {
        // A new ARGB_8888 bitmap starts transparent, so corners the turned image no longer covers
        // stay transparent.
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Rotating the canvas about the centre and then drawing at (0, 0) keeps the image centred;
        // whatever turns past the bounds is clipped.
        canvas.rotate(angle, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /**
     * 裁剪成圆形（直径为短边）
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps the image only where the circle drawn just before already has alpha, so the
        // circle acts as a mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Negative offsets centre the longer side: a 64 × 48 source is drawn at x = -8, y = 0 into
        // a 48-pixel circle.
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return out;
    }

    /**
     * 镜像
     *
     * @param horizontal 左右翻转
     * @param vertical   上下翻转
     */
    public static Bitmap mirrorBitmap(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        // A -1 scale flips about the origin; createBitmap with a matrix moves the mapped bounds
        // back to the origin, so no translate is needed.
        matrix.postScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 旋转 degrees 度（90 的倍数时宽高互换）
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        // Any angle is accepted and the result is the rotated image's bounding box, so 64 × 48
        // turned 90 degrees becomes 48 × 64.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 色相、饱和度、亮度调节，只应用打开的项；饱和度 0 即黑白
     */
    public static Bitmap handleImageEffect(Bitmap bitmap, boolean isHue, int hue, boolean isSaturation,
                                           int saturation, boolean isLum, int lum) {
        // The matrix starts as the identity, so with every flag off the output is a plain
        // ARGB_8888 copy.
        ColorMatrix matrix = new ColorMatrix();
        if (isHue) {
            ColorMatrix hueMatrix = new ColorMatrix();
            // Rotates colour by hue degrees about the red, green and blue axes in turn.
            hueMatrix.setRotate(0, hue);
            hueMatrix.setRotate(1, hue);
            hueMatrix.setRotate(2, hue);
            // postConcat applies the steps in the order hue, saturation, brightness.
            matrix.postConcat(hueMatrix);
        }
        if (isSaturation) {
            ColorMatrix saturationMatrix = new ColorMatrix();
            // Only whole values are possible: 0 gives grey scale, 1 leaves colours unchanged,
            // higher values oversaturate.
            saturationMatrix.setSaturation(saturation);
            matrix.postConcat(saturationMatrix);
        }
        if (isLum) {
            ColorMatrix lumMatrix = new ColorMatrix();
            // Multiplies R, G and B by lum and keeps alpha: 0 gives black, 1 no change, 2 double
            // brightness clipped at 255.
            lumMatrix.setScale(lum, lum, lum, 1);
            matrix.postConcat(lumMatrix);
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /**
     * 缩放到指定尺寸，不回收原图
     */
    public static Bitmap zoomBitmapNoRecyled(Bitmap bitmap, int width, int height) {
        // Filtering is on for smoother scaling; the source bitmap stays valid.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
