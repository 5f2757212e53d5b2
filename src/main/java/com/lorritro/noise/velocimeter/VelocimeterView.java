/*
 * Draws the gauge from five parts, sized on every size change and painted in the order track, glow
 * arc, progress arc, glow needle, needle, then the number. setValue stores the number shown and
 * clamps it to 0..120 for the parts. It either moves the parts at once or runs a 100 ms animator
 * whose every frame calls setPosition. position keeps the last value reached, so a new animation
 * starts from where the parts already are.
 */
package com.lorritro.noise.velocimeter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorritro.noise.velocimeter.arcview.DashedArcView;
import com.lorritro.noise.velocimeter.dasharc.DashedArc;
import com.lorritro.noise.velocimeter.dasharc.GlowArc;
import com.lorritro.noise.velocimeter.needle.GlowNeedle;
import com.lorritro.noise.velocimeter.needle.Needle;
import com.lorritro.noise.velocimeter.util.DensityUtil;

/**
 * Gauge for the noise level: a dashed track, progress arcs and a needle over the 222-degree span,
 * with the value in digits below the centre. The value shown is also the content description.
 */
public class VelocimeterView extends View {

	/**
	 * Values outside 0..RANGE still appear in digits, but the arcs and needles stop at the ends of
	 * the scale.
	 */
	private static final float RANGE = 120;

	private static final int TRACK_COLOR = 0xFF9E9E9E;
	private static final int PROGRESS_COLOR = 0xFF00BCD4;
	private static final int NEEDLE_COLOR = 0xFFFF5722;
	private static final int TEXT_COLOR = 0xFF0097A7;

	private DashedArcView track;
	private GlowArc glowArc;
	private DashedArc progressArc;
	private GlowNeedle glowNeedle;
	private Needle needle;
	private Paint textPaint;

	private int value;
	private float position;
	private ValueAnimator animator;

	public VelocimeterView(Context context) {
		this(context, null);
	}

	public VelocimeterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VelocimeterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// BlurMaskFilter (the glow) is drawn only in software.
		setLayerType(LAYER_TYPE_SOFTWARE, null);

		// A 16 dp inset, converted to pixels, is given to the three arcs; the needles take none.
		int inset = DensityUtil.dpToPx(16, context);
		track = new DashedArcView(TRACK_COLOR, inset, context);
		glowArc = new GlowArc(PROGRESS_COLOR, RANGE, inset, context);
		progressArc = new DashedArc(PROGRESS_COLOR, RANGE, inset, context);
		glowNeedle = new GlowNeedle(NEEDLE_COLOR, RANGE, context);
		needle = new Needle(NEEDLE_COLOR, RANGE, context);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(TEXT_COLOR);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setFakeBoldText(true);

		// Starts at 0 without animation, so the parts and the content description begin at zero.
		setValue(0, false);
	}

	/**
	 * Shows value in digits and moves the needle and arcs to it (clamped to 0..120), sliding there
	 * when animate is true.
	 */
	public void setValue(int value, boolean animate) {
		this.value = value;
		setContentDescription(String.valueOf(value));
		float target = Math.max(0, Math.min(RANGE, value));
		// Cancelling the previous animator first keeps two animators from both driving
		// setPosition.
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		if (animate) {
			animator = ValueAnimator.ofFloat(position, target);
			animator.setDuration(100);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					setPosition((Float) animation.getAnimatedValue());
				}
			});
			animator.start();
		} else {
			setPosition(target);
		}
	}

	private void setPosition(float position) {
		this.position = position;
		glowArc.setProgress(position);
		progressArc.setProgress(position);
		glowNeedle.setAngle(position);
		needle.setAngle(position);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The gauge is round, so the view is kept square.
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// Takes the smaller side; if that is 0, the larger one is used, so a view with one zero
		// dimension still gets a square.
		int size = Math.min(width, height);
		if (size == 0) {
			size = Math.max(width, height);
		}
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Arguments go height first, matching the setSize(height, width) order of the parts.
		track.setSize(h, w);
		glowArc.setSize(h, w);
		progressArc.setSize(h, w);
		glowNeedle.setSize(h, w);
		needle.setSize(h, w);
		// The text size is one seventh of the width, for example 70 px on a 490 px view.
		textPaint.setTextSize(w / 7f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Skips drawing until the view has a size, since the parts are sized only in
		// onSizeChanged.
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		track.draw(canvas);
		glowArc.draw(canvas);
		progressArc.draw(canvas);
		glowNeedle.draw(canvas);
		needle.draw(canvas);
		canvas.drawText(String.valueOf(value), getWidth() / 2f, getHeight() * 0.75f, textPaint);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (animator != null) {
			animator.cancel();
		}
		super.onDetachedFromWindow();
	}

}
