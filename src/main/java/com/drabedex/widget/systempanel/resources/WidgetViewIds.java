package com.drabedex.widget.systempanel.resources;

import com.drabedex.widget.systempanel.pro.R;

/**
 * View ids of the widget layout and the system panel settings.
 */
public final class WidgetViewIds
{
	public static final int batteryImage = R.id.batteryImage;
	/**
	 * memoryPanel holds the phone memory and SD card images.
	 */
	public static final int memoryPanel = R.id.memoryPanel;
	public static final int phoneMemoryImage = R.id.phoneMemoryImage;
	public static final int sdCardImage = R.id.sdCardImage;
	public static final int contentLayout = R.id.contentLayout;
	public static final int firstLineView = R.id.firstLineView;
	public static final int secondLineView = R.id.secondLineView;
	public static final int thirdLineView = R.id.thirdLineView;
	public static final int textPositionView = R.id.textPositionView;
	public static final int memoryUsageView = R.id.memoryUsageView;
	public static final int memoryTextPositionView = R.id.memoryTextPositionView;
}
