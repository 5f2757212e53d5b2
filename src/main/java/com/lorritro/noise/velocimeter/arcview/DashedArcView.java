/*
 * Draws the fixed dashed background arc of the gauge: a 20dp stroke of 6dp dashes with 2dp gaps,
 * sweeping 222 degrees from a start of 160 degrees. The stroke, dashes and paint are fixed in the
 * constructor. setSize must be called before draw, since draw uses the bounds that setSize builds.
 */
package com.lorritro.noise.velocimeter.arcview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lorritro.noise.velocimeter.util.DensityUtil;

public class DashedArcView implements ArcElement {

    private int dashOn;
    private int dashOff;
    private int strokeWidth;
    private int areaWidth, areaHeight;

    /**
     * Angles run clockwise from the positive x axis. The arc starts at 160, just below the left
     * side, and ends at 160 + 222 = 382, that is 22, just below the right side, so its midpoint at
     * 271 is almost straight up.
     */
    private float startAngle = 160;
    private float sweepAngle = 222;

    private int color;
    private int padding;
    private RectF bounds;
    private Context context;

    private Paint paint;

    /**
     * padding is the inset in px from each edge. bounds exists only after setSize.
     */
    public DashedArcView(int color, int padding, Context context) {
        this.padding = padding;
        this.context = context;
        this.color = color;

        initDashes();
        initPaint();
    }

    private void initDashes() {
        dashOn = DensityUtil.dpToPx(6, context);
        dashOff = DensityUtil.dpToPx(2, context);
        strokeWidth = DensityUtil.dpToPx(20, context);
    }


    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOff}, 0));
    }

    private void updateBounds() {
        // Half the stroke plus the padding keeps the thick stroke inside the view.
        int offset = (strokeWidth / 2) + padding;
        bounds = new RectF();
        // With a 40px stroke and padding 10, offset is 30, so a 300 by 300 area gives bounds from
        // (30, 30) to (270, 270).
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
        return 0;
    }

    @Override
    public void setSize(int sizeHeight, int sizeWidth) {
        areaWidth = sizeWidth;
        areaHeight = sizeHeight;
        updateBounds();
    }

}
