/*
 * Draws the gauge needle as a line from just below the view centre to a tip on a circle around the
 * centre. setSize stores the area and its centre, and setAngle maps a value onto the sweep. draw
 * computes the tip from both on every frame, so setSize must come before a meaningful draw.
 */
package com.lorritro.noise.velocimeter.needle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorritro.noise.velocimeter.util.DensityUtil;

/**
 * Description : 自定义刻度表指针
 */
public class Needle implements NeedleAnimator {

    /**
     * The defaults of 160 and 222 match the arcs, so a value of 0 points at the arc's start and
     * maxValue at its end; the second constructor overrides both.
     */
    private int angleOffset = 160;
    private float angle = 0;
    private float sweepAngle = 222;
    private Context context;

    private int height, width;
    private int color;
    private int length;
    private int tailOffset;
    private int strokeWidth;
    private int centerX;
    private int centerY;

    private float maxValue;

    protected Paint paint;

    public Needle(int color, float range, Context context) {
        this.color = color;

        this.maxValue = range;
        this.context = context;
        init();
    }

    public Needle(int color, float range, Context context, int angleOffset, int sweepAngle) {
        this.color = color;
        this.maxValue = range;
        this.context = context;
        this.angleOffset = angleOffset;
        this.sweepAngle = sweepAngle;
        init();
    }

    private void init() {
        loadDimensions();
        initPaint();
    }

    private void loadDimensions() {
        this.length = DensityUtil.dpToPx(40, context);
        this.tailOffset = DensityUtil.dpToPx(15, context);
        this.strokeWidth = DensityUtil.dpToPx(2, context);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {

        // Recomputed from the width on every frame, replacing the dp value from loadDimensions.
        // With width 300, 300 / 3 / 3 is 33 in integer division, giving a length of 66.
        length = (width / 3 / 3) * 2;

        // The tip is placed around the same centre as the base.
        float endX = width / 2 + (((float) Math.cos(Math.toRadians(angle + angleOffset))  * length));
        float endY = height / 2 + ((float) Math.sin(Math.toRadians(angle + angleOffset)) * length);
        // The base sits tailOffset pixels below the centre, so the line starts slightly below the
        // point the tip circles around.
        canvas.drawLine(centerX, centerY + tailOffset, endX, endY, paint);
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
        height = sizeHeight;
        width = sizeWidth;
        //指针的中心点
        centerX = width / 2;
        centerY = height / 2;
    }

    @Override
    public void setAngle(float value) {
        // With maxValue 120, value 60 and sweep 222, angle is 111. draw adds 160 to reach 271
        // degrees, which points almost straight up because canvas y grows downward.
        angle = ((sweepAngle) * value) / maxValue;
    }

}
