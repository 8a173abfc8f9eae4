package com.drabedex.widget.battery.service;

/**
 * Two screen flags, both starting true, held in BatteryMonitor's shared instance.
 */
public final class ScreenState {
	public boolean interactive = true;
	public boolean screenOn = true;
}
