package com.drabedex.ui.picker;

import android.content.Context;

/**
 * Simple adapter for a numeric range.
 *
 */
public final class RangeAdapter extends PickerAdapter {
	/**
	 * Item numbers start at min, so index 0 maps to min; with min 0 and max 59, index 5 is 5.
	 */
	int min;
	int max;

	public RangeAdapter(Context context, int min, int max) {
		super(context);
		this.min = min;
		this.max = max;
	}

	@Override
    public final int getCount() {
		// Both ends are offered: 0 to 59 gives 60 items.
		return max - min + 1;
	}

	@Override
	public final PickerItem createItem(int index, Context context) {
		return new NumberItem(context, index, index + min);
	}
}
