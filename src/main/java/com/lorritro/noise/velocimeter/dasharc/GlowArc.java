/*
 * A progress arc whose paint gets a 45px normal blur, so the same dashed arc is drawn with a glow.
 */
package com.lorritro.noise.velocimeter.dasharc;

import android.content.Context;
import android.graphics.BlurMaskFilter;

/**
 * Description : 发光刻度效果
 */
public class GlowArc extends DashedArc {

    public GlowArc(int color, float range, int padding, Context context) {
        super(color, range, padding, context);

        paint.setMaskFilter(new BlurMaskFilter(45, BlurMaskFilter.Blur.NORMAL));
    }

}
