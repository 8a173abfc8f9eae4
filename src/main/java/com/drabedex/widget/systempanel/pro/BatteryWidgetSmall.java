/*
 * Empty subclass that inherits the config and settings activities and the deletion cleanup of
 * BatteryWidget unchanged.
 */
package com.drabedex.widget.systempanel.pro;

public class BatteryWidgetSmall extends BatteryWidget {
}
