package com.drabedex.widget.battery;

import com.drabedex.widget.systempanel.pro.R;

/**
 * String resources of the app frame.
 */
public final class StringIds
{
	/**
	 * appName and app_name are the same id under two names, so either works.
	 */
	public static final int appName = R.string.app_name;
	public static final int app_name = R.string.app_name;
	public static final int batteryLevel = R.string.batteryLevel;
	public static final int contact = R.string.contact;
	public static final int debug_title = R.string.debug_title;
	public static final int enabled_title = R.string.enabled_title;
	/**
	 * These names differ from their resource names, charts_logFileWanstFound and
	 * charts_errorReadingLogFile. Renaming those resources requires updating these two lines.
	 */
	public static final int error_file_not_found = R.string.charts_logFileWanstFound;
	public static final int error_reading_file = R.string.charts_errorReadingLogFile;
	public static final int eula_title = R.string.eula_title;
	public static final int footer_summary = R.string.footer_summary;
	public static final int footer_title = R.string.footer_title;
	public static final int header_summary = R.string.header_summary;
	public static final int header_title = R.string.header_title;
	public static final int highTemperatureAlert = R.string.highTemperatureAlert;
	public static final int info_health = R.string.info_health;
	public static final int info_level = R.string.info_level;
	public static final int info_plugged = R.string.info_plugged;
	public static final int info_status = R.string.info_status;
	public static final int info_technology = R.string.info_technology;
	public static final int info_temperature = R.string.info_temperature;
	public static final int info_voltage = R.string.info_voltage;
	public static final int intro_summary = R.string.intro_summary;
	public static final int intro_title = R.string.intro_title;
	public static final int language_changed_message = R.string.language_changed_message;
	public static final int language_title = R.string.language_title;
	public static final int level = R.string.level;
	public static final int logging_section = R.string.logging_section;
	public static final int lowBatteryAlert = R.string.lowBatteryAlert;
	public static final int notificationTitle = R.string.notificationTitle;
	public static final int notify_title = R.string.notify_title;
	public static final int poll_interval_title = R.string.poll_interval_title;
	public static final int scale_title = R.string.scale_title;
	public static final int service_section = R.string.service_section;
	public static final int service_title = R.string.service_title;
	public static final int share = R.string.share;
	public static final int share_chooser_title = R.string.share_chooser_title;
	public static final int share_text = R.string.share_text;
	public static final int temperature = R.string.temperature;
	public static final int temperature_unit_title = R.string.temperature_unit_title;
	public static final int theme_title = R.string.theme_title;
	public static final int update_interval_title = R.string.update_interval_title;
	public static final int version_label = R.string.version_label;
	public static final int voltage = R.string.voltage;
	public static final int wake_title = R.string.wake_title;
	public static final int widget_section = R.string.widget_section;
}
