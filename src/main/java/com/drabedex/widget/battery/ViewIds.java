package com.drabedex.widget.battery;

import com.drabedex.widget.systempanel.pro.R;

/**
 * View ids of the app frame's layouts.
 */
public final class ViewIds
{
	public static final int about_preference = R.id.about_preference;
	public static final int contact_preference = R.id.contact_preference;
	public static final int debug_toggle = R.id.debug_toggle;
	/**
	 * info_exit_button, together with the info_* texts, must exist in the battery_info layout.
	 * BatteryInfoView looks them up and uses them without a null check.
	 */
	public static final int enabled_toggle = R.id.enabled_toggle;
	public static final int eula_preference = R.id.eula_preference;
	public static final int first_chart_layout = R.id.first_chart_layout;
	public static final int focus_holder = R.id.focus_holder;
	public static final int footer_layout = R.id.footer_layout;
	public static final int footer_text = R.id.footer_text;
	public static final int footer_title = R.id.footer_title;
	public static final int fragmentContainer = R.id.fragmentContainer;
	public static final int headerContainer = R.id.headerContainer;
	public static final int header_layout = R.id.header_layout;
	public static final int info_exit_button = R.id.info_exit_button;
	public static final int info_health_text = R.id.info_health_text;
	public static final int info_level_text = R.id.info_level_text;
	public static final int info_plugged_text = R.id.info_plugged_text;
	public static final int info_status_text = R.id.info_status_text;
	public static final int info_technology_text = R.id.info_technology_text;
	public static final int info_temperature_text = R.id.info_temperature_text;
	public static final int info_voltage_text = R.id.info_voltage_text;
	public static final int intro_layout = R.id.intro_layout;
	public static final int intro_summary = R.id.intro_summary;
	public static final int intro_title = R.id.intro_title;
	public static final int language_preference = R.id.language_preference;
	public static final int level_chart = R.id.level_chart;
	public static final int logging_separator = R.id.logging_separator;
	/**
	 * main_layout is the view that WidgetActivity recycles when it is destroyed.
	 */
	public static final int main_layout = R.id.main_layout;
	public static final int main_viewHeader = R.id.main_viewHeader;
	public static final int notify_toggle = R.id.notify_toggle;
	/**
	 * pager is only in the single-pane layout. Its absence makes WidgetActivity build the two-pane
	 * screen in headerContainer instead.
	 */
	public static final int pager = R.id.pager;
	public static final int poll_interval_preference = R.id.poll_interval_preference;
	public static final int scale_preference = R.id.scale_preference;
	public static final int second_chart_layout = R.id.second_chart_layout;
	public static final int service_separator = R.id.service_separator;
	public static final int service_toggle = R.id.service_toggle;
	public static final int share_preference = R.id.share_preference;
	public static final int summary_text = R.id.summary_text;
	public static final int temperature_chart = R.id.temperature_chart;
	public static final int temperature_unit_preference = R.id.temperature_unit_preference;
	public static final int theme_preference = R.id.theme_preference;
	public static final int third_chart_layout = R.id.third_chart_layout;
	public static final int title_text = R.id.title_text;
	public static final int update_interval_preference = R.id.update_interval_preference;
	public static final int version_preference = R.id.version_preference;
	public static final int voltage_chart = R.id.voltage_chart;
	public static final int wake_toggle = R.id.wake_toggle;
	public static final int widget_separator = R.id.widget_separator;
}
