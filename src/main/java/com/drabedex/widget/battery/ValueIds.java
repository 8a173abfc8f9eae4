package com.drabedex.widget.battery;

import com.drabedex.widget.systempanel.pro.R;

/**
 * Array resources of the app frame: list entries, their values and names.
 */
public final class ValueIds
{
	public static final int celsius_entries = R.array.celsius_entries;
	public static final int fahrenheit_entries = R.array.fahrenheit_entries;
	/**
	 * health_names and plug_names are indexed by the monitor's raw health and plug values.
	 * Out-of-range values show the first name, so each array needs at least one entry.
	 */
	public static final int health_names = R.array.health_names;
	public static final int language_entries = R.array.language_entries;
	public static final int language_values = R.array.language_values;
	public static final int pager_titles = R.array.pager_titles;
	public static final int plug_names = R.array.plug_names;
	public static final int poll_interval_entries = R.array.poll_interval_entries;
	public static final int poll_interval_values = R.array.poll_interval_values;
	public static final int record_interval_entries = R.array.record_interval_entries;
	public static final int record_interval_values = R.array.record_interval_values;
	public static final int scale_entries = R.array.scale_entries;
	public static final int scale_values = R.array.scale_values;
	/**
	 * status_names is indexed by the BatteryManager status value, so its order must follow those
	 * constants.
	 */
	public static final int status_names = R.array.status_names;
	public static final int temperature_unit_entries = R.array.temperature_unit_entries;
	public static final int temperature_unit_values = R.array.temperature_unit_values;
	public static final int temperature_values = R.array.temperature_values;
}
