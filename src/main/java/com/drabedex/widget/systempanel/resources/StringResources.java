package com.drabedex.widget.systempanel.resources;

import com.drabedex.widget.systempanel.pro.R;

/**
 * Strings of the system panel settings and charts.
 */
public final class StringResources
{
	public static final int firstLineLabel = R.string.first_line_label;
	public static final int thirdLineLabel = R.string.third_line_label;
	public static final int textPositionTitle = R.string.text_position_title;
	public static final int showMemoryUsageTitle = R.string.show_memory_usage_title;
	/**
	 * The resource name is kept exactly as it is spelled in the resources; the constant's name
	 * differs from it.
	 */
	public static final int logFileNotFound = R.string.charts_logFileWanstFound;
	public static final int errorReadingLogFile = R.string.charts_errorReadingLogFile;
}
