package com.drabedex.ui.picker;

import com.drabedex.widget.systempanel.pro.R;

/**
 * Contains resource ids for drawables.
 *
 */
public final class DrawableIds {
	/**
	 * These alias the app's R ids. Renaming the drawables requires updating these lines.
	 */
	public static final int dialogBackground = R.drawable.picker_dialog_background;
	public static final int horizontalFront = R.drawable.picker_horizontal_front;
	public static final int horizontalBack = R.drawable.picker_horizontal_back;
	public static final int verticalFront = R.drawable.picker_vertical_front;
	public static final int verticalBack = R.drawable.picker_vertical_back;
}
