package com.drabedex.ui.picker;

import com.drabedex.widget.systempanel.pro.R;

/**
 * Contains resource ids for views.
 *
 */
public final class IdRes {
	public static final int timePicker = R.id.timePicker;
	public static final int titleView = R.id.titleView;
	public static final int summaryView = R.id.summaryView;
	/**
	 * These are the same R.id values as IdResources.hourPicker, minutePicker and picker.
	 */
	public static final int hourPicker = R.id.hourPicker;
	public static final int minutePicker = R.id.minutePicker;
	public static final int picker = R.id.picker;
	public static final int confirmButton = R.id.confirmButton;
	public static final int cancelButton = R.id.cancelButton;
}
