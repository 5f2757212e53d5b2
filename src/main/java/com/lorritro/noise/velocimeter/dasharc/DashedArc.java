/*
 * Draws the dashed progress arc that fills the gauge. It uses the same 160 degree start, stroke
 * and dash pattern as the background arc, but its sweep is set by setProgress. Callers size it
 * with setSize before draw and then update progress, with range being the value that fills the
 * whole 222 degrees. GlowArc reuses the paint through the protected field.
 */
package com.lorritro.noise.velocimeter.dasharc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lorritro.noise.velocimeter.util.DensityUtil;

/**
 * Description : 自定义刻度表
 */
public class DashedArc implements ArcAnimator {

    private int startAngle = 160;
    /**
     * Starts at 0, so nothing visible is drawn until setProgress is called.
     */
    private float sweepAngle = 0;

    private int dashOn;
    private int dashOff;
    private int strokeWidth;
    private int areaWidth, areaHeight;


    private int color;
    private float range;
    private int padding;
    private RectF bounds;
    private Context context;

    protected Paint paint;

    public DashedArc(int color, float range, int padding, Context context) {
        this.color = color;
        this.range = range;
        this.padding = padding;
        this.context = context;

        loadDimensions();
        initPaint();
    }

    private void loadDimensions() {
        dashOn = DensityUtil.dpToPx(6, context);
        dashOff = DensityUtil.dpToPx(2, context);
        strokeWidth = DensityUtil.dpToPx(20, context);
    }


    private void initPaint() {
        createPaint();
    }

    private void createPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, 0));
    }

    private void updateBounds() {
        // Uses the same inset as the background arc, so the two strokes line up.
        int offset = (strokeWidth / 2) + padding;
        bounds = new RectF();
        bounds.set(offset, offset, areaWidth - offset, areaHeight - offset);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawArc(bounds, startAngle, sweepAngle, false, paint);
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    @Override
    public int getColor() {
        return this.color;
    }

    @Override
    public void setSize(int sizeHeight, int sizeWidth) {
        areaWidth = sizeWidth;
        areaHeight = sizeHeight;
        updateBounds();
    }

    @Override
    public void setProgress(float value) {
        // Maps value linearly onto 0 to 222 degrees: with range 120, value 60 gives 111 degrees.
        // Values above range are not clamped. range must be non-zero, since float division by zero
        // gives infinity or NaN.
        sweepAngle = (222 * value) / range;
    }


    public float getRange() {
        return range;
    }

    public void setRange(float range) {
        // Does not recompute sweepAngle; the new range takes effect from the next setProgress.
        this.range = range;
    }
}
