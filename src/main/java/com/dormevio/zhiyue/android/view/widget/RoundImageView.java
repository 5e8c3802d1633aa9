/*
 * Clips an ImageView to an oval that fills its current size, using the platform outline. If a
 * stroke width is set, it draws a ring just inside that edge after the image.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An image view clipped to a circle.
 */
public class RoundImageView extends ImageView {

	int strokeColor;
	int strokeWidth;

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The outline is recomputed from the view's size, so the clip follows resizing. A square
		// view gives a circle.
		setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				outline.setOval(0, 0, view.getWidth(), view.getHeight());
			}
		});
		// Outline providers and clipping to the outline need API 21 or later.
		setClipToOutline(true);
	}

	/** The ring drawn round the picture: its colour and width in pixels. */
	public void setStrokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		invalidate();
	}

	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		invalidate();
	}

	@Override
	protected void onDraw(android.graphics.Canvas canvas) {
		super.onDraw(canvas);
		// The width starts at 0, so no ring is drawn until setStrokeWidth sets a positive value.
		if (strokeWidth > 0) {
			android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(android.graphics.Paint.Style.STROKE);
			paint.setColor(strokeColor);
			paint.setStrokeWidth(strokeWidth);
			// The stroke is centred on the radius, so it is pulled in by half its width to stay
			// inside the clip. For a 100×80 view with width 4, r = 40 − 2 = 38.
			float r = Math.min(getWidth(), getHeight()) / 2f - strokeWidth / 2f;
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
		}
	}
}
