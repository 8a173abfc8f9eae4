package com.drabedex.widget.battery.service;

/**
 * Level, temperature and status from a previous battery update, kept for change detection.
 */
public final class BatteryState {
	public int level;
	public int temperature;
	public int status;
}
