/*
 * Draws a 120-degree scale of ticks centred on the bottom middle of the view, with a needle that
 * follows touch drags, and reports the needle position as a rotation in degrees to a listener.
 * Angles are screen degrees where -90 points straight up, so the scale spans -150 to -30. The
 * reported value is (angle + 90) / 60 * 180, which maps the two ends to -180 and 180 and the
 * centre to 0. hide() and reset() return the needle to the centre and report 0.
 */
package com.valsadex.camera.uirelated.funcpage.camerashow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CameraDialView extends View {
    private static final float START_ANGLE = -150;
    private static final float SWEEP_ANGLE = 120;
    private static final float INITIAL_ANGLE = -90;
    /**
     * 120 divisions across 120 degrees gives one tick per degree.
     */
    private static final int TOTAL_DIVISIONS = 120;

    private Paint scalePaint;
    private Paint pointerPaint;
    private float centerX, centerY, radius;
    /**
     * Needle direction in screen degrees, always within the clamped scale range once set by touch.
     */
    private float angle = INITIAL_ANGLE;
    public Listener listener;

    public CameraDialView(Context context) {
        super(context);
        init();
    }

    public CameraDialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scalePaint.setColor(Color.parseColor("#01A487"));
        scalePaint.setStrokeWidth(4);
        scalePaint.setTextSize(20);
        pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(Color.parseColor("#01A487"));
        pointerPaint.setStrokeWidth(4);
        pointerPaint.setStrokeCap(Paint.Cap.ROUND);
        setClickable(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 以矩形底部边的中点为中心点,以最小的边为圆的直径的圆
        radius = Math.min(w, h) * 0.5f;
        centerX = w / 2.0f;
        // A centre on the bottom edge makes the scale open upward.
        centerY = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制刻度
        for (int i = 0; i <= TOTAL_DIVISIONS; i++) {
            // Every fifth tick is long (40 px inward); the others are 20 px.
            boolean isLong = i % 5 == 0;
            float angle = START_ANGLE + i * (SWEEP_ANGLE / TOTAL_DIVISIONS);
            double radianAngle = Math.toRadians(angle);
            float xStart = (float) (centerX + radius * Math.cos(radianAngle));
            float yStart = (float) (centerY + radius * Math.sin(radianAngle));
            float xEnd = (float) (centerX + (radius - (isLong ? 40 : 20)) * Math.cos(radianAngle));
            float yEnd = (float) (centerY + (radius - (isLong ? 40 : 20)) * Math.sin(radianAngle));
            canvas.drawLine(xStart, yStart, xEnd, yEnd, scalePaint);
            // 绘制刻度文本
            if (i % 10 == 0) {
                // There is a label every 10 ticks, counting outward from the centre in steps of
                // 30: i=0 gives 180, i=10 gives 150, i=60 gives 0, i=120 gives 180.
                String label = String.valueOf(Math.abs(i - 60) * 3);
                float tx = xEnd - scalePaint.measureText(label) / 2;
                canvas.drawText(label, tx, 10 + 20 + yEnd, scalePaint);
            }
        }
        // 绘制指针底部点
        float py = (float) (centerY + (radius - 100) * Math.sin(Math.toRadians(START_ANGLE)));
        // The pivot sits at (radius - 100) times sin(-150 degrees) = -0.5 from the centre, so it
        // is half of that length above the bottom edge.
        canvas.drawCircle(centerX, py, 15, pointerPaint);
        // 绘制指针
        double radianAngle = Math.toRadians(angle);
        float clientX = (float) (centerX + (radius - 100) * Math.cos(radianAngle));
        float clientY = (float) (centerY + (radius - 100) * Math.sin(radianAngle));
        canvas.drawLine(centerX, py, clientX, clientY, pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch coordinates are taken relative to the dial centre, so atan2 gives -90 for a point
        // straight above it.
        float x = event.getX() - centerX;
        float y = event.getY() - centerY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 根据触摸点计算指针角度
                float angle = (float) Math.toDegrees(Math.atan2(y, x));
                // Below the centre on the left (up to +180) counts as past the arc's left end.
                angle = angle > 90 ? angle - 360 : angle;
                // Example: a touch straight to the left gives 180, which becomes -180 and is
                // clamped to -150.
                this.angle = clamp(angle, START_ANGLE, START_ANGLE + SWEEP_ANGLE);
                invalidate();
                if (listener != null) {
                    // Example: an angle of -60 reports (30 / 60) * 180 = 90 degrees.
                    listener.onRotationChanged((this.angle - INITIAL_ANGLE) / (SWEEP_ANGLE / 2) * 180f);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private float clamp(float angle, float min, float max) {
        return Math.max(min, Math.min(max, angle));
    }

    public void toggle() {
        // Showing keeps the current needle position; only hiding resets it.
        if (getVisibility() == VISIBLE) {
            hide();
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        // Already hidden means no reset, so the listener does not receive a repeated 0.
        if (getVisibility() != VISIBLE) {
            return;
        }
        setVisibility(GONE);
        reset();
    }

    public void reset() {
        this.angle = INITIAL_ANGLE;
        invalidate();
        if (listener != null) {
            listener.onRotationChanged(0);
        }
    }

    interface Listener {
        void onRotationChanged(float degree);
    }
}
