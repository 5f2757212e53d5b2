/*
 * A needle whose paint gets a 25px normal blur after construction, giving the same line a glow.
 */
package com.lorritro.noise.velocimeter.needle;

import android.content.Context;
import android.graphics.BlurMaskFilter;

/**
 * Description : 发光指针效果
 */
public class GlowNeedle extends Needle {

    public GlowNeedle(int color, float range, Context context) {
        super(color, range, context);

        paint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.NORMAL));
    }

}
