/*
 * Converts dp to pixels by screen density, rounding to the nearest pixel for non-negative dp.
 */
package com.lorritro.noise.velocimeter.util;

import android.content.Context;

public class DensityUtil {

	public static int dpToPx(int dp, Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

}
