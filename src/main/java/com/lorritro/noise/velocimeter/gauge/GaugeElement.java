package com.lorritro.noise.velocimeter.gauge;

import android.graphics.Canvas;

/**
 * One drawable part of the gauge (track, progress arc, needle).
 */
public interface GaugeElement {

	void draw(Canvas canvas);

	void setColor(int color);

	int getColor();

	void setSize(int height, int width);

}
