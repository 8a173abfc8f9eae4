package com.drabedex.widget.battery;

import com.drabedex.widget.systempanel.pro.R;

/**
 * Layouts of the app frame.
 */
public final class LayoutIds
{
	public static final int about_screen = R.layout.about_screen;
	public static final int battery_info = R.layout.battery_info;
	public static final int charts_view = R.layout.charts_view;
	/**
	 * main refers to widget_main, not to a layout named main.
	 */
	public static final int main = R.layout.widget_main;
	public static final int settings_view = R.layout.settings_view;
	public static final int themed_scroll_view = R.layout.themed_scroll_view;
}
