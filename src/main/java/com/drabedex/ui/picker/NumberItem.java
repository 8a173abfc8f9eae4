/*
 * Picker item that draws its number centered in its bounds and sizes itself from the text size
 * plus padding. The paint and padding are static: the first instance builds them from its
 * context's display metrics, and every later instance shares them.
 */
package com.drabedex.ui.picker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Simple item implementation that draws just its number as text.
 *
 */
public final class NumberItem extends PickerItem
{
	private static Paint paint;
	private static int padding;

	private String text;
	private float textY;
	private float textX;
	private int number;

	public NumberItem(Context context, int value, int number) {
		super(context, value);
		this.number = number;
        // The label is built once here so that draw reuses it on every frame.
        this.text = Integer.toString(this.number);

		if(paint == null) {
			Resources resources = context.getResources();
			DisplayMetrics metrics = resources.getDisplayMetrics();

			paint = new Paint();
			paint.setColor(0xFF202020);
			paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32.0f, metrics));
			paint.setAntiAlias(true);
			paint.setTextAlign(Align.CENTER);

			// 12 dp of extra room, added to both the preferred height and the preferred width.
			padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, metrics);
		}
	}

	@Override
	public final int getPreferredHeight() {
		// For example, at density 2, 32 dp text is 64 px and the padding is 24 px, giving a height
		// of 88.
		return (int) (paint.getTextSize() + padding);
	}

	@Override
	public final void setBounds(float l, float t, float r, float b) {
		super.setBounds(l, t, r, b);
		int ascent = (int) paint.ascent();
		int descent = (int) paint.descent();
		// Baseline that centers the glyphs vertically, and ascent is negative: height 60, ascent
		// -30 and descent 8 give (60 + 30 - 8) / 2 = 41.
		textY = (getHeight() - ascent - descent) * 0.5f;
		textX = getWidth() * 0.5f;
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.drawText(text, textX, textY, paint);
	}

	@Override
	public final int getPreferredWidth() {
		return (int) paint.measureText(this.toString()) + padding;
	}

	public final int getNumber() {
		return number;
	}

    @Override
    public final String toString() {
        return Integer.toString(number);
    }
}
