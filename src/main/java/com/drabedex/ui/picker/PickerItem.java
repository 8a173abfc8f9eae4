package com.drabedex.ui.picker;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Base item for the picker that allows to override the drawing of the item.
 *
 */
public abstract class PickerItem {
	/**
	 * Coordinates are in the picker's drawing space and stay 0 until setBounds is called.
	 */
	protected Context context;

	protected int value;

	protected float top, left, right, bottom;

	protected boolean selected = false;

	public PickerItem(Context context, int value) {
		this.value = value;
		this.context = context;
	}

	public abstract int getPreferredHeight();
	public abstract int getPreferredWidth();

	/**
	 * Sets the item's boundaries.
	 */
	public void setBounds(float l, float t, float r, float b) {
		// Subclasses that override this must call super so the bounds-based getters stay current.
		left = l; top = t; right = r; bottom = b;
	}
	public abstract void draw(Canvas canvas);

	/**
	 * Sets whether or not the item has been selected.
	 */
	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	// Helper methods not meant to be overriden.

	/**
	 * @return float value of item's center x coordinate
	 */
	public final float getCenterX() {
		// Example: left 10 and right 30 give a center x of 20.
		return 0.5f * (left + right);
	}

	/**
	 * @return float value of item's center Y coordinate
	 */
	public final float getCenterY() {
		return 0.5f * (top + bottom);
	}

	/**
	 * Returns the height of the item.
	 */
	public final float getHeight() {
		return bottom - top;
	}

	/**
	 * Returns the width
	 */
	public final float getWidth() {
		return right - left;
	}
}
